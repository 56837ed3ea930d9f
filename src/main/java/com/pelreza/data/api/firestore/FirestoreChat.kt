package com.pelreza.data.api.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.pelreza.domain.model.chat.Chat
import java.util.Date

data class FirestoreChat(
    val id: String,
    val userIds: List<String>,
    val wingmen: List<String>,
    val singles: List<String>,
    val createdAt: Date,
    val readCounters: Map<String, Long>,
    val lastMessageSentAt: Date?,
    val lastMessageSent: String?,
    val type: String?,
    val recipientId: String?,
    val initiatorId: String?,
    val pendingMatch: String?,
    val recipientFriendId: String?,
    val initiatorFriendId: String?,
    val hasSpoken: Map<String, Date>

) {

    /**
     * A missing createdAt falls back to the epoch rather than failing.
     */
    constructor(document: DocumentSnapshot) : this(
        id = document.id,
        userIds = document.usersOf(),
        wingmen = document.wingmenOf(),
        singles = document.singlesOf(),
        createdAt = document.getDate("createdAt") ?: Date(0),
        readCounters = document.readCountersOf(),
        lastMessageSentAt = document.getDate("lastMessageSent"),
        lastMessageSent = document.getString("lastMessage"),
        type = document.getString("type"),
        recipientId = document.getString("recipientId"),
        initiatorId = document.getString("initiatorId"),
        pendingMatch = document.getString("pendingMatch"),
        recipientFriendId = document.getString("recipientFriendId"),
        initiatorFriendId = document.getString("initiatorFriendId"),
        hasSpoken = document.hasSpokenOf()
    )

    /**
     * Only member count and pendingMatch are compared; other field changes do not count as an
     * update.
     */
    fun needsUpdate(chat: Chat): Boolean =
        userIds.size != chat.users.size ||
            pendingMatch != chat.pendingMatch

    companion object {
        private fun DocumentSnapshot.usersOf(): List<String> =
            (get("users") as? List<*> ?: emptyList<Any?>()).filterIsInstance<String>()

        private fun DocumentSnapshot.wingmenOf(): List<String> =
            (get("wingmanIds") as? List<String>)
                ?: listOfNotNull(getString("wingman"))

        private fun DocumentSnapshot.singlesOf(): List<String> =
            get("singleIds") as? List<String> ?: emptyList()

        private fun DocumentSnapshot.readCountersOf(): Map<String, Long> =
            ((get("readCounters") ?: emptyMap<String, Long>()) as Map<String, Long>)

        private fun DocumentSnapshot.hasSpokenOf(): Map<String, Date> =
            (get("hasSpoken") as? Map<String, Timestamp>)?.mapValues { it.value.toDate() }
                ?: emptyMap()

    }

}
