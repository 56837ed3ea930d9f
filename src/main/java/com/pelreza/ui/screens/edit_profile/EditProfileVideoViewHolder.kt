/*
 * Shows one video item in the edit-profile grid. Glide loads the item's still image as the
 * player's artwork, and the adapter supplies a player for the video uri. bind always starts with
 * reset, which detaches the previous player and artwork so a recycled holder never shows the
 * earlier item; AddNewPhoto items end there. Selection darkens the border's foreground and reveals
 * the delete button until the next reset.
 */
package com.pelreza.ui.screens.edit_profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.User
import com.pelreza.ui.databinding.ListItemEditProfileNormalVideoBinding

class EditProfileVideoViewHolder(view: View) : EditProfileViewHolder(view) {
    val binding = ListItemEditProfileNormalVideoBinding.bind(view)
    private var isSelected = false

    override fun bind(photo: EditProfilePhoto, adapter: EditProfilePhotoAdapter, user: User) {
        reset()
        if (photo is EditProfilePhoto.AddNewPhoto) return
        // The stroke is 4dp for the first position and 1.5dp otherwise, truncated to whole pixels:
        // at density 1.5, 1.5dp is 2.25px and becomes 2px.
        binding.borders.strokeWidth = (
                if (adapterPosition == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, itemView.resources.displayMetrics)
                else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, itemView.resources.displayMetrics)
                ).toInt().toFloat()
        val photoUri = photo.getPhotoUri()
        Glide.with(itemView.context)
            .load(photo.getPhotoUri())
            .into(object : CustomViewTarget<PlayerView, Drawable>(binding.video) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.video.defaultArtwork = errorDrawable
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    binding.video.defaultArtwork = placeholder
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Only apply the artwork if the photo still points at the uri that was loaded
                    if (photo.getPhotoUri() == photoUri) binding.video.defaultArtwork = resource
                }
            })
        // The adapter hands out the player for this video uri; isLocalContent is true only for a
        // NewPhoto picked on the device.
        val player = adapter.acquirePlayerForUri(
            photo.getVideoUri()!!,
            binding.video.context,
            isLocalContent = photo is EditProfilePhoto.NewPhoto
        )

        binding.video.player = player
        // Keeping content on player reset and using artwork lets the Glide image stay visible
        // while the player has no frame to show.
        binding.video.setKeepContentOnPlayerReset(true)
        binding.video.useArtwork = true
        binding.video.setShutterBackgroundColor(Color.TRANSPARENT)
        binding.video.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.video.hideController()
        // Any attempt to show playback controls is undone at once, so the item never displays a
        // controller.
        binding.video.setControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE) binding.video.hideController()
        }
    }

    override fun toggleIsSelected() {
        isSelected = !isSelected
        if (isSelected) {
            binding.borders.foregroundTintList = ColorStateList.valueOf(transparentBlack)
            binding.borders.foregroundTintMode = PorterDuff.Mode.DARKEN
        } else {
            binding.borders.foregroundTintList = null
        }
        binding.deletePhoto.isVisible = isSelected
    }

    override fun reset() {
        // Detaching the player stops this view from rendering a player that may now serve another
        // item.
        binding.video.player = null
        binding.video.defaultArtwork = null
        isSelected = false
        binding.borders.foregroundTintList = null
        binding.deletePhoto.isVisible = false
    }
}
