/*
 * Shows a chat's messages in a RecyclerView list adapter and picks one of three layouts per
 * message: system, sent by the user whose id is myId, or sent by anyone else. A text the user
 * sends is shown at once as a placeholder message with a random id and the current time. When
 * incoming messages reach addMessages, each one from the user with the same text, sent within 3
 * seconds of a placeholder, replaces that placeholder. Each update builds a new list sorted by
 * sent time and hands it to submitList, which diffs it with ChatMessageDiffUtil.
 */
package com.pelreza.ui.screens.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.Message
import com.pelreza.ui.R
import java.util.Date
import java.util.UUID
import kotlin.math.absoluteValue

class ChatMessagesAdapter(private val myId: String, private val chat: Chat?) :
    ListAdapter<Message, ChatMessageViewHolder>(ChatMessageDiffUtil) {

    /**
     * Placeholders added by handleMySentMessage that no incoming message has yet matched;
     * addMessages removes them as they are matched.
     */
    private var mySentMessagePlaceholders = mutableListOf<Message>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType must be one of the three codes that getItemViewType returns; any other value
        // throws.
        @LayoutRes val layout = when (viewType) {
            MY_MESSAGE -> R.layout.list_item_message_own
            OTHER_MESSAGE -> R.layout.list_item_message_other
            SYSTEM_MESSAGE -> R.layout.list_item_message_system
            else -> throw IllegalStateException(
                "Message can only be of viewType MY_MESSAGE, OTHER_MESSAGE or SYSTEM_MESSAGE," +
                    " 0, 1 or 2, received $viewType"
            )
        }

        val view = inflater.inflate(layout, parent, false)
        return ChatMessageViewHolder(this, view)
    }

    fun addMessages(newMessages: List<Message>, clearMyMessagePlaceholders: Boolean = true) {
        // Skips incoming messages that the current list already contains, as judged by Message
        // equality.
        val filteredNewMessages = newMessages.filterNot { currentList.contains(it) }
        val alreadyDisplayedMessages = getAlreadyDisplayedMessages().toMutableList()

        //Check if the new messages contain my sent message and there is a temporary placeholder for it,
        //and try to match the same message object to place it in the right place in the list
        if (clearMyMessagePlaceholders) {
            // Each incoming message from the user removes at most one placeholder, because of the
            // break, so two identical texts sent close together need two incoming copies to clear
            // both.
            filteredNewMessages.forEach { new ->
                if (new.from?.id == myId) {
                    val iterator = mySentMessagePlaceholders.iterator()
                    while (iterator.hasNext()) {
                        val placeholder = iterator.next()

                        // Sent times must lie within 3 seconds of each other
                        val isSentWithinTimeRange = (placeholder.sentAt.time - new.sentAt.time)
                            .absoluteValue < 3000L
                        val hasTheSameContent = placeholder.text == new.text

                        // A placeholder sent at 10:00:00.000 matches an incoming message sent at
                        // 10:00:02.500 (2500 ms apart), but not one sent at 10:00:03.000, because
                        // the limit is strictly less than 3000 ms.
                        if (hasTheSameContent && isSentWithinTimeRange) {
                            iterator.remove()
                            alreadyDisplayedMessages.remove(placeholder)
                            break
                        }
                    }
                }
            }
        }

        val newSubmitList = (alreadyDisplayedMessages + filteredNewMessages).sortedBy { it.sentAt }
        submitList(newSubmitList)
    }

    //Filter out messages that are still not loaded
    private fun getAlreadyDisplayedMessages(): List<Message> {
        // Drops items whose messageId is empty. Placeholders have a random UUID as their id, so
        // they stay.
        return currentList.filter { it.messageId.isNotEmpty() }
    }

    fun handleMySentMessage(messageTxt: String) {
        val myMessage = Message(
            UUID.randomUUID().toString(),
            User.EMPTY.copy(id = myId),
            false,
            Date(),
            false,
            messageTxt
        )
        mySentMessagePlaceholders.add(myMessage)
        // Passing false keeps the new placeholder from matching itself (same text, 0 ms apart) and
        // being removed at once.
        addMessages(listOf(myMessage), clearMyMessagePlaceholders = false)
    }

    fun notifyPreviousAddition(newMessagesSize: Int) {
        // With 20 items and 5 new messages, this rebinds position 15.
        notifyItemChanged(itemCount - newMessagesSize)
    }

    override fun onBindViewHolder(holder: ChatMessageViewHolder, position: Int) {
        holder.bind(chat, getItem(position))
    }

    override fun getItemViewType(position: Int): Int {

        val message = getItem(position)
        // The system check comes first, so a system message never gets the own or other layout. A
        // message whose sender is null counts as OTHER_MESSAGE.
        return when {
            message.isSystem -> SYSTEM_MESSAGE
            message.from?.id != myId -> OTHER_MESSAGE
            else -> MY_MESSAGE
        }
    }
}
