/*
 * Turns screen results into Android navigation: it starts chat and home activities, shows
 * notifications, and launches the report flow through a registered launcher.
 */
package com.pelreza.ui.screens.activity

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.notifications.NotificationResult
import com.pelreza.ui.notifications.NotificationsHandler
import com.pelreza.ui.screens.chat.ChatActivity

class ActivityNavigator(
    private val context: Context,
    private val notificationsHandler: NotificationsHandler
) {

    /**
     * Must be assigned before reportProfile is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var reportHandler: ActivityResultLauncher<Intent>

    fun openChat(chat: Chat) {
        context.startActivity(ChatActivity.openChat(context, chat))
    }

    /**
     * A null result, which ActivityResult.OpenNotification may carry, shows nothing.
     */
    fun openNotification(notificationResult: NotificationResult?) {
        notificationResult?.let {
            notificationsHandler.displayNotification(it)
        }
    }

    fun openProfile(profile: User) {
        context.startActivity(HomeActivity.openProfileIntent(context, profile))
    }

    fun openHome() {
        val homeIntent = Intent(context, HomeActivity::class.java)
        // CLEAR_TASK only works with NEW_TASK; it empties the target task so home starts as its
        // root.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(homeIntent)
    }

    fun reportProfile(user: User) {
        reportHandler.launch(HomeActivity.openReportIntent(context, user))
    }
}
