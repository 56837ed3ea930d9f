/*
 * Models gender as four singleton cases that can be serialized and parceled. Each case maps to a
 * lowercase label and to English pronouns. FEMALE and MALE get gendered pronouns, while OTHER and
 * UNKNOWN share the "they/them/their" forms.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed class Gender : Parcelable {
    @Serializable
    @Parcelize
    object FEMALE : Gender()

    @Serializable
    @Parcelize
    object MALE : Gender()

    @Serializable
    @Parcelize
    object OTHER : Gender()

    @Serializable
    @Parcelize
    object UNKNOWN : Gender()

    /**
     * OTHER is matched on its own, so only UNKNOWN falls to else and each case keeps a distinct
     * label.
     */
    fun toKnownString(): String =
        when (this) {
            FEMALE -> "female"
            MALE -> "male"
            OTHER -> "other"
            else -> "unknown"
        }

    fun subjectPronoun(): String =
        when (this) {
            FEMALE -> "she"
            MALE -> "he"
            else -> "they"
        }

    fun objectPronoun(): String =
        when (this) {
            FEMALE -> "her"
            MALE -> "him"
            else -> "them"
        }

    fun possessiveAdjective(): String =
        when (this) {
            FEMALE -> "her"
            MALE -> "his"
            else -> "their"
        }

    /**
     * The label's first letter is capitalized, so MALE gives "male", which becomes "Male".
     */
    override fun toString(): String {
        val string = toKnownString()
        return string.replaceFirstChar { it.uppercase() }
    }
}
