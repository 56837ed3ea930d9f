/*
 * Lists the actions a chat screen can request; only sending a message and unmatching carry extra
 * data.
 */
package com.pelreza.ui.screens.chat

sealed class ChatIntent {
    object LoadMoreMessages : ChatIntent()
    object MarkAsRead : ChatIntent()

    object Introduce : ChatIntent()

    data class SendMessage(val message: String) : ChatIntent()
    data class Unmatch(val matchId: String, val reported: Boolean) : ChatIntent()
    object LeaveChat : ChatIntent()
}
