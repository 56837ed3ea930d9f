/*
 * Starts the next screen from the activity it was given, logging each move with Timber except the
 * invite screen. Home opens as a fresh task, while the other screens stack on top of the current
 * activity.
 */
package com.pelreza.ui.onboarding.approve_wingman

import android.app.Activity
import android.content.Intent

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity

import timber.log.Timber

class ApproveWingmanNavigator(private val activity: Activity) {

    fun openHome() {
        Timber.d("Open home")
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so Back
        // cannot return to earlier screens.
        activity.startActivity(
            Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun openCompleteBasicInfo() {
        Timber.d("Open complete basic info")
        activity.startActivity(Intent(activity, CompleteBasicInfoActivity::class.java))
    }

    fun openOnboarding() {
        Timber.d("Open onboarding")
        activity.startActivity(Intent(activity, OnboardingActivity::class.java))
    }

    fun openReceiveInvite(receivedInviteInfo: ReceivedInviteInfo) {
        // Passes null as the factory's third argument; ReceiveInviteActivity decides what that
        // null means.
        activity.startActivity(
            ReceiveInviteActivity.createIntentReceiveInvite(
                activity, receivedInviteInfo, null
            )
        )
    }
}
