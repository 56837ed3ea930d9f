/*
 * Stand-in for the Parse Android SDK's ParseException (the SDK is not served here), with the real
 * SDK's codes for the errors the app checks and the in-process server raises.
 */
package com.parse;

public class ParseException extends Exception {
    public static final int OTHER_CAUSE = -1;
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int SCRIPT_ERROR = 141;
    public static final int EMAIL_TAKEN = 203;

    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
