/*
 * Tells a list differ when two contact rows match. Rows must share a view type, contacts must also
 * agree on name, number and selection, and the add-manually row always matches itself.
 */
package com.pelreza.ui.generic.contact_list

import androidx.recyclerview.widget.DiffUtil

class ContactDiffUtil : DiffUtil.ItemCallback<Contact>() {

    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem.viewType == newItem.viewType && when (oldItem.viewType) {
            CONTACT_INFO_VIEW_TYPE -> {
                val oldData = oldItem as Contact.ContactInfo
                val newData = newItem as Contact.ContactInfo
                oldData.name == newData.name && oldData.number == newData.number && oldData.selected == newData.selected
            }
            ADD_MANUAL_VIEW_TYPE -> true
            else -> false
        }

    /**
     * Reuses the identity check, so any matching pair counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean = areItemsTheSame(oldItem, newItem)
}
