/*
 * Two invite kinds, wingman or single, for the contact list.
 */
package com.pelreza.ui.generic.contact_list

enum class ContactInviteType {
    WINGMAN,
    SINGLE
}
