/*
 * Shared string constants: preference keys and general-purpose separators.
 */
package com.pelreza.common

object Constants {
    // Preferences
    const val USER_ID = "user_id"
    const val FEED_MODE_PREFERENCE = "FEED_MODE"

    // General
    const val EMPTY = ""
    const val COLON = ":"
}
