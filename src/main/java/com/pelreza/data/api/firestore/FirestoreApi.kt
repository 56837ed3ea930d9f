/*
 * Wraps Firestore access for chats and their messages, using the collection name injected through
 * ChatCollectionNameQualifier. Chat subscriptions and message queries both start from that
 * collection. Each chat document has a "messages" subcollection. Live message listeners and
 * one-shot message fetches share one private query builder, so both page and order messages the
 * same way. Listener methods return a ListenerRegistration that the caller must remove to stop
 * updates.
 */
package com.pelreza.data.api.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.firestoreSettings
import com.google.firebase.ktx.Firebase
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class FirestoreApi @Inject constructor(
    @ChatCollectionNameQualifier
    private val chatCollectionName: String
) {

    private val chatDb = Firebase.firestore.apply {
        // Turns on Firestore's local disk cache for this instance, so listeners and get() can be
        // answered from cached data.
        firestoreSettings = firestoreSettings { setPersistenceEnabled(true) }
    }

    /**
     * Matches every chat whose "users" array contains userId. The raw snapshot and error go to the
     * caller unchanged.
     */
    fun subscribeToChatUpdates(
        userId: String,
        onUpdate: (querySnapshot: QuerySnapshot?, firebaseFirestoreException: FirebaseFirestoreException?) -> Unit
    ): ListenerRegistration = chatDb.collection(chatCollectionName)
        .whereArrayContains("users", userId)
        .addSnapshotListener { querySnapshot, error ->
            onUpdate(querySnapshot, error)
        }

    /**
     * Only ADDED changes are forwarded, so edits and deletions of messages never reach the
     * listener. When the snapshot is null, which happens on error, the listener gets an empty list
     * together with the error.
     */
    fun addListenerToChat(
        chatId: String,
        startAtDate: Date?,
        limit: Long,
        listener: (
            messages: List<FirestoreMessage>,
            error: FirebaseFirestoreException?
        ) -> Unit
    ): ListenerRegistration =
        getMessagesQuery(chatId, startAtDate, limit)
            .addSnapshotListener { messages, error ->
                listener(
                    messages
                        ?.documentChanges
                        ?.filter { it.type == DocumentChange.Type.ADDED }
                        ?.map { FirestoreMessage(it) }
                        ?: emptyList(),
                    error
                )
            }

    /**
     * Runs the same query once and suspends until it completes. A failed task surfaces as an
     * exception from await().
     */
    suspend fun getMessages(
        chatId: String,
        startAtDate: Date?,
        limit: Long
    ): List<FirestoreMessage> =
        getMessagesQuery(chatId, startAtDate, limit)
            .get()
            .await()
            .map { FirestoreMessage(it) }

    /**
     * Newest messages come first. At most limit documents are returned.
     */
    private fun getMessagesQuery(
        chatId: String,
        startAtDate: Date?,
        limit: Long
    ): Query {
        return chatDb.collection(chatCollectionName).document(chatId)
            .collection("messages")
            .orderBy("sentAt", Query.Direction.DESCENDING)
            .limit(limit)
            .let { query ->
                if (startAtDate != null) {
                    // With the descending order, startAfter skips everything at or newer than
                    // startAtDate, which pages backwards. For example, with limit 20 and the
                    // sentAt of the oldest loaded message, this gives the next 20 older messages.
                    query.startAfter(Timestamp(startAtDate))
                } else {
                    query
                }
            }
    }

}
