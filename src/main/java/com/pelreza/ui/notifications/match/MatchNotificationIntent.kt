/*
 * Two choices a user can make from a match notification, each carrying the notification id to
 * clear.
 */
package com.pelreza.ui.notifications.match

import com.pelreza.domain.model.User

sealed class MatchNotificationIntent {
    data class KeepBrowsing(val notificationId: String) : MatchNotificationIntent()
    data class ChatWith(val notificationId: String, val chatId: String?, val user: User) : MatchNotificationIntent()
}
