/*
 * Stand-in for Matisse's ImageEngine (not served here): loads the picker's thumbnails.
 */
package com.zhihu.matisse.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/**
 * Only loadThumbnail is declared here, while Matisse's interface also loads full images and GIFs.
 */
interface ImageEngine {
    fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri)
}
