/*
 * Starts the screens a match notification leads to: either home as a fresh task, or the chat
 * screen built by ChatActivity.openChat.
 */
package com.pelreza.ui.notifications.match

import android.app.Activity
import android.content.Intent
import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.screens.chat.ChatActivity
import timber.log.Timber

class MatchNotificationNavigator(private val activity: Activity) {

    fun openHome() {
        Timber.d("Open home")
        val intent = Intent(activity, HomeActivity::class.java).apply {
            // Clearing the task removes the current screen and everything beneath it from the back
            // stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
    }

    fun openChat(chat: Chat) {
        activity.startActivity(ChatActivity.openChat(activity, chat))
    }
}
