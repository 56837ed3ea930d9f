/*
 * Stand-in for the Parse Android SDK's ParseConfig (the SDK is not served here): the values come
 * from the settings file assets/parse_config.properties of the context given to Parse.initialize.
 */
package com.parse;

import com.parse.boltsinternal.Task;
import java.io.InputStream;
import java.util.Properties;

public class ParseConfig {
    /** Settings changed on the server since the file was written; they win over the file's. */
    public static final Properties changed = new Properties();

    private final Properties values = new Properties();

    public static Task<ParseConfig> getInBackground() {
        return Task.callInBackground(() -> {
            ParseConfig config = new ParseConfig();
            try (InputStream in = Parse.getApplicationContext().getAssets().open("parse_config.properties")) {
                config.values.load(in);
            }
            config.values.putAll(changed);
            return config;
        });
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public int getInt(String key) {
        // A value that is not an integer throws NumberFormatException here, unlike the Parse SDK,
        // which gives the default 0.
        return Integer.parseInt(values.getProperty(key, "0"));
    }
}
