/*
 * Binds one profile info row. A generic about item fills the title from its string resource and
 * sets the content text directly. Any other item type leaves the row unchanged.
 */
package com.pelreza.ui.screens.profile

import android.view.View

import com.pelreza.ui.databinding.ListItemProfileInfoBinding

class ProfileGenericViewHolder(view: View) : ProfileSuperViewHolder(view) {
    private val binding = ListItemProfileInfoBinding.bind(view)
    override fun bind(aboutItem: ProfileAboutItem) {
        when (aboutItem) {
            is ProfileAboutItem.Generic -> {
                binding.title.text = itemView.context.getString(aboutItem.title)
                binding.content.text = aboutItem.content
            }
            else -> return
        }
    }
}
