/*
 * Row model for a list that mixes chats and group titles.
 */
package com.pelreza.ui.screens.activity

import androidx.annotation.StringRes
import kotlinx.serialization.Serializable

/**
 * A row of the chat list: a chat, or the title of a group of chats. Titles are stored as JSON to
 * remember which groups are collapsed.
 */
sealed class ChatOrTitle {

    data class Chat(val chat: com.pelreza.domain.model.chat.Chat) : ChatOrTitle()

    /**
     * Only titles serialize. Fields missing from the JSON take the defaults shown here when
     * decoded.
     */
    @Serializable
    data class Title(
        @StringRes val titleResource: Int,
        val titleExtra: String? = null,
        val collapsed: Boolean = false,
        val unreadCount: Int = 0,
    ) : ChatOrTitle()
}
