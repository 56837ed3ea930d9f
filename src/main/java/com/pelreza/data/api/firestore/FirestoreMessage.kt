/*
 * Turns a Firestore message document, with the change type that delivered it when known, into a
 * flat record that converts to a domain Message.
 */
package com.pelreza.data.api.firestore

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.Message
import java.util.Date

data class FirestoreMessage(
    val id: String,
    val from: String?,
    val isSystem: Boolean,
    val sentAt: Date,
    val text: String,
    val changeType: DocumentChange.Type?
) {
    /**
     * Missing isSystem becomes false and missing text becomes empty, but a missing sentAt date
     * throws.
     */
    constructor(document: DocumentSnapshot, changeType: DocumentChange.Type?) : this(
        document.id,
        document.getString("from"),
        document.getBoolean("isSystem") ?: false,
        document.getDate("sentAt")!!,
        document.getString("text") ?: "",
        changeType
    )

    constructor(document: DocumentSnapshot) : this(document, null)

    constructor(change: DocumentChange) : this(change.document, change.type)

    /**
     * The sender is the first user key in allPossibleUsers whose id equals from, else null; the
     * fifth argument is always false.
     */
    fun toMessage(chat: Chat) = Message(
        id,
        chat.allPossibleUsers.keys.firstOrNull { it.id == from },
        isSystem,
        sentAt,
        false,
        text
    )
}
