package com.parse.server.functions

import android.os.Looper
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Query
import com.parse.ParseException
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatFunctionsTest {
    @Before
    fun setUp() = startParse()

    private fun openChat(wingman: ParseUser, mySingle: ParseUser, otherSingle: ParseUser) = call<String>("getChatIdForSingle",
        "singleFriendId" to mySingle.objectId, "singleId" to otherSingle.objectId, "metadata" to mapOf("type" to "wingmanToSingle",
            "singleIds" to listOf(mySingle.objectId, otherSingle.objectId), "wingmanIds" to listOf(wingman.objectId),
            "initiatorId" to wingman.objectId, "recipientId" to otherSingle.objectId, "initiatorFriendId" to mySingle.objectId))

    @Test
    fun wingmansChatReachesTheOtherSinglesListenersWithTheMessageAndUnreadCount() {
        val mySingle = signUp()
        val other = signUp()
        val changes = mutableListOf<DocumentChange.Type>()
        val registration = chats().whereArrayContains("users", other.objectId).addSnapshotListener { snapshot, _ -> snapshot!!.documentChanges.forEach { changes += it.type } }
        val wingman = signUp()
        val chatId = openChat(wingman, mySingle, other)
        assertEquals(chatId, openChat(wingman, mySingle, other))
        call<Any?>("sendChatMessage", "chatId" to chatId, "message" to "Hi, meet my friend")

        val messages = chats().document(chatId).collection("messages").orderBy("sentAt", Query.Direction.DESCENDING).limit(10).get().result
        assertEquals(listOf(wingman.objectId to "Hi, meet my friend"), messages.map { it.getString("from") to it.getString("text") })
        var chat = chats().whereArrayContains("users", other.objectId).get().result.single()
        assertEquals(mapOf(wingman.objectId to 0L, other.objectId to 1L), chat["readCounters"])
        assertEquals("Hi, meet my friend" to mySingle.objectId, chat.getString("lastMessage") to chat.getString("initiatorFriendId"))

        signIn(other)
        call<Any?>("markUserChatAsRead", "chatId" to chatId)
        chat = chats().whereArrayContains("users", other.objectId).get().result.single()
        assertEquals(0L, (chat["readCounters"] as Map<*, *>)[other.objectId])
        call<Any?>("leaveChat", "chatId" to chatId)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DocumentChange.Type.REMOVED, changes.last())
        assertEquals(DocumentChange.Type.ADDED, changes.first())
        registration.remove()
    }

    @Test
    fun onlyItsInitiatorOpensAChatAndOnlyItsUsersWriteToIt() {
        val mySingle = signUp()
        val other = signUp()
        val wingman = signUp()
        val chatId = openChat(wingman, mySingle, other)

        signIn(mySingle)
        assertEquals(ParseException.SCRIPT_ERROR, failure("sendChatMessage", "chatId" to chatId, "message" to "Hello").code)
        assertEquals(ParseException.SCRIPT_ERROR, assertThrows(ParseException::class.java) { openChat(wingman, mySingle, other) }.code)
    }
}
