/*
 * Shows an unmatch confirmation dialog titled with the user's first name. Cancel only dismisses
 * the dialog. Unmatch sends an unmatch intent carrying the chat's match id. Report opens the
 * report screen for the same user.
 */
package com.pelreza.ui.screens.profile

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelreza.ui.R

internal class UpdateAboutUnmatchDialog(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.activity_unmatch_them, fragment.user.firstName))
            .setMessage(R.string.chat_you_will_not_see_or_contact)
            .setNeutralButton(R.string.dialog_button_cancel) { _, _ ->
            }
            .setPositiveButton(R.string.activity_unmatch) { _, _ ->
                fragment.profileIntents.onNext(ProfileIntent.Unmatch(fragment.chat!!.match!!.id))
            }
            .setNegativeButton(R.string.report) { _, _ ->
                fragment.navigator.reportProfile(fragment.user)
            }
            .show()
    }
}
