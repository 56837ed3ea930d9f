/*
 * Orders contacts alphabetically by name, casting each item to ContactInfo before comparing.
 */
package com.pelreza.ui.new_onboarding

class ContactNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as InviteUserContact.ContactInfo).name, (b as InviteUserContact.ContactInfo).name)
}
