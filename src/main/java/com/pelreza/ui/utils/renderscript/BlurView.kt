package com.pelreza.ui.utils.renderscript

import android.graphics.Bitmap
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Float4
import android.renderscript.Matrix3f
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.ScriptIntrinsicColorMatrix
import android.view.View
import androidx.core.view.drawToBitmap
import com.pelreza.ui.utils.ViewUtils

object BlurView {
    fun blurView(view: View, radius: Float, downscaleAmount: Float, increaseLegibility: Boolean = false): Bitmap {

        val rs = RenderScript.create(view.context)

        //downscale it
        val thumbWidth = (view.width * downscaleAmount * 0.5).toInt()
        // The extra 0.5 halves the size again: a 1080x1920 view with downscaleAmount 0.5 gives
        // 270x480. A zero result makes createScaledBitmap throw.
        val thumbHeight = (view.height * downscaleAmount * 0.5).toInt()
        val rawInput = view.drawToBitmap(Bitmap.Config.ARGB_8888).let { bmp ->
            Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, false)
        }

        //the view's background may be transparent and we don't want the blur to be transparent so make it dark/light opaque depending on dark mode
        val input = rawInput.removeTransparency(if(ViewUtils.isDarkModeActive(view)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())

        // Same size as input; the intrinsic writes into it through outAlloc and copyTo.
        var output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)


        with(ScriptIntrinsicBlur.create(rs, Element.RGBA_8888(rs))) {
            val alloc = Allocation.createFromBitmap(rs, input)
            val outAlloc = Allocation.createFromBitmap(rs, output)
            // ScriptIntrinsicBlur only accepts radii above 0 and at most 25.
            setRadius(radius)
            setInput(alloc)
            forEach(outAlloc)
            outAlloc.copyTo(output)
            this.destroy()
            alloc.destroy()
            outAlloc.destroy()
        }

        rawInput.recycle()
        input.recycle()

        if(increaseLegibility){
            //increase brightness and decrease contrast
            //we do this by multiplying by 0.X matrix then adding to them all, if you're changing multiplication
            //change the additions to accomodate

            //work out the additions
            //dark mode adds nothing, light mode lightens
            val offset = if(ViewUtils.isDarkModeActive(view)) 0.0f else 0.5f

            // The blurred bitmap becomes the input here and is recycled once the matrix pass has
            // copied into the new output.
            val outputOrig = output
            output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)

            with(ScriptIntrinsicColorMatrix.create(rs)) {
                val alloc = Allocation.createFromBitmap(rs, outputOrig)
                val outAlloc = Allocation.createFromBitmap(rs, output)
                //apply the multiplicative
                this@with.setColorMatrix(Matrix3f(floatArrayOf(
                    0.8f, 0.0f, 0.0f,
                    0.0f, 0.8f, 0.0f,
                    0.0f, 0.0f, 0.8f
                )))
                //apply the additive
                this@with.setAdd(Float4(offset, offset, offset, offset))
                // Each colour channel becomes 0.8 * c + offset: a mid grey of 0.5 ends at 0.4 in
                // dark mode and 0.9 in light mode.
                this@with.forEach(alloc, outAlloc)
                outAlloc.copyTo(output)
                this@with.destroy()
                alloc.destroy()
                outAlloc.destroy()
                outputOrig.recycle()
            }
        }

        rs.destroy()

        // In legibility mode this is the colour-matrix result, otherwise the blurred bitmap.
        return output
    }

    //fully transparent pixels become the background colour, all others are made opaque; recycles the source bitmap
    private fun Bitmap.removeTransparency(backgroundColor: Int = 0xFFFFFFFF.toInt()): Bitmap{
        // The copy is mutable so setPixel works; the earlier downscale keeps this per-pixel loop
        // small.
        val bmp = this.copy(config, true)
        for(x in 0 until width){
            for (y in 0 until height){
                val pixel = getPixel(x, y)
                val a = Color.alpha(pixel)
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)

                // Only alpha 0 counts as transparent; partial alpha keeps its RGB and is forced
                // opaque without blending against the background.
                if(a == 0){
                    bmp.setPixel(x, y, backgroundColor)
                }
                else {
                    bmp.setPixel(x, y, Color.argb(255, r, g, b))
                }
            }
        }
        recycle()
        return bmp
    }
}
