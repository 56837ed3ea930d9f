/*
 * Shows one photo page. The item is loaded through Glide with the blur-hash helper, scaled to fit
 * or to crop, and onItemReady is reported once the load ends, whether it succeeded or failed.
 * After that, an "added by" label is shown when the item carries an uploader name. preloadImages
 * starts a background request for each item in the list, ahead of those items being shown.
 */
package com.pelreza.ui.generic.image_pager

import android.graphics.drawable.Drawable

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelreza.ui.R
import com.pelreza.ui.databinding.LayoutProfileImageBinding
import com.pelreza.ui.utils.GlideUserPhoto.loadWithBlurHash

class ImageViewHolder(val binding: LayoutProfileImageBinding) :
    ImagePagerViewHolder(binding.root) {

    override fun bind(image: UserPhotoItem, autoStart: Boolean, shouldCrop: Boolean?, onItemReady: () -> Unit) {
        // The item id becomes the transition name, so a shared-element transition can match this
        // image to its counterpart.
        ViewCompat.setTransitionName(binding.userProfileImage, image.id)
        Glide.with(binding.userProfileImage)
            .loadWithBlurHash(itemView.context, image)
            .dontAnimate()
            .also {
                // Only an explicit false gives fitCenter; both null and true crop.
                if(shouldCrop == false) {
                    it.fitCenter()
                } else {
                    it.centerCrop()
                }
            }
            .addListener(object: RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure also counts as ready, so a caller waiting on onItemReady is not left
                    // hanging; returning false lets Glide go on with its default failure handling.
                    onItemReady()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide to put the drawable into the target itself.
                    onItemReady()
                    return false
                }

            })
            .into(binding.userProfileImage)
        // The added-by label is hidden first, so a recycled holder does not keep a previous
        // item's label visible.
        binding.layoutAddedBy.isVisible = false
        // A null or blank name leaves the label hidden.
        image.uploaderName?.takeIf { it.isNotBlank() }?.let { uploaderName ->
            binding.layoutAddedBy.isVisible = true
            binding.txtPhotoAddedBy.text =
                itemView.context.getString(R.string.profile_image_chosen_by, uploaderName)
        }
    }

    override fun preloadImages(imageList: List<UserPhotoItem>) {
        // submit() runs each load without a view target, one request per item in the list.
        Glide.with(itemView.context)
            .also { requestManager ->
                imageList.forEach { item ->
                    requestManager.loadWithBlurHash(itemView.context, item).submit()
                }
            }
    }


}
