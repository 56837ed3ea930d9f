/*
 * Holds numeric limits: an age range of 18 to 61 and a maximum distance of 1001.
 */
package com.pelreza.data.api

object Constants {
    const val PARSE_MAXIMUM_AGE = 61.0
    const val PARSE_MINIMUM_AGE = 18.0
    const val PARSE_MAXIMUM_DISTANCE = 1001
}
