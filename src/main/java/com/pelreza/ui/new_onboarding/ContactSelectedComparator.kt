/*
 * Puts selected contacts before unselected ones by comparing b's selected flag against a's.
 */
package com.pelreza.ui.new_onboarding

class ContactSelectedComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((b as InviteUserContact.ContactInfo).selected, (a as InviteUserContact.ContactInfo).selected)
}
