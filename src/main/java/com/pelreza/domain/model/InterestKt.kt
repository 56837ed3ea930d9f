@file:JvmName("InterestKt")

package com.pelreza.domain.model

/**
 * Converts string to [Interest]. Performed case insensitive.
 */
fun String?.toInterest(): Interest = when (this?.lowercase()) {
    "men" -> Interest.MEN
    "women" -> Interest.WOMEN
    "both" -> Interest.BOTH
    else -> Interest.UNKNOWN
}

/**
 * Converts [Gender] to corresponding [Interest].
 */
fun Gender.toInterest(): Interest = when (this) {
    // OTHER maps to BOTH rather than UNKNOWN, so only Gender.UNKNOWN yields Interest.UNKNOWN.
    Gender.OTHER -> Interest.BOTH
    Gender.MALE -> Interest.MEN
    Gender.FEMALE -> Interest.WOMEN
    Gender.UNKNOWN -> Interest.UNKNOWN
}

/**
 * Converts [Gender] to corresponding opposite [Interest].
 */
fun Gender.toOppositeInterest(): Interest = when (this) {
    // OTHER has no single opposite, so it maps to BOTH, the same as in toInterest.
    Gender.OTHER -> Interest.BOTH
    Gender.MALE -> Interest.WOMEN
    Gender.FEMALE -> Interest.MEN
    Gender.UNKNOWN -> Interest.UNKNOWN
}
