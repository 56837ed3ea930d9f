/*
 * Intents the chat screen sends to its view model: send text, or mark read.
 */
package com.pelreza.ui.screens.profile.chat_introduce

sealed class ChatIntroduceIntent {
  data class SendMessage(val message: String) : ChatIntroduceIntent()

  object MarkAsRead : ChatIntroduceIntent()
}
