/*
 * Turns contact-list results into navigation. It can open home as a fresh task, start profile
 * completion for a contact, launch invite SMS messages through a result launcher, or show an
 * invite-sent confirmation and finish. sendSmsHandler is lateinit, so the owner must assign it
 * before either SMS method is called.
 */
package com.pelreza.ui.generic.contact_list

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.ui.components.SendSmsIntent
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileActivity
import timber.log.Timber

class ContactListNavigator(
    private val activity: Activity,
) {

    internal lateinit var sendSmsHandler: ActivityResultLauncher<Intent>

    fun openHome() {
        // The clear-task and new-task flags leave home as the only activity in its task, so Back
        // cannot return to this screen.
        Timber.d("Open home")
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
    }

    fun openCompleteSingleProfile(contact: Contact.ContactInfo) {
        activity.startActivity(
            CompleteSingleFriendProfileActivity.createIntentToInvite(
                context = activity,
                rawPhoneNumber = contact.number,
                contactName = contact.name
            )
        )
    }

    /**
     * Launching through the registered launcher delivers the SMS app's result to whatever callback
     * was registered with sendSmsHandler.
     */
    fun openInviteWingmanSms(contact: Contact.ContactInfo) {
        sendSmsHandler.launch(
            SendSmsIntent.createInviteWingmanSms(
                context = activity,
                firstName = contact.name,
                phoneNumber = contact.number
            )
        )
    }

    fun openInviteSingleSms(contact: Contact.ContactInfo) {
        sendSmsHandler.launch(
            SendSmsIntent.createInviteSingleSms(
                context = activity,
                firstName = contact.name,
                phoneNumber = contact.number
            )
        )
    }

    /**
     * carryOn selects the confirmation type; for example, true shows INVITE_SENT_AND_CARRY_ON,
     * while false shows INVITE_SENT_AND_FINISH.
     */
    fun openInviteSent(carryOn: Boolean) {
        Timber.d("#openInviteSentAndRedirect")
        activity.startActivity(
            ConfirmationScreenActivity.createConfirmationScreenIntent(
                activity,
                confirmationType = if (carryOn) {
                    ConfirmationType.INVITE_SENT_AND_CARRY_ON
                } else {
                    ConfirmationType.INVITE_SENT_AND_FINISH
                }
            )
        )
        // The result is set before finish so that an activity that started this screen for a
        // result receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    companion object {
        const val KEY_CARRY_ON = "key_carry_on"
    }
}
