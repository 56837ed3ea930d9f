/*
 * Sends the user from the menu to the splash screen; the flags clear the current task, so Back
 * cannot return to the menu.
 */
package com.pelreza.ui.screens.help

import android.content.Intent

import com.pelreza.ui.screens.menu.MenuActivity
import com.pelreza.ui.splash.SplashActivity

class AccountOptionsNavigator(
    private val activity: MenuActivity,
) {
    fun openSplash() {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
