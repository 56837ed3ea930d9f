/*
 * Shared contract for edit-profile grid holders: bind fills the view for an item, reset clears it,
 * and toggleIsSelected flips selection.
 */
package com.pelreza.ui.screens.edit_profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.User

abstract class EditProfileViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun toggleIsSelected()
    abstract fun bind(photo: EditProfilePhoto, adapter: EditProfilePhotoAdapter, user: User)
    abstract fun reset()
}
