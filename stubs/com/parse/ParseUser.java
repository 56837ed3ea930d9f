/*
 * Stand-in for the Parse Android SDK's ParseUser (the SDK is not served here): a `_User` object of
 * the in-process server, logged in by auth data (the server checks a "firebase" id and token with
 * the Firebase Auth stand-in) and held as the current user of this process.
 */
package com.parse;

import com.parse.boltsinternal.Task;
import com.parse.server.ParseServer;
import java.util.Map;

public class ParseUser extends ParseObject {
    private static volatile ParseUser currentUser;

    public ParseUser() {
        super("_User");
    }

    public static ParseUser getCurrentUser() {
        return currentUser;
    }

    public static Task<ParseUser> logInWithInBackground(String authType, Map<String, String> authData) {
        return Task.callInBackground(() -> currentUser = fromRecord("_User", ParseServer.INSTANCE.logInWith(authType, authData)));
    }

    @Override
    public ParseUser fetchIfNeeded() throws ParseException {
        return super.fetchIfNeeded();
    }

    public static Task<Void> logOutInBackground() {
        return Task.callInBackground(() -> {
            // Clears only this process's user, whereas the Parse SDK also revokes the session on
            // the server and deletes the saved user from disk.
            currentUser = null;
            return null;
        });
    }
}
