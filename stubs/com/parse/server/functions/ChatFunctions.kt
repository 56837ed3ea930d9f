/*
 * Part of the Parse server stand-in (com.parse.server): the app's cloud functions of the chats.
 * The chats are documents of the Cloud Firestore stand-in, in the collection the app's
 * chat_collection_name setting names, with their messages beneath; the app only reads and listens
 * to them, and these functions write them: who is in a chat, its messages, the last one, who has
 * spoken and each user's count of unread messages.
 */
package com.parse.server.functions

import com.evvivan.wingman.R
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.parse.Parse
import com.parse.ParseUser
import java.util.Date

internal val chatFunctions = mapOf<String, CloudFunction>(
    "getChatIdForSingle" to ::chatIdFor,
    "getChatIdForWingman" to ::chatIdFor,
    "sendChatMessage" to { p, u ->
        val me = u.orFail().objectId
        val chat = chat(p["chatId"] as? String, u)
        val text = p.string("message")
        val now = Date()
        chats().document(chat.id).collection("messages").document().set(mapOf("from" to me, "isSystem" to false, "sentAt" to now, "text" to text))
        chats().document(chat.id).update(mapOf("lastMessage" to text, "lastMessageSent" to now,
            "hasSpoken" to (chat["hasSpoken"] as? Map<*, *>).orEmpty() + (me to now),
            "readCounters" to chat.users.associateWith { if (it == me) 0L else (chat.readCounters[it] as? Long ?: 0L) + 1 }))
        Unit
    },
    "markUserChatAsRead" to { p, u ->
        val chat = chat(p["chatId"] as? String, u)
        chats().document(chat.id).update(mapOf("readCounters" to chat.readCounters + (u!!.objectId to 0L)))
        Unit
    },
    "leaveChat" to { p, u ->
        leave(chat(p["chatId"] as? String, u), u!!.objectId)
        Unit
    },
)

/** The chat collection, named by the app's setting. */
internal fun chats() = FirebaseFirestore.getInstance().collection(Parse.getApplicationContext().getString(R.string.chat_collection_name))

/** The chat chatId, which caller must be in. */
internal fun chat(chatId: String?, caller: ParseUser?): DocumentSnapshot = caller.orFail().objectId.let { me ->
    chats().whereArrayContains("users", me).get().result.firstOrNull { it.id == chatId } ?: fail("No chat $chatId of $me.")
}

/** Opens a chat of fields, its users with nothing unread; returns its id. */
internal fun openChat(fields: Map<String, Any?>): String = chats().document().apply {
    set(fields + mapOf("createdAt" to Date(), "readCounters" to (fields["users"] as List<*>).associateWith { 0L }, "hasSpoken" to emptyMap<String, Any>()))
}.id

internal fun leave(chat: DocumentSnapshot, userId: String) =
    chats().document(chat.id).update(mapOf("users" to chat.users - userId, "readCounters" to chat.readCounters - userId))

internal fun deleteChat(chatId: String) = chats().document(chatId).run {
    collection("messages").get().result.forEach { collection("messages").document(it.id).delete() }
    delete()
}

private val DocumentSnapshot.users get() = (get("users") as List<*>).map { it as String }

private val DocumentSnapshot.readCounters get() = (get("readCounters") as? Map<*, *>).orEmpty().mapKeys { it.key as String }

/**
 * The chat the params' metadata describes, between the caller (its initiator) and its recipient:
 * the one they have of its type and singles, else a new one.
 */
private fun chatIdFor(p: Map<String, Any?>, caller: ParseUser?): String {
    val me = caller.orFail().objectId
    val metadata = (p["metadata"] as? Map<*, *> ?: fail("Missing parameter: metadata.")).mapKeys { it.key as String }
    if (metadata["initiatorId"] != me) fail("Only its initiator opens a chat.")
    val users = listOf(me, user(metadata["recipientId"] as? String).objectId)
    val singles = (metadata["singleIds"] as? List<*>).orEmpty()
    (singles + (metadata["wingmanIds"] as? List<*>).orEmpty()).forEach { user(it as? String) }
    return chats().whereArrayContains("users", me).get().result.firstOrNull {
        it["type"] == metadata["type"] && it.users.toSet() == users.toSet() && (it["singleIds"] as? List<*>).orEmpty().toSet() == singles.toSet()
    }?.id ?: openChat(metadata + ("users" to users))
}
