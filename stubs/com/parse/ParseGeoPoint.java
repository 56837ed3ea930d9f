/*
 * Stand-in for the Parse Android SDK's ParseGeoPoint (the SDK is not served here).
 */
package com.parse;

public class ParseGeoPoint {
    private final double latitude;
    private final double longitude;

    /**
     * Unlike the Parse SDK, no range check.
     */
    public ParseGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
