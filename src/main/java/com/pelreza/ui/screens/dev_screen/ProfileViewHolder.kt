/*
 * Binds one User to a profile row. The whole row is clickable and passes its user to the callback.
 * The photo loads through GlideUserPhoto.loadWithBlurHash, and the first name is shown with its
 * first letter upper-cased.
 */
package com.pelreza.ui.screens.dev_screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelreza.domain.model.User
import com.pelreza.ui.databinding.ListItemProfileBinding
import com.pelreza.ui.utils.GlideUserPhoto

class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ListItemProfileBinding.bind(itemView)

    fun bind(user: User, submitProfile: (User) -> Unit) {

        // The listener is set again on every bind, so a recycled row always submits the user it
        // currently shows.
        binding.root.setOnClickListener {
            submitProfile.invoke(user)
        }

        GlideUserPhoto.loadWithBlurHash(
            Glide.with(binding.root),
            itemView.context,
            user.photo,
            user.smallPhotoUrl
        ).into(binding.profileImage)

        binding.profileName.text = user.firstName.replaceFirstChar {
            it.uppercase()
        }
    }
}
