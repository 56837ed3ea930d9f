/*
 * Defines a closed set of four singleton interest values that can be serialized and parcelled,
 * each mapped to a fixed lowercase string.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class Interest : Parcelable {

    @Serializable
    @Parcelize
    object BOTH : Interest()

    @Serializable
    @Parcelize
    object MEN : Interest()

    @Serializable
    @Parcelize
    object WOMEN : Interest()

    @Serializable
    @Parcelize
    object UNKNOWN : Interest()

    /**
     * The when covers every sealed case, so a new case must be mapped here; toString capitalizes
     * the result, e.g. WOMEN gives "women", then "Women".
     */
    fun toKnownString() = when (this) {
        is BOTH -> "both"
        is MEN -> "men"
        is WOMEN -> "women"
        is UNKNOWN -> "unknown"
    }

    /**
     * The capitalized string representation of the interest.
     */
    override fun toString(): String =
        toKnownString().mapIndexed { idx, c ->
            if (idx == 0) c.uppercase() else "$c"
        }.joinToString(separator = "")
}
