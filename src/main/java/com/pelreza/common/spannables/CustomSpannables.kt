/*
 * Builds styled SpannableStringBuilders for Android text. Each public method wraps the input in a
 * new builder and attaches a typeface span, a colour span or both. The range is resolved by
 * spannablesInRange, so the defaults start 0 and end -1 cover the whole text. The colour and fonts
 * come from the application context, and fromFormattedStringToSpannable turns inline markers into
 * calls to these methods.
 */
package com.pelreza.common.spannables

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.pelreza.common.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CustomSpannables @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val wingmanBlue: Int by lazy { ActivityCompat.getColor(context, R.color.blue) }

    /**
     * Each font is loaded on its first use and then reused, while every call still creates a new
     * CustomTypefaceSpan around it.
     */
    private val regularTypefaceObj: Typeface by lazy { ResourcesCompat.getFont(context, R.font.opensans_regular)!! }
    private val lightTypefaceObj: Typeface by lazy { ResourcesCompat.getFont(context, R.font.opensans_light)!! }
    private val italicTypefaceObj: Typeface by lazy { ResourcesCompat.getFont(context, R.font.opensans_italic)!! }
    private val boldTypefaceObj: Typeface by lazy { ResourcesCompat.getFont(context, R.font.opensans_boldx)!! }

    fun regularTypeface(
        string: CharSequence,
        start: Int = 0,
        end: Int = -1,
    ): SpannableStringBuilder =
        string.spannable().spannableInRange(
            CustomTypefaceSpan(regularTypefaceObj),
            start,
            end
        )

    fun regularTypefaceHighlightColour(
        string: CharSequence,
        start: Int = 0,
        end: Int = -1,
    ): SpannableStringBuilder {
        // Both spans cover the same range, so "Total" with the default arguments gets the regular
        // font and blue over 0..5.
        val spannables: List<Any> = listOf(
            CustomTypefaceSpan(regularTypefaceObj),
            ForegroundColorSpan(wingmanBlue),
        )
        return string.spannable().spannablesInRange(spannables, start, end)
    }

    fun lightTypeface(
        string: CharSequence,
        start: Int = 0,
        end: Int = -1,
    ): SpannableStringBuilder =
        string.spannable().spannableInRange(
            CustomTypefaceSpan(lightTypefaceObj),
            start,
            end
        )

    fun highlightColor(
        string: CharSequence,
        start: Int = 0,
        end: Int = -1,
    ): SpannableStringBuilder =
        string.spannable().spannableInRange(ForegroundColorSpan(wingmanBlue), start, end)

    fun italicize(
        string: CharSequence,
        start: Int = 0,
        end: Int = -1,
    ): SpannableStringBuilder =
        string.spannable().spannableInRange(
            CustomTypefaceSpan(italicTypefaceObj),
            start,
            end
        )

    fun embolden(
        string: CharSequence,
        start: Int = 0,
        end: Int = -1,
    ): SpannableStringBuilder =
        string.spannable().spannableInRange(
            CustomTypefaceSpan(boldTypefaceObj),
            start,
            end
        )

    /**
     * Single-character markers: * italicizes, _ emboldens and | colours the enclosed text. The
     * order here does not matter, because the earliest occurrence in the text wins.
     */
    private val tagList: List<String> = listOf(
            "*",
            "_",
            "|",
    )

    fun fromFormattedStringToSpannable(string: CharSequence): SpannableStringBuilder {
        var spannable = SpannableStringBuilder()
        // Int.MAX_VALUE stands for no marker found, since any real index is smaller.
        var firstMarker = Int.MAX_VALUE
        tagList.forEach { tag ->
            val index = string.indexOf(tag)
            if (index > -1 && index < firstMarker) {
                firstMarker = index
            }
        }
        if (firstMarker == Int.MAX_VALUE) {
            return string.spannable()
        } else {
            val marker = string[firstMarker]
            // Splits only on the chosen marker. For example, "a*b*c_d_" gives ["a","b","c_d_"],
            // and the rest is rejoined with "*" and parsed again, so "c_d_" becomes plain "c" and
            // bold "d".
            val split = string.split(marker)
            // The plus operators append into spannable itself, so their results need not be kept.
            spannable+split[0]
            // The styled piece is not parsed again, so other markers inside it stay literal. An
            // unclosed marker styles everything after it, and an empty piece gets no span.
            spannable+when (marker) {
                '*' -> italicize(split[1])
                '_' -> embolden(split[1])
                '|' -> highlightColor(split[1])
                else -> ""
            }
            spannable+fromFormattedStringToSpannable(split.subList(2, split.size)
                .joinToString(marker.toString()))
        }
        return spannable
    }
}
