/*
 * Fills one wingman row from a User: Glide loads the profile photo URL into the image view, and
 * the first name is set as the row's text.
 */
package com.pelreza.ui.home.single_liked

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelreza.domain.model.User
import com.pelreza.ui.databinding.ListItemWingmanSelectBinding

class SelectWingmanViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    private val binding = ListItemWingmanSelectBinding.bind(itemView)

    fun bind(wingman: User) {
        Glide.with(itemView).load(wingman.profilePhotoUrl).into(binding.listItemWingmanImage)
        binding.listItemWingmanName.text = wingman.firstName
    }
}
