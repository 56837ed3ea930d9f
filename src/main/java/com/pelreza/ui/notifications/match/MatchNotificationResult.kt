/*
 * Outcomes the view model emits: finish, or open a chat that may be null.
 */
package com.pelreza.ui.notifications.match

import com.pelreza.domain.model.chat.Chat

sealed class MatchNotificationResult {
    object Finish : MatchNotificationResult()
    data class ChatWith(val chat: Chat? = null) : MatchNotificationResult()
}
