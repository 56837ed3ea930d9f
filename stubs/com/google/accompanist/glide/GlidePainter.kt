/*
 * Stand-in for accompanist-glide's rememberGlidePainter (not served here): loads the request
 * through Glide, at the size the painter is drawn at, and draws what Glide delivers (the
 * placeholder, the image, or the error drawable); nothing before.
 */
package com.google.accompanist.glide

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

@Composable
fun rememberGlidePainter(
    request: Any?,
    requestBuilder: (RequestBuilder<Drawable>.(size: IntSize) -> RequestBuilder<Drawable>)? = null
): Painter {
    val context = LocalContext.current
    val painter = remember(request) { GlidePainter() }
    val size = painter.size
    DisposableEffect(request, size) {
        if (size == IntSize.Zero) return@DisposableEffect onDispose {}
        val target = object : CustomTarget<Drawable>(size.width, size.height) {
            override fun onLoadStarted(placeholder: Drawable?) = painter.show(placeholder)
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = painter.show(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = painter.show(errorDrawable)
            override fun onLoadCleared(placeholder: Drawable?) = painter.show(placeholder)
        }
        Glide.with(context).load(request).let { requestBuilder?.invoke(it, size) ?: it }.into(target)
        onDispose { Glide.with(context).clear(target) }
    }
    return painter
}

/** Draws the last drawable shown; records the size it is drawn at, which starts the load. */
private class GlidePainter : Painter() {
    var size by mutableStateOf(IntSize.Zero)
    private var drawn by mutableStateOf<Painter?>(null)

    override val intrinsicSize: Size get() = drawn?.intrinsicSize ?: Size.Unspecified

    fun show(drawable: Drawable?) {
        // Each drawable is copied into a still bitmap when shown, so an animated GIF stays on one
        // frame in this stub, unlike accompanist-glide, which animates it.
        drawn = drawable?.let { BitmapPainter(it.toBitmap().asImageBitmap()) }
    }

    override fun DrawScope.onDraw() {
        this@GlidePainter.size = IntSize(size.width.toInt(), size.height.toInt())
        drawn?.run { draw(this@onDraw.size) }
    }
}
