/*
 * Extension helpers that give the distance in whole miles between two nullable coordinates and
 * convert an Android Location into a LatLng.
 */
package com.pelreza.domain.model

import android.location.Location

fun LatLng?.distanceTo(otherUserLocation: LatLng?): Int? {
    this?.let {location ->
        otherUserLocation?.let { userLocation ->
            val results = FloatArray(1)
            Location.distanceBetween(
                userLocation.lat,
                userLocation.lng,
                location.lat,
                location.lng,
                results
            )
            // Divides meters by 1609.344 per mile and truncates, so 2500 m gives 1.55 and returns
            // 1. The result is null if either point is null.
            return (results[0] / 1609.344f).toInt() //meters to miles
        }
    }
    return null
}

fun Location.toLatLng() = LatLng(
        lat = latitude,
        lng = longitude
)
