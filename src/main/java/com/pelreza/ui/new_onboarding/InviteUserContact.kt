/*
 * Parcelable entries for a contact invite list: either a contact with its name, number, optional
 * photo and mutable selected flag, or the single AddManual entry.
 */
package com.pelreza.ui.new_onboarding

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class InviteUserContact : Parcelable {

    @Parcelize
    data class ContactInfo(
        val name: String,
        val number: String,
        val photo: Uri?,
        var selected: Boolean
    ) : InviteUserContact()

    @Parcelize
    object AddManual : InviteUserContact()
}
