/*
 * Sealed set of contact-list screen intents: loading contacts with a context and content resolver,
 * finishing the screen, and reporting the updated selection.
 */
package com.pelreza.ui.generic.contact_list

import android.content.ContentResolver
import android.content.Context

sealed class ContactListIntent {
    data class RetrieveContactList(
        val context: Context,
        val contentResolver: ContentResolver
    ) : ContactListIntent()

    object FinishContactList : ContactListIntent()

    data class SelectedContactsUpdated(val selectedContacts: List<Contact.ContactInfo>) :
        ContactListIntent()
}
