/*
 * Each method logs a debug line and starts one destination from the hosting PhoneAuthActivity. The
 * home and onboarding launches replace the whole task, while the invite screen is pushed on top of
 * this one.
 */
package com.pelreza.ui.onboarding.phone_auth

import android.content.Intent
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity
import timber.log.Timber

/**
 * Starts the screen that follows phone authentication: home, onboarding or a received invite.
 */
class AuthNavigator(private val activity: PhoneAuthActivity) {

    fun openHome() {
        Timber.d("Open home")
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, this
        // screen included, before home starts.
        activity.startActivity(
            Intent(activity, HomeActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    fun openOnboarding() {
        Timber.d("Open onboarding")
        activity.finish()
        // setFlags overwrites any flags already on the intent, then NEW_TASK is added, because
        // CLEAR_TASK only takes effect alongside NEW_TASK.
        activity.startActivity(
            Intent(
                activity,
                OnboardingActivity::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun openReceiveInvite(receivedInviteInfo: ReceivedInviteInfo) {
        Timber.d("#openReceiveInvite")
        // No task flags are set here, so back returns to this screen.
        activity.startActivity(
            ReceiveInviteActivity.createIntentReceiveInvite(activity, receivedInviteInfo, null)
        )
    }
}
