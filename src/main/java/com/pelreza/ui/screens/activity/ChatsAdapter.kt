/*
 * Turns a flat list of chats into list items for a RecyclerView, mixing chat rows with collapsible
 * section titles. submitChats sorts the chats into sections, orders each section with sort, and
 * hands the flattened result to submitList. addSectionToList reads the shared collapsedTitles list
 * to decide whether a title is collapsed and whether its chats are added. toggleGroup only edits
 * collapsedTitles, so the displayed items change only when submitChats runs again.
 * getItemViewType, onCreateViewHolder and onBindViewHolder map each item to one of two holder
 * kinds.
 */
package com.pelreza.ui.screens.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.ui.R
import com.pelreza.ui.components.swipe_to_remove.SwipeAdapter

/**
 * getItemViewType returns these values and onCreateViewHolder switches on them, so the two values
 * must stay distinct.
 */
private const val CHAT_VIEW_TYPE = 0

const val TITLE_VIEW_TYPE = 1

/**
 * collapsedTitles is kept by reference, and toggleGroup changes it in place, so the caller sees
 * those changes in its own list.
 */
class ChatsAdapter(
    private val listener: ChatOnClickListener,
    private val collapsedTitles: MutableList<ChatOrTitle.Title>,
) : SwipeAdapter<ChatOrTitle, ChatSuperViewHolder>(ChatDiffUtil) {


    interface ChatOnClickListener {
        fun onChatClicked(chat: Chat)
        fun onChatTitleClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatSuperViewHolder {
        val viewHolder = when (viewType) {
            CHAT_VIEW_TYPE -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat, parent, false)
                ChatViewHolder(itemView)
            }
            TITLE_VIEW_TYPE -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat_title, parent, false)
                ChatGroupTitleViewHolder(itemView)
            }
            else -> throw IllegalArgumentException("viewType must be one of chat or title, $CHAT_VIEW_TYPE or $TITLE_VIEW_TYPE, received $viewType")
        }
        // The listener is attached once when the holder is created, not again on each bind.
        viewHolder.bindListener(listener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ChatSuperViewHolder, position: Int) {
        val chatOrTitle = getItem(position)
        // If the holder kind and the item kind disagree, nothing is bound.
        when (holder) {
            is ChatViewHolder -> {
                if (chatOrTitle is ChatOrTitle.Chat) {
                    holder.bind(chatOrTitle.chat)
                }
            }
            is ChatGroupTitleViewHolder -> {
                if (chatOrTitle is ChatOrTitle.Title) {
                    holder.bind(chatOrTitle.titleResource, chatOrTitle.titleExtra, chatOrTitle.collapsed, chatOrTitle.unreadCount)
                }
            }
        }
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ChatOrTitle.Chat -> CHAT_VIEW_TYPE
        is ChatOrTitle.Title -> TITLE_VIEW_TYPE
    }

    private fun MutableList<ChatOrTitle>.addSectionToList(title: ChatOrTitle.Title, data: List<ChatOrTitle.Chat>) {
        // Titles are matched by titleResource and titleExtra only, so the stored collapsed and
        // unreadCount values do not affect the match.
        val isCollapsed = collapsedTitles.any { it.titleResource == title.titleResource && it.titleExtra == title.titleExtra }
        // For example, a section of three chats where two have unread messages gets unreadCount 2,
        // even when it is collapsed and only the title row is added.
        val unreadCount = data.filter { it.chat.unreadCount > 0 }.size
        add(title.copy(collapsed = isCollapsed, unreadCount = unreadCount))
        if (!isCollapsed) addAll(data)
    }

    fun submitChats(list: List<Chat>, myTeam: Team) {
        val items = mutableListOf<ChatOrTitle>()

        // Wingman-single chats
        val wingmanSingleChats = list.filter { it.match != null && !it.myRole.isWingman() }
        // This section holds the chats that have a match and where the local user is not the
        // wingman.
        val matchChats: List<ChatOrTitle.Chat> = wingmanSingleChats.map { ChatOrTitle.Chat(it) }.sort()
        if (wingmanSingleChats.isNotEmpty()) items.addSectionToList(ChatOrTitle.Title(R.string.activity_matches), matchChats)

        // Now Direct Friend Chats
        val friendChats = list.filter { it.type == ChatType.FRIEND }.map { ChatOrTitle.Chat(it) }
        if (friendChats.isNotEmpty()) items.addSectionToList(ChatOrTitle.Title(R.string.activity_friends), friendChats.sort())

        // Now create Misc Chats
        val otherChats = list.filter {
            // A chat already placed in the matches section, or any friend chat, is excluded here.
            // Any other chat is kept if one of its users is an active friend of myTeam, or if the
            // local user is a wingman.
            val isInMatches = wingmanSingleChats.any { w -> w.chatId == it.chatId }
            when {
                isInMatches -> false
                it.type != ChatType.FRIEND -> { // Don't re-add active friends again
                    // Should only include chats that you're part of the wingman chains you're not directly a part of
                    // If you are a part of the question chain, we have a special title for that
                    val partOfWingmanChain = myTeam.activeFriends.any { user ->
                        it.allPossibleUsers.keys.any {k  -> k.id == user.id }
                    } || it.myRole.isWingman()

                    partOfWingmanChain
                }
                else -> false
            }
        }.sortedBy { it.mySingle?.firstName ?: "Unknown" }

        // Extract your YA questions from your inbox
        val yaQuestions = list.filter { !it.myRole.isWingman() && it.match == null && it.localUserIsRecipient == true }.map { ChatOrTitle.Chat(it) }
        // The == true checks count a null flag as false. A chat with both the recipient and the
        // initiator flag set appears in both question sections.
        val yourQuestions =
            list
                .filter {
                    !it.myRole.isWingman() &&
                        it.match == null &&
                            it.localUserIsInitiator == true
                }
                .map { ChatOrTitle.Chat(it) }

        // Chats are grouped by the single's id, and that key can be null. Each group becomes its
        // own section, in first-seen order of the name-sorted list.
        val other = otherChats.map { ChatOrTitle.Chat(it) }.groupBy { it.chat.mySingle?.id }

        if(yourQuestions.isNotEmpty()) items.addSectionToList(ChatOrTitle.Title(R.string.activity_your_questions), yourQuestions.sort())
        if (yaQuestions.isNotEmpty()) items.addSectionToList(ChatOrTitle.Title(R.string.activity_questions_for_you), yaQuestions.sort())
        other.forEach {
            // The name comes from the first chat in the group whose allPossibleUsers holds a user
            // with the group's id. A null key or no such user gives "Unknown".
            val friendName = it.value.firstNotNullOfOrNull { chat ->
                chat.chat.allPossibleUsers.keys.firstOrNull { friend ->  friend.id == it.key }
            }?.firstName ?: "Unknown"

            items.addSectionToList(ChatOrTitle.Title(R.string.activity_wingman_for, friendName), it.value.sort())
        }

        // The lone title is kept while any section is collapsed, so that a collapsed section can
        // still be expanded from its title.
        if (items.count { it is ChatOrTitle.Title } == 1 && collapsedTitles.isEmpty()) {
            // A single section is shown without its title
            items.removeAll { it is ChatOrTitle.Title }
        }

        submitList(items)
    }

    /**
     * Chats are split into three blocks. Unread chats come first, newest message first. Read chats
     * with no message come next, newest created first. Read chats with messages come last, newest
     * message first. For example, unread A, read B with no message and read C with a message end
     * up ordered A, B, C.
     */
    private fun List<ChatOrTitle.Chat>.sort() =
        (this.filter { it.chat.unreadCount > 0 }.sortedByDescending { it.chat.lastMessageSentAt } +
            this.filter { it.chat.unreadCount == 0 && it.chat.lastMessageSentAt == null }.sortedByDescending { it.chat.createdAt } +
            this.filter { it.chat.unreadCount == 0 && it.chat.lastMessageSentAt != null }.sortedByDescending { it.chat.lastMessageSentAt })

    /**
     * Throws for a title position, so callers must pass only chat rows.
     */
    fun getChat(position: Int): Chat {
        return when (val chatOrTitle = getItem(position)) {
            is ChatOrTitle.Chat -> chatOrTitle.chat
            else -> throw IllegalStateException("Should not be able to swipe a title as it is not a chat")
        }
    }

    fun toggleGroup(position: Int): List<ChatOrTitle.Title> {
        // The cast throws ClassCastException if the position holds a chat.
        val theTitle = getItem(position) as ChatOrTitle.Title // cast is safe as we can only click on titles
        val collapsedEntry = collapsedTitles.firstOrNull { it.titleExtra == theTitle.titleExtra && it.titleResource == theTitle.titleResource }
        if (collapsedEntry != null) {
            collapsedTitles.remove(collapsedEntry)
        } else {
            collapsedTitles.add(theTitle.copy(collapsed = true))
        }
        // Returns the same mutable list the adapter holds, not a copy.
        return collapsedTitles
    }

    override fun isItemSwipeable(position: Int): Boolean {
        // Returns false for any position outside 0 until itemCount.
        if (itemCount == 0 || position >= itemCount || position < 0) return false
        // Friend chats can never be swiped. A match chat can be swiped when singleIntroduce is
        // true or the match's wingman is not myId. Any other chat can be swiped only if its type
        // is WINGMAN_TO_SINGLE or WINGMAN_TO_WINGMAN. Titles can never be swiped.
        return when (val chat = getItem(position)) {
            is ChatOrTitle.Chat -> {
                // Users should not be able to remove friend chats
                if (chat.chat.type == ChatType.FRIEND) false

                // Wingman should not be able to swipe match chats
                else if (chat.chat.match != null && (chat.chat.match?.singleIntroduce == true || chat.chat.match?.wingman?.id != chat.chat.myId)) true

                 //Wingmen should be able to remove any chat that isn't a friend chat or is a match
                else chat.chat.type == ChatType.WINGMAN_TO_SINGLE || chat.chat.type == ChatType.WINGMAN_TO_WINGMAN
            }
            else -> return false
        }
    }
}
