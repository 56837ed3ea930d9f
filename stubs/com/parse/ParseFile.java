/*
 * Stand-in for the Parse Android SDK's ParseFile (the SDK is not served here): saving stores a
 * copy with the in-process server (in the app's files) and gives the file:// url Glide loads.
 */
package com.parse;

import com.parse.boltsinternal.Task;
import com.parse.server.ParseServer;
import java.io.File;

public class ParseFile {
    private final File file;
    private String url;

    public ParseFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public Task<Void> saveInBackground() {
        return Task.callInBackground(() -> {
            url = ParseServer.INSTANCE.saveFile(file);
            return null;
        });
    }
}
