/*
 * Draws the trailing "add" tile of the edit-profile media grid by setting its image to the add
 * icon in blue, with a size argument of 20f. reset and toggleIsSelected do nothing, so the tile
 * holds no selection state.
 */
package com.pelreza.ui.screens.edit_profile

import android.view.View
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemEditProfileAddNewBinding
import com.pelreza.ui.utils.ViewUtils

class AddNewPhotoViewHolder(view: View) : EditProfileViewHolder(view) {
    private val binding = ListItemEditProfileAddNewBinding.bind(view)

    override fun reset() {}

    override fun toggleIsSelected() {}

    override fun bind(photo: EditProfilePhoto, adapter: EditProfilePhotoAdapter, user: User) {
        when (photo) {
            is EditProfilePhoto.AddNewPhoto -> with (ViewUtils) {
                binding.image.updateProperties(
                    R.drawable.ic_add,
                    R.color.blue,
                    20f
                )
            }
            else -> return
        }
    }
}
