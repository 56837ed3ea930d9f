/*
 * Stand-in for the Parse Android SDK's Parse entry point (the SDK is not served here). The server
 * runs in the app's process (com.parse.server.ParseServer), so the application id, client key,
 * server address, retries and HTTP client of the configuration are taken and not used.
 */
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.parse.boltsinternal.Task;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import okhttp3.OkHttpClient;

public class Parse {
    public static final int LOG_LEVEL_VERBOSE = Log.VERBOSE;
    private static Context context;
    private static int logLevel = Log.ERROR;

    public static void initialize(Configuration configuration) {
        context = configuration.context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    static int getLogLevel() {
        return logLevel;
    }

    /** Runs work in the background and hands its result or error to callback on the main looper. */
    static <T> void callbackOnMainThread(Callable<T> work, BiConsumer<T, ParseException> callback) {
        Task.callInBackground(() -> {
            T result = null;
            ParseException error = null;
            try {
                result = work.call();
            } catch (Exception e) {
                error = e instanceof ParseException ? (ParseException) e : new ParseException(ParseException.OTHER_CAUSE, e.getMessage());
            }
            T r = result;
            ParseException x = error;
            new Handler(Looper.getMainLooper()).post(() -> callback.accept(r, x));
            return null;
        });
    }

    public static class Configuration {
        final Context context;

        Configuration(Context context) {
            this.context = context;
        }

        public static class Builder {
            private final Context context;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder applicationId(String applicationId) {
                return this;
            }

            public Builder clientKey(String clientKey) {
                return this;
            }

            public Builder server(String server) {
                return this;
            }

            public Builder maxRetries(int maxRetries) {
                return this;
            }

            public Builder clientBuilder(OkHttpClient.Builder clientBuilder) {
                return this;
            }

            public Configuration build() {
                return new Configuration(context);
            }
        }
    }
}
