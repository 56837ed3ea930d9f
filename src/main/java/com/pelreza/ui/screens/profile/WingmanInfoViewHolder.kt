/*
 * Binds a wingman row of a profile list. It loads the wingman photo through loadWithBlurHash and
 * shows the name with the relation and known-for text. It also shows an optional ask button and an
 * optional edit button. Only ProfileAboutItem.WingmanInfo items are bound, and each button appears
 * only when the item carries its callback.
 */
package com.pelreza.ui.screens.profile

import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.DateUtils
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemWingmanInfoBinding
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.utils.GlideUserPhoto.loadWithBlurHash

class WingmanInfoViewHolder(private val feedMode: FeedMode?, view: View) : ProfileSuperViewHolder(view) {
    private val binding = ListItemWingmanInfoBinding.bind(view)

    override fun bind(aboutItem: ProfileAboutItem) {
        if (aboutItem !is ProfileAboutItem.WingmanInfo) {
            return
        }

        Glide.with(itemView.context)
            .loadWithBlurHash(
                itemView.context,
                aboutItem.wingman.photo,
                aboutItem.wingman.profilePhotoUrl
            )
            .into(binding.profileImage)

        // The ask button is hidden when the item has no callback. It is also hidden in
        // LookingForMe feed mode when both the wingmen and pending wingmen lists are empty.
        if (aboutItem.askWingman == null || (feedMode is FeedMode.LookingForMe && feedMode.wingmen.isEmpty() && feedMode.pendingWingmen.isEmpty())) {
            binding.askWingman.isVisible = false
        } else {
            binding.askWingman.isVisible = true
            binding.askWingman.setOnClickListener {
                Firebase.analytics.logEvent(
                    "askWingmanAQuestion",
                    bundleOf(
                        "role" to if (aboutItem.lookingForMe) {
                            "single"
                        } else {
                            "wingman"
                        }
                    )
                )
                aboutItem.askWingman.invoke(binding.askWingman)
            }
            binding.askWingman.text = itemView.context.getString(R.string.profile_ask_about, aboutItem.wingman.firstName, aboutItem.singleName)
        }

        binding.profileName.text = aboutItem.wingman.firstName
        // A knownTime of zero or less reads as "<1 years". A value of 3, for example, is passed on
        // as DateUtils.pluralize(3, "year").
        val knownForText = if (aboutItem.knownTime > 0) {
            DateUtils.pluralize(aboutItem.knownTime, "year")
        } else {
            "<1 years"
        }
        binding.friendFor.text = itemView.context.getString(
            R.string.approve_wingman_known_for_years,
            aboutItem.relationType,
            knownForText
        )

        // The edit button shows only when there is an editListener. The click listener is set
        // regardless, but it invokes nothing while the listener is null.
        binding.editWingmanSays.isGone = aboutItem.editListener == null
        binding.editWingmanSays.setOnClickListener {
            aboutItem.editListener?.invoke()
        }
    }
}
