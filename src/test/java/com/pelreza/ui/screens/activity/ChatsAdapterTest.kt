/*
 * Builds a new ChatsAdapter for every expected list, submits the chats with an empty team, and
 * compares its current list in order, reduced to title string resources and chat ids.
 */
package com.pelreza.ui.screens.activity

import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.matches.Match
import com.pelreza.ui.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat list's sections: matches and friends under their titles, a lone section without one,
 * a collapsed section as its title only.
 */
@RunWith(RobolectricTestRunner::class)
class ChatsAdapterTest {
    private val me = User.EMPTY.copy(id = "me")
    private val noTeam = Team(emptyList(), emptyList())
    /**
     * Does nothing, because no test clicks a row.
     */
    private val listener = object : ChatsAdapter.ChatOnClickListener {
        override fun onChatClicked(chat: Chat) = Unit
        override fun onChatTitleClicked(position: Int) = Unit
    }
    private val matchChat = chat("c1", ChatType.MATCH, ChatRole.SINGLE_INITIATOR, Match("m1", "c1", me, User.EMPTY.copy(id = "u2"), null, false))
    private val friendChat = chat("c2", ChatType.FRIEND, ChatRole.FRIEND, null)

    /**
     * Only the id, type, role and match vary; the other fields are empty, null, zero or the
     * current date.
     */
    private fun chat(id: String, type: ChatType, role: ChatRole, match: Match?) =
        Chat(id, mapOf(me to role), listOf("me"), type, Date(), emptyList(), 0, null, null, match, role, "me", null, null, null, emptyMap())

    /**
     * Each row becomes its Title's string resource or its chat id; a row of any other kind fails
     * the cast.
     */
    private fun rows(collapsed: List<ChatOrTitle.Title>, vararg chats: Chat): List<Any> =
        ChatsAdapter(listener, collapsed.toMutableList()).apply { submitChats(chats.toList(), noTeam) }.currentList
            .map { if (it is ChatOrTitle.Title) it.titleResource else (it as ChatOrTitle.Chat).chat.chatId }

    @Test
    fun chatsAreGroupedUnderTitles() {
        assertEquals(listOf(R.string.activity_matches, "c1", R.string.activity_friends, "c2"), rows(emptyList(), matchChat, friendChat))
    }

    @Test
    fun aLoneSectionHasNoTitleUnlessCollapsed() {
        // A friends section on its own, not collapsed, gives its chat without a title.
        assertEquals(listOf("c2"), rows(emptyList(), friendChat))
        // Collapsing the friends title hides its chat and leaves only the title.
        assertEquals(listOf(R.string.activity_friends), rows(listOf(ChatOrTitle.Title(R.string.activity_friends, collapsed = true)), friendChat))
    }
}
