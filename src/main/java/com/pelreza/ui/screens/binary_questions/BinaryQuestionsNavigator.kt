/*
 * Starts the screens that can follow the binary questions screen. Each method builds an intent and
 * launches it from the activity passed to the constructor. Only openHome adds flags here, so the
 * other screens are started with no flags added by this class.
 */
package com.pelreza.ui.screens.binary_questions

import android.content.Intent
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity
import timber.log.Timber

class BinaryQuestionsNavigator internal constructor(private val activity: BinaryQuestionsActivity) {

    /**
     * The confirmation type is fixed to WINGMAN, so callers of this method cannot choose another
     * type.
     */
    fun openConfirmationScreen() {
        activity.startActivity(
            ConfirmationScreenActivity.createConfirmationScreenIntent(activity, ConfirmationType.WINGMAN)
        )
    }

    fun openHome() {
        Timber.d("Open home")
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this one
        // included, before Home starts. As a result, Back from Home cannot return to the
        // questions.
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun openCompleteBasicInfo() {
        Timber.d("Open complete basic info")
        activity.startActivity(Intent(activity, CompleteBasicInfoActivity::class.java))
    }

    fun openReceiveInvite(receivedInviteInfo: ReceivedInviteInfo) {
        Timber.d("#openReceiveInvite")
        activity.startActivity(
            ReceiveInviteActivity.createIntentReceiveInvite(
                activity,
                receivedInviteInfo,
                null
            )
        )
    }

}
