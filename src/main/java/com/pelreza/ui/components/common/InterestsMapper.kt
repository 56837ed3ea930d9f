/*
 * Converts between `Interest` values and their localized labels. Parsing compares against the same
 * string resources used for display, so round trips hold only under the same locale.
 */
package com.pelreza.ui.components.common

import android.content.Context
import com.pelreza.domain.model.Interest
import com.pelreza.ui.R

object InterestsMapper {
    /**
     * MEN, WOMEN and BOTH have labels. Any other value, including UNKNOWN, throws.
     */
    fun map(context: Context, interest: Interest): String = when (interest) {
        Interest.MEN -> context.getString(R.string.interest_in_man)
        Interest.WOMEN -> context.getString(R.string.interest_in_women)
        Interest.BOTH -> context.getString(R.string.interest_in_both)
        else -> throw IllegalArgumentException("Unknown interest")
    }

    /**
     * Unmatched text, for example a label from another locale, returns UNKNOWN rather than
     * failing.
     */
    fun map(context: Context, interestText: String): Interest = when (interestText) {
        context.getString(R.string.interest_in_both) -> Interest.BOTH
        context.getString(R.string.interest_in_man) -> Interest.MEN
        context.getString(R.string.interest_in_women) -> Interest.WOMEN
        else -> Interest.UNKNOWN
    }
}
