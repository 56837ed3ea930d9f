/*
 * Binds Button rows: shows the item's text and icon and runs its onClick when the row is tapped.
 */
package com.pelreza.ui.screens.profile

import android.view.View
import com.pelreza.ui.databinding.ListItemProfileButtonBinding

class ProfileButtonViewHolder(view: View): ProfileSuperViewHolder(view) {
    private val binding = ListItemProfileButtonBinding.bind(view)

    override fun bind(aboutItem: ProfileAboutItem) {
        if(aboutItem !is ProfileAboutItem.Button) return

        binding.title.text = aboutItem.text
        binding.icon.setImageResource(aboutItem.icon)

        // Set again on each bind, so a recycled row runs the current item's callback.
        binding.root.setOnClickListener {
            aboutItem.onClick()
        }

    }
}
