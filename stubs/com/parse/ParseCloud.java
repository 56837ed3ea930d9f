/*
 * Stand-in for the Parse Android SDK's ParseCloud (the SDK is not served here): runs a cloud
 * function of the in-process server (com.parse.server.ParseServer.functions) with the current user.
 */
package com.parse;

import com.parse.server.ParseServer;
import java.util.Map;

public class ParseCloud {
    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        ParseUser current = ParseUser.getCurrentUser();
        Parse.callbackOnMainThread(() -> {
            ParseUser user = current == null ? null : ParseObject.createWithoutData("_User", current.getObjectId()).<ParseUser>fetch();
            return (T) ParseServer.INSTANCE.run(name, (Map<String, Object>) params, user);
        }, callback::done);
    }
}
