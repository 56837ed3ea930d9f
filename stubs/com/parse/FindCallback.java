/*
 * Stand-in for the Parse Android SDK's FindCallback (the SDK is not served here): called on the main
 * looper with the result or the error.
 */
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}
