/*
 * Results the view model emits; currently only a batch of new messages.
 */
package com.pelreza.ui.screens.profile.chat_introduce

import com.pelreza.domain.model.chat.Message

sealed class ChatIntroduceResult {
  data class NewMessages(val messages: List<Message>) : ChatIntroduceResult()
}
