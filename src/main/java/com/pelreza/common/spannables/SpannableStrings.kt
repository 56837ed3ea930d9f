/*
 * Extensions that wrap text in a SpannableStringBuilder, concatenate builders while keeping the
 * right side's spans, attach spans over ranges and convert a builder to a Compose AnnotatedString.
 * Negative range offsets count from the end. Both plus operators append into and return the
 * receiver, so a + b changes a.
 */
package com.pelreza.common.spannables

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

fun CharSequence.spannable(): SpannableStringBuilder = SpannableStringBuilder(this)

//TODO what's the deal with generics here?
operator fun SpannableStringBuilder.plus(stringBuilder: SpannableStringBuilder): SpannableStringBuilder {
    // Start offset of the appended text, added to every copied span. For example, "ab" + "cd" with
    // a span on 0..2 of "cd" sets it on 2..4.
    val firstLength = this.length
    val charArray = CharArray(stringBuilder.length)
    stringBuilder.getChars(0, stringBuilder.length, charArray, 0)
    // The text is appended as a plain String, so spans are copied one by one afterwards with
    // SPAN_EXCLUSIVE_EXCLUSIVE, whatever their original flags.
    this.append(charArray.joinToString(""))
    val secondArray = CharArray(this.length)
    this.getChars(0, this.length, secondArray, 0)
    stringBuilder.getSpans(0, stringBuilder.length, Any::class.java).forEach { span ->
        this.setSpan(
            span,
            firstLength+stringBuilder.getSpanStart(span),
            firstLength+stringBuilder.getSpanEnd(span),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

operator fun SpannableStringBuilder.plus(string: CharSequence) : SpannableStringBuilder =
    this.append(string)

fun SpannableStringBuilder.spannableInRange(
    spannable: Any,
    start: Int = 0,
    end: Int = -1,
): SpannableStringBuilder {
    return spannablesInRange(listOf(spannable), start, end)
}

fun SpannableStringBuilder.spannablesInRange(
    spannables: List<Any>,
    start: Int = 0,
    end: Int = -1,
): SpannableStringBuilder {
    // Negative values count back from the end: start becomes length+start, end becomes length+end+1
    val realStart = if (start < 0) start + this.length else start
    // With length 5, start -2 and end -1 give 3..5.
    val realEnd = if (end < 0) end + this.length + 1 else end
    // Equal bounds, such as an empty text with the default arguments, attach nothing.
    if (realStart != realEnd) {
        spannables.forEach { spannable ->
            this.setSpan(
                spannable,
                realStart,
                realEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return this
}

fun SpannableStringBuilder.toAnnotatedString(): AnnotatedString {
    val annotatedString = AnnotatedString.Builder()
    val charArray = CharArray(this.length)
    this.getChars(0, this.length, charArray, 0)
    annotatedString.append(String(charArray))
    // Only CustomTypefaceSpan ranges are carried over, each as a default SpanStyle with the same
    // start and end. Other span types add no style.
    this.getSpans(0, this.length, Any::class.java).forEach { span ->
        val start = this.getSpanStart(span)
        val end = this.getSpanEnd(span)
        when (span) {
            //TODO implement Color/etc?
            is CustomTypefaceSpan -> {
                span.newType
                val spanStyle = SpanStyle()
                //TODO add style functionality for font-based CustomTypefaceSpans
                annotatedString.addStyle(spanStyle, start, end)
            }
        }
    }
    return annotatedString.toAnnotatedString()
}
