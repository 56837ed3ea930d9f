/*
 * Shows one contact row: a Glide-loaded photo cropped to a circle with a default avatar
 * placeholder, plus the name and number. A selected contact shows a visible indicator and blue
 * name text; otherwise the name uses the theme's primary text color. Taps report the row's adapter
 * position to the given callback.
 */
package com.pelreza.ui.generic.contact_list

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemContactBinding
import com.pelreza.ui.utils.ViewUtils

class ContactItemViewHolder(private val onContactClicked: (position: Int) -> Unit, itemView: View) : ContactViewHolder(itemView) {
    init {
        itemView.setOnClickListener {
            // The position is read at tap time, so it follows moves; it can be
            // RecyclerView.NO_POSITION if the row is being removed.
            onContactClicked.invoke(adapterPosition)
        }
    }

    private val binding = ListItemContactBinding.bind(itemView)
    fun bindContactInfo(contact: Contact.ContactInfo) {
        Glide.with(binding.listItemContactImage.context).load(contact.photo)
            .placeholder(R.drawable.ic_contact_default_avatar).circleCrop().into(binding.listItemContactImage)

        binding.listItemSelected.visibility = if (contact.selected) View.VISIBLE else View.GONE

        val textColor = if (contact.selected) {
            ContextCompat.getColor(itemView.context, R.color.blue)
        } else {
            ViewUtils.getThemeColor(
                itemView.context,
                android.R.attr.textColorPrimary
            )
        }

        binding.listItemContactName.text = contact.name
        binding.listItemContactName.setTextColor(textColor)
        binding.listItemContactNumber.text = contact.number
    }

}
