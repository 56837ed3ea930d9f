/*
 * Rows of a contact list: one add-manually entry and per-contact entries, each carrying its
 * adapter view type.
 */
package com.pelreza.ui.generic.contact_list

import android.net.Uri

sealed class Contact(val viewType: Int) {
    object AddManual : Contact(ADD_MANUAL_VIEW_TYPE)
    data class ContactInfo(
        val name: String,
        val number: String,
        val photo: Uri?,
        var selected: Boolean
    ) : Contact(CONTACT_INFO_VIEW_TYPE)
}
