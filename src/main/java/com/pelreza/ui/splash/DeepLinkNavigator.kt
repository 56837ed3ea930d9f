/*
 * Starts the screen chosen for a deep link from the given Activity; each method builds one intent
 * and launches it immediately, without finishing the calling Activity or waiting for a result.
 */
package com.pelreza.ui.splash

import android.app.Activity
import android.content.Intent
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.home.HomeActivity

class DeepLinkNavigator(private val activity: Activity) {

    fun openSplash() {
        activity.startActivity(Intent(activity, SplashActivity::class.java))
    }

    fun openProfile(result: NavigationResult.OpenFeedProfile) {
        activity.startActivity(HomeActivity.openFeedProfileForIntent(activity, result.profile, result.friendFor))
    }

    fun openChatList() {
        activity.startActivity(HomeActivity.openChatsIntent(activity))
    }
}
