/*
 * Draws the text view into an offscreen bitmap whose canvas ignores float-bounded clipRect calls,
 * then copies that bitmap onto the real canvas. Glyphs that spill past the clip area but stay
 * inside the view's bounds are therefore kept. The bitmap is replaced whenever the size changes.
 * If no bitmap exists, drawing falls back to the normal path.
 */
package com.pelreza.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextViewNoClipping @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    private var rttCanvas: NonClippableCanvas? = null

    private class NonClippableCanvas(val bitmap: Bitmap) : Canvas(bitmap) {
        /**
         * Reports success without narrowing the clip; other clipRect overloads keep their normal
         * behaviour.
         */
        override fun clipRect(left: Float, top: Float, right: Float, bottom: Float): Boolean {
            return true
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        if (width != oldwidth || height != oldheight) {
            if (width > 0 && height > 0) {
                // Frees the old bitmap before allocating one for the new size.
                rttCanvas?.bitmap?.recycle()

                try {
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)?.let {
                        rttCanvas = NonClippableCanvas(it)
                    }
                } catch (t: Throwable) {
                    // Allocation can fail, for example when memory runs out; the already recycled
                    // canvas is then dropped, so onDraw never draws from a recycled bitmap.
                    rttCanvas?.bitmap?.recycle()
                    rttCanvas = null
                }
            }
        }

        super.onSizeChanged(width, height, oldwidth, oldheight)
    }

    override fun onDraw(canvas: Canvas) {
        rttCanvas?.let { rttCanvas ->
            rttCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            super.onDraw(rttCanvas)
            // Copied at the origin without scaling, since the bitmap was sized to the view in
            // onSizeChanged.
            canvas.drawBitmap(rttCanvas.bitmap, 0.0f, 0.0f, null)
        } ?: super.onDraw(canvas)
    }
}
