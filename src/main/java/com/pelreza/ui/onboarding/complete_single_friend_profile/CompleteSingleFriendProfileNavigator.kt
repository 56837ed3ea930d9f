/*
 * Turns the single friend profile screen's outcomes into screen launches: an SMS invite through a
 * result launcher, a confirmation that closes this screen, the binary questions, or home. Every
 * call acts on the activity the navigator was built with.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.components.SendSmsIntent
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.notifications.new_single.toNewSingleInfo
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsActivity
import timber.log.Timber

class CompleteSingleFriendProfileNavigator(private val activity: Activity) {

    /**
     * Must be set before openInviteSingleSms runs, or the lateinit access throws.
     */
    internal lateinit var sendSmsHandler: ActivityResultLauncher<Intent>

    /**
     * Takes a non-null number, so a caller holding SingleFriendInfo's nullable rawPhoneNumber must
     * handle null first.
     */
    fun openInviteSingleSms(contactName: String, rawPhoneNumber: String) {
        sendSmsHandler.launch(
            SendSmsIntent.createInviteSingleSms(activity, contactName, rawPhoneNumber)
        )
    }

    /**
     * Shown once the SMS app returns; this screen closes behind the confirmation.
     */
    fun openInviteSentConfirmationScreen() {
        Timber.d("#openInviteSentConfirmationScreen")
        activity.startActivity(
            ConfirmationScreenActivity.createConfirmationScreenIntent(activity, ConfirmationType.INVITE_SENT_AND_FINISH)
        )
        // Finishing after starting the confirmation means Back from there does not land on this
        // screen.
        activity.finish()
    }

    /**
     * The wingman answers the binary questions about the single who invited them.
     */
    fun openWingmanCompleteBinaryQuestions(receivedInviteInfo: ReceivedInviteInfo) {
        // Unlike the confirmation path, this leaves the current screen on the back stack.
        activity.startActivity(
            BinaryQuestionsActivity.createBinaryQuestionsIntent(
                activity,
                receivedInviteInfo.toNewSingleInfo(),
                false,
                false
            )
        )
    }

    /**
     * Does not call finish; the task clear below already removes this screen.
     */
    fun openHome() {
        Timber.d("Open home")
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from home cannot return here.
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
