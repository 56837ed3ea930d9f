/*
 * Sends the user to this app's page on the store, using the package name of the given activity.
 */
package com.pelreza.ui.screens.min_version

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class MinVersionNavigator(private val activity: Activity) {

    /**
     * Opens the app's store page in the store app, or in the browser when no store app is there.
     */
    fun openPlayStorePage() {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
