/*
 * Stand-in for the Parse Android SDK's ParseInstallation (the SDK is not served here): this
 * device's `_Installation` object of the in-process server, created on first use.
 */
package com.parse;

public class ParseInstallation extends ParseObject {
    private static ParseInstallation currentInstallation;

    public ParseInstallation() {
        super("_Installation");
    }

    public static synchronized ParseInstallation getCurrentInstallation() {
        if (currentInstallation == null) currentInstallation = new ParseInstallation();
        return currentInstallation;
    }
}
