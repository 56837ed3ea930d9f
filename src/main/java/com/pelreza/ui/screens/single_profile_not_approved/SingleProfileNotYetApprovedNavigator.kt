/*
 * Starts the screens that the not-yet-approved flow moves to, on behalf of the given activity. The
 * activity must assign inviteWingmanSmsHandler before openInviteWingmanSms is called, or the
 * lateinit access throws. The launcher's callback decides what happens after the SMS.
 * openInviteSentAndFinish starts the confirmation screen but does not finish the activity itself.
 */
package com.pelreza.ui.screens.single_profile_not_approved

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.ui.components.SendSmsIntent
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import timber.log.Timber

class SingleProfileNotYetApprovedNavigator(private val activity: Activity) {

    internal lateinit var inviteWingmanSmsHandler: ActivityResultLauncher<Intent>

    fun openInviteWingmanSms(firstName: String, phoneNumber: String) {
        inviteWingmanSmsHandler.launch(
            SendSmsIntent.createInviteWingmanSms(activity, firstName, phoneNumber)
        )
    }

    fun openInviteSentAndFinish() {
        Timber.d("#openInviteSentAndFinish")

        activity.startActivity(
            ConfirmationScreenActivity.createConfirmationScreenIntent(activity, ConfirmationType.INVITE_SENT_AND_FINISH)
        )
    }

}
