/*
 * Brings the home screen to the front with a boolean extra asking it to show notifications.
 */
package com.pelreza.ui.notifications.more_than3_notifications

import android.app.Activity
import android.content.Intent
import com.pelreza.ui.home.HomeActivity
import timber.log.Timber

class MoreThan3NotificationsNavigator(private val activity: Activity) {

    fun openNotifications() {
        Timber.d("Open home")
        val openHomeIntent = Intent(activity, HomeActivity::class.java)
        openHomeIntent.putExtra("openNotifications", true)
        // CLEAR_TOP together with SINGLE_TOP reuses a running home instance, closes the activities
        // above it and delivers this intent to it instead of creating a new one.
        openHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(openHomeIntent)
    }
}
