/*
 * Binds one chat row: name, images, last message, time and unread badge.
 */
package com.pelreza.ui.screens.activity

import android.view.View
import com.pelreza.common.DateUtils
import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.databinding.ListItemChatBinding
import com.pelreza.ui.screens.chat.getTitleAndDisplayImages

class ChatViewHolder(view: View) : ChatSuperViewHolder(view) {

    private val binding = ListItemChatBinding.bind(view)
    /**
     * Set by bind. A click before the first bind would read it unset and throw.
     */
    private lateinit var chat: Chat

    override fun bindListener(listener: ChatsAdapter.ChatOnClickListener) {
        // The chat is read at click time, so a recycled holder opens the chat it shows now.
        binding.root.setOnClickListener { listener.onChatClicked(chat) }
    }

    fun bind(chat: Chat) {
        this.chat = chat
        // getTitleAndDisplayImages takes the image list view and returns a pair whose first
        // element is the name shown.
        binding.chatName.text = chat.getTitleAndDisplayImages(binding.chatImageList, true).first
        binding.chatMessage.text = chat.lastMessage
        // A null send time leaves the timestamp text null, so no time is shown.
        binding.chatTimestamp.text = chat.lastMessageSentAt?.let { DateUtils.dateAgo(it) }
        binding.chatUnreadCount.visibility = if (chat.unreadCount > 0) View.VISIBLE else View.GONE
        binding.chatUnreadCount.text = chat.unreadCount.toString()
    }
}
