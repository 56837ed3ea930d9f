/*
 * Converts strings and Interest values into Gender; null or unrecognized text becomes UNKNOWN.
 */
@file:JvmName("GenderKt")

package com.pelreza.domain.model

/**
 * Lowercasing first makes the match case-insensitive, so "FEMALE" also gives FEMALE.
 */
fun String?.toGender(): Gender = when (this?.lowercase()) {
    "female" -> Gender.FEMALE
    "male" -> Gender.MALE
    "other" -> Gender.OTHER
    else -> Gender.UNKNOWN
}

fun Interest.toGender(): Gender = when (this) {
    Interest.MEN -> Gender.MALE
    Interest.WOMEN -> Gender.FEMALE
    Interest.UNKNOWN -> Gender.UNKNOWN
    Interest.BOTH -> Gender.OTHER
}
