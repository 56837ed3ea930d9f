/*
 * Shows one still image in the edit-profile grid, along with its selection look. Each bind first
 * resets the holder, so a Glide request, tint, badge or delete button left from an earlier item
 * never carries over. An AddNewPhoto item stops right after that reset and stays blank. Selection
 * lives only in this holder and is undone by the next reset.
 */
package com.pelreza.ui.screens.edit_profile

import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.User
import com.pelreza.ui.databinding.ListItemEditProfileNormalPhotoBinding

class EditProfilePhotoViewHolder(view: View) : EditProfileViewHolder(view) {
    private var isSelected = false
    private val binding = ListItemEditProfileNormalPhotoBinding.bind(view)

    override fun bind(photo: EditProfilePhoto, adapter: EditProfilePhotoAdapter, currentUser: User) {
        reset()
        if (photo is EditProfilePhoto.AddNewPhoto) return

        Glide.with(binding.image)
            .load(
                if (photo is EditProfilePhoto.Photo) photo.url
                else (photo as EditProfilePhoto.NewPhoto).uri
            )
            .into(binding.image)

        // The addedByWingman badge appears only for a stored Photo whose uploader is set and
        // differs from the signed-in user.
        if (photo is EditProfilePhoto.Photo && photo.uploader.isNotBlank() && photo.uploader != currentUser.id)
            binding.addedByWingman.visibility = View.VISIBLE
        if (photo is EditProfilePhoto.NewPhoto) binding.addedByWingman.visibility = View.GONE
        // The first grid position gets a 4dp stroke and the others 1.5dp; at density 2.0 that is
        // 8px versus 3px.
        binding.image.strokeWidth =
            if (adapterPosition == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, itemView.resources.displayMetrics)
            else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, itemView.resources.displayMetrics)
    }

    /**
     * Selection state flips on each call and is cleared by reset, so a recycled holder starts
     * unselected.
     */
    override fun toggleIsSelected() {
        isSelected = !isSelected
        if (isSelected) binding.image.setColorFilter(
            transparentBlack,
            PorterDuff.Mode.DARKEN
        ) else binding.image.clearColorFilter()
        binding.deletePhoto.isVisible = isSelected
    }

    override fun reset() {
        // Cancelling the pending load keeps a slow request for an earlier item from landing in
        // this recycled view.
        Glide.with(binding.image).clear(binding.image)
        isSelected = false
        binding.image.clearColorFilter()
        binding.addedByWingman.visibility = View.GONE
        binding.deletePhoto.visibility = View.GONE
    }

}
