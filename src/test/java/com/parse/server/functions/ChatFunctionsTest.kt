package com.parse.server.functions

import android.os.Looper
import com.evvivan.wingman.R
import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.firestore.FirestoreApi
import com.pelreza.data.api.firestore.FirestoreChat
import com.pelreza.data.api.parse.ParseApiChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatFunctionsTest {
    private val chat = ParseApiChat()
    private val firestore by lazy { FirestoreApi(context.getString(R.string.chat_collection_name)) }

    @Before
    fun setUp() = ParseBackend.init()

    private fun open(wingman: ParseUser, mySingle: ParseUser, other: ParseUser) =
        app { chat.getChatIdForSingle(wingman.objectId, other.objectId, mySingle.objectId) }

    @Test
    fun wingmansChatReachesTheOtherSinglesListenerWithTheMessageAndUnreadCount() {
        val mySingle = signUp()
        val other = signUp()
        val seen = mutableListOf<List<FirestoreChat>>()
        val registration = firestore.subscribeToChatUpdates(other.objectId) { snapshot, _ -> seen += snapshot!!.documents.map(::FirestoreChat) }
        val wingman = signUp()
        val chatId = open(wingman, mySingle, other)
        assertEquals(chatId, open(wingman, mySingle, other))
        app { chat.sendMessage(chatId, "Hi, meet my friend") }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(wingman.objectId to "Hi, meet my friend"), app { firestore.getMessages(chatId, null, 10) }.map { it.from to it.text })
        val sent = seen.last().single()
        assertEquals(listOf("wingmanToSingle", wingman.objectId, mySingle.objectId, "Hi, meet my friend"),
            listOf(sent.type, sent.initiatorId, sent.initiatorFriendId, sent.lastMessageSent))
        assertEquals(mapOf(wingman.objectId to 0L, other.objectId to 1L) to setOf(wingman.objectId), sent.readCounters to sent.hasSpoken.keys)

        signIn(other)
        app { chat.markUserChatAsRead(chatId) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, seen.last().single().readCounters[other.objectId])
        app { chat.leaveChat(chatId) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(seen.last().isEmpty())
        registration.remove()
    }

    @Test
    fun onlyItsInitiatorOpensAChatAndOnlyItsUsersWriteToIt() {
        val mySingle = signUp()
        val other = signUp()
        val wingman = signUp()
        val chatId = open(wingman, mySingle, other)

        signIn(mySingle)
        failure { chat.sendMessage(chatId, "Hello") }
        failure { chat.getChatIdForSingle(wingman.objectId, other.objectId, mySingle.objectId) }
    }
}
