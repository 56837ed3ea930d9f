/*
 * Maps the invite screen's outcomes to screen launches: approve the wingman, complete the single
 * friend profile through a result launcher, or go to home, onboarding, basic info, or a fresh
 * invite screen. All launches use the activity passed in, and only openHome clears the back stack.
 */
package com.pelreza.ui.onboarding.receive_invite

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileActivity
import timber.log.Timber

class ReceiveInviteNavigator(private val activity: Activity) {

    /**
     * Must be set before openCompleteSingleFriendProfile runs, or the lateinit access throws.
     */
    internal lateinit var completeSingleFriendHandler: ActivityResultLauncher<Intent>

    /**
     * Opens the approval in accept-or-reject mode, not in notify mode.
     */
    fun openApproveWingman(receivedInviteInfo: ReceivedInviteInfo, notificationId: String?) {
        Timber.d("#openApproveWingman")
        activity.startActivity(
            ApproveWingmanActivity.createIntentToApprove(activity, receivedInviteInfo, notificationId)
        )
    }

    /**
     * Launched through the handler, so this screen closes once the profile is completed.
     */
    fun openCompleteSingleFriendProfile(receivedInviteInfo: ReceivedInviteInfo) {
        Timber.d("#openCompleteSingleFriendProfile")
        completeSingleFriendHandler.launch(
            CompleteSingleFriendProfileActivity.createIntentToFinish(activity, receivedInviteInfo)
        )
    }

    /**
     * Does not call finish; the task clear already removes this screen.
     */
    fun openHome() {
        Timber.d("Open home")
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from home cannot return here.
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun openOnboarding() {
        Timber.d("Open onboarding")
        // A plain launch without flags, so this screen stays beneath the new one.
        activity.startActivity(Intent(activity, OnboardingActivity::class.java))
    }

    fun openCompleteBasicInfo() {
        Timber.d("Open complete basic info")
        // The same plain launch as openOnboarding.
        activity.startActivity(Intent(activity, CompleteBasicInfoActivity::class.java))
    }

    /**
     * Opens another invite screen with no notification id; the current one stays on the back
     * stack.
     */
    fun openReceiveInvite(receivedInviteInfo: ReceivedInviteInfo) {
        Timber.d("#openReceiveInvite")
        activity.startActivity(
            ReceiveInviteActivity.createIntentReceiveInvite(activity, receivedInviteInfo, null)
        )
    }
}
