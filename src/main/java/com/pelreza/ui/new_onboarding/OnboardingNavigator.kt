/*
 * Turns onboarding actions on one Activity into screen launches: a Custom Tab for a link string, a
 * chooser for a caller-built intent, home or confirmation screens that replace the task, and this
 * app's system settings page.
 */
package com.pelreza.ui.new_onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import com.pelreza.ui.R
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.home.HomeActivity
import timber.log.Timber

class OnboardingNavigator(private val activity: Activity) {
    fun openTermsConditions() {
        Timber.d("Open terms and conditions")

        val builder = CustomTabsIntent.Builder()
        val intent: CustomTabsIntent = builder.build()
        intent.launchUrl(activity, Uri.parse(activity.getString(R.string.privacy_policy_link)))
    }

    fun openSupportSheet(intent: Intent) {
        // The caller builds the intent; the chooser only wraps it so the user picks an app under
        // the given title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_an_email_client)))
    }

    fun openHome() {
        Timber.d("Open home")

        // Combining NEW_TASK with CLEAR_TASK empties the existing task, so Back from home cannot
        // return to onboarding.
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun openSentInvite() {
        activity.startActivity(ConfirmationScreenActivity.createConfirmationScreenIntent(activity, ConfirmationType.INVITE_SENT_AND_CARRY_ON).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI with this app's package name tells the settings screen which app's
        // details to show.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
