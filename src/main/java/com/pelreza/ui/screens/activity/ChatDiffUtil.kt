/*
 * Tells RecyclerView's DiffUtil how to match and compare chat rows and section titles in a
 * ChatOrTitle list.
 */
package com.pelreza.ui.screens.activity

import androidx.recyclerview.widget.DiffUtil

object ChatDiffUtil : DiffUtil.ItemCallback<ChatOrTitle>() {
    /**
     * Chats match by chatId, titles by resource plus extra, and a chat never matches a title.
     */
    override fun areItemsTheSame(oldItem: ChatOrTitle, newItem: ChatOrTitle): Boolean {
        return when (oldItem) {
            is ChatOrTitle.Chat -> {
                if (newItem is ChatOrTitle.Chat) {
                    (oldItem.chat.chatId == newItem.chat.chatId)
                } else false
            }
            is ChatOrTitle.Title -> {
                if (newItem is ChatOrTitle.Title) {
                    (oldItem.titleResource == newItem.titleResource
                            && oldItem.titleExtra == newItem.titleExtra)
                } else false
            }
        }
    }

    override fun areContentsTheSame(oldItem: ChatOrTitle, newItem: ChatOrTitle): Boolean {
        // Uses the cases' own equals, and rows matched above but unequal here are rebound.
        return oldItem == newItem
    }

}
