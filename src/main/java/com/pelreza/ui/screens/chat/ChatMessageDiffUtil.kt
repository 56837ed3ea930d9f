/*
 * Lets the chat list differ match messages by id and rebind a row only when the old and new
 * message are not equal.
 */
package com.pelreza.ui.screens.chat

import androidx.recyclerview.widget.DiffUtil
import com.pelreza.domain.model.chat.Message

object ChatMessageDiffUtil : DiffUtil.ItemCallback<Message>() {

    /**
     * Messages match by id; a placeholder has an id of its own, so its real copy is a new row.
     */
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.messageId == newItem.messageId
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem == newItem
    }
}
