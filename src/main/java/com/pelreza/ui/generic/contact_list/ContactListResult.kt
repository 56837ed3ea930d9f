/*
 * Closed set of contact-list outcomes: an invite for a wingman or a single, a retrieved list of
 * contacts, or a bare update signal.
 */
package com.pelreza.ui.generic.contact_list

import com.pelreza.domain.model.ContactInfo

sealed class ContactListResult {
    data class InviteWingmen(val wingman: Contact.ContactInfo) : ContactListResult()
    data class InviteSingle(val single: Contact.ContactInfo) : ContactListResult()
    data class ContactListRetrieved(val contacts: List<ContactInfo>) : ContactListResult()
    object ContactListUpdate : ContactListResult()
}
