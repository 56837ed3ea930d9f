/*
 * Makes a span that applies a given Typeface object when text is drawn and measured. If the new
 * font lacks bold or italic that the paint already had, it fakes them.
 */
package com.pelreza.common.spannables

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(val newType: Typeface) :
    TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        var old = paint.typeface?.style
        old = old ?: 0
        // These are the style bits the paint has but tf lacks. For example, a BOLD_ITALIC paint
        // (3) with an italic tf (2) gives 1, so only fake bold is set.
        val fake = old and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
