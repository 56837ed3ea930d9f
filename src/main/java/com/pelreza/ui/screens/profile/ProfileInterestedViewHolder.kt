/*
 * Binds the interest row of a profile list. It shows a title, the interest text with its first
 * letter uppercased, and one or two tinted gender images chosen from the interest value. Only
 * ProfileAboutItem.InterestedIn items are bound. Both colours are resolved once, when the holder
 * is created.
 */
package com.pelreza.ui.screens.profile

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.pelreza.domain.model.Interest
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemInterestInfoBinding

class ProfileInterestedViewHolder(view: View) : ProfileSuperViewHolder(view) {
    private val binding = ListItemInterestInfoBinding.bind(view)

    private val blueColour = ContextCompat.getColor(itemView.context, R.color.blue)
    private val pinkColour = ContextCompat.getColor(itemView.context, R.color.pink)

    override fun bind(aboutItem: ProfileAboutItem) {
        // Any other item kind leaves the views exactly as they were.
        if (aboutItem !is ProfileAboutItem.InterestedIn) {
            return
        }

        binding.title.text = itemView.context.getString(aboutItem.title)
        binding.content.text = aboutItem.interestedIn.toKnownString().replaceFirstChar(Char::uppercase)

        // MEN tints one image blue and WOMEN tints it pink; BOTH adds a pink second image beside a
        // blue first one. UNKNOWN throws, so such an item must never reach this holder.
        when (aboutItem.interestedIn) {
            Interest.MEN -> showColours(blueColour)
            Interest.WOMEN -> showColours(pinkColour)
            Interest.BOTH -> showColours(blueColour, pinkColour)
            Interest.UNKNOWN -> throw IllegalStateException("Can't display gender info as it is unknown")
        }
    }

    /**
     * The second image's visibility is set on every call, because a recycled holder may still show
     * it from an earlier BOTH item.
     */
    private fun showColours(firstColour: Int, secondColour: Int? = null) {
        binding.firstGenderImage.backgroundTintList = ColorStateList.valueOf(firstColour)
        if (secondColour != null) {
            binding.secondGenderImage.isVisible = true
            binding.secondGenderImage.backgroundTintList = ColorStateList.valueOf(secondColour)
        } else {
            binding.secondGenderImage.isVisible = false
        }
    }
}
