/*
 * Shared base for pager pages: bind shows one item with its flags, and preloading does nothing by
 * default.
 */
package com.pelreza.ui.generic.image_pager

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ImagePagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(image: UserPhotoItem, autoStart: Boolean, shouldCrop: Boolean?, onItemReady: () -> Unit = {})

    open fun preloadImages(imageList: List<UserPhotoItem>) {}
}
