/*
 * Stand-in for the Parse Android SDK's FunctionCallback (the SDK is not served here): called on the main
 * looper with the result or the error.
 */
package com.parse;

public interface FunctionCallback<T> {
    void done(T object, ParseException e);
}
