/*
 * Sealed set of chat outcomes: new messages, a refreshed chat, or the payload-free events
 * LeftChat, Reported and FinishIntroduce, so a when expression can cover them all.
 */
package com.pelreza.ui.screens.chat

import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.Message

sealed class ChatResult {
    data class NewMessages(val messages: List<Message>) : ChatResult()
    data class RefreshChat(val chat: Chat) : ChatResult()
    object LeftChat : ChatResult()
    object Reported : ChatResult()
    object FinishIntroduce : ChatResult()
}
