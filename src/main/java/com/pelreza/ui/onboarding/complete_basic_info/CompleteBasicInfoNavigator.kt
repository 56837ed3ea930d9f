/*
 * Starts the screens that can follow basic-info entry from the given Activity, and logs each move
 * through Timber. Each method builds an explicit Intent and starts it at once, so the caller must
 * hold a live Activity.
 */
package com.pelreza.ui.onboarding.complete_basic_info

import android.app.Activity
import android.content.Intent

import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity

import timber.log.Timber

/**
 * Extra key that openCreateAccount uses to pass the route, so CreateAccountActivity must read the
 * same key.
 */
val KEY_BASIC_INFO_ROUTE = "key_basic_info_route"

class CompleteBasicInfoNavigator(private val activity: Activity) {

    fun openHome() {
        Timber.d("Open home")
        Intent(activity, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .let { activity.startActivity(it) }
    }

    fun openOnboarding() {
        Timber.d("Open onboarding")
        // No flags are set, so the current screen stays on the back stack.
        Intent(activity, OnboardingActivity::class.java)
            .let { activity.startActivity(it) }
    }

    fun openCreateAccount(route: String?) {
        Timber.d("Open create account")
        Intent(activity, CreateAccountActivity::class.java)
            .apply { putExtra(KEY_BASIC_INFO_ROUTE, route) }
            .let { activity.startActivity(it) }
    }
}
