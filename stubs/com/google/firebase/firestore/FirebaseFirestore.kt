/*
 * Stand-in for Cloud Firestore (not served here): an in-process document store, one per process.
 * The Parse backend stand-in writes the chat documents and messages into it (DocumentReference
 * set/update/delete); the app queries it and listens to it. Writes notify the snapshot listeners,
 * which are called on the main looper as the real SDK does. Values are kept as the real SDK
 * returns them: Timestamp for dates, Long for whole numbers, Double for the others.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import java.util.Date

class FirebaseFirestore private constructor() {

    /**
     * Nothing here reads this, and it can be replaced at any time; Firestore throws
     * IllegalStateException when settings change after the instance is first used.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    /** Document path ("chats/abc/messages/xyz") to its fields; sorted, so a collection lists by id. */
    private val documents = sortedMapOf<String, Map<String, Any?>>()
    private val listeners = mutableListOf<SnapshotListener>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /** The store holds the server's data and no local cache, so there is nothing to clear. */
    fun clearPersistence(): Task<Void> = Tasks.forResult(null)

    @Synchronized
    internal fun query(query: Query): List<QueryDocumentSnapshot> = query.select(
        documents.filterKeys { it.substringBeforeLast('/') == query.path }
            .map { (path, fields) -> QueryDocumentSnapshot(path.substringAfterLast('/'), fields) }
    )

    /** Sets (fields), merges into (merge) or deletes (null fields) the document at path. */
    @Synchronized
    internal fun write(path: String, fields: Map<String, Any?>?, merge: Boolean = false): Task<Void> {
        val old = documents[path]
        if (merge && old == null) return Tasks.forException(FirebaseFirestoreException("No document to update: $path"))
        if (fields == null) documents.remove(path)
        else documents[path] = (if (merge) old!! else emptyMap()) + fields.mapValues { stored(it.value) }
        listeners.forEach { it.refresh() }
        return Tasks.forResult(null)
    }

    @Synchronized
    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration =
        SnapshotListener(query, listener).also { listeners += it; it.refresh() }

    /** First call: every matching document as ADDED; then only the changes since the last call. */
    private inner class SnapshotListener(
        val query: Query,
        val listener: EventListener<QuerySnapshot>
    ) : ListenerRegistration {
        private var last: List<QueryDocumentSnapshot>? = null
        @Volatile private var active = true

        fun refresh() {
            val now = this@FirebaseFirestore.query(query)
            val before = last.orEmpty().associateBy { it.id }
            val changes = last.orEmpty().filter { old -> now.none { it.id == old.id } }
                .map { DocumentChange(DocumentChange.Type.REMOVED, it) } +
                now.mapNotNull { document ->
                    when (before[document.id]?.fields) {
                        null -> DocumentChange.Type.ADDED
                        document.fields -> null
                        else -> DocumentChange.Type.MODIFIED
                    }?.let { DocumentChange(it, document) }
                }
            if (last != null && changes.isEmpty()) return
            last = now
            val snapshot = QuerySnapshot(now, changes)
            // The error argument is always null here; Firestore can deliver an exception instead,
            // such as on denied permission, and that ends the listener.
            Handler(Looper.getMainLooper()).post { if (active) listener.onEvent(snapshot, null) }
        }

        override fun remove() {
            active = false
            synchronized(this@FirebaseFirestore) { listeners -= this }
        }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance

        /** A value as the real SDK stores it. */
        internal fun stored(value: Any?): Any? = when (value) {
            is Date -> Timestamp(value)
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is Map<*, *> -> value.entries.associate { it.key as String to stored(it.value) }
            is List<*> -> value.map(::stored)
            else -> value
        }
    }
}

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        private var persistenceEnabled = true

        fun setPersistenceEnabled(value: Boolean) = apply { persistenceEnabled = value }

        fun build() = FirebaseFirestoreSettings(persistenceEnabled)
    }
}
