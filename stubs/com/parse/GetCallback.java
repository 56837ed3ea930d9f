/*
 * Stand-in for the Parse Android SDK's GetCallback (the SDK is not served here): called on the main
 * looper with the result or the error.
 */
package com.parse;

public interface GetCallback<T extends ParseObject> {
    void done(T object, ParseException e);
}
