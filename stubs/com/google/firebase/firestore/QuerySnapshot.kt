/*
 * Stand-in for Cloud Firestore's snapshots and listener types (not served here): the results of a
 * Query over the in-process store of FirebaseFirestore.
 */
package com.google.firebase.firestore

import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import java.util.Date

open class DocumentSnapshot internal constructor(val id: String, internal val fields: Map<String, Any?>) {

    /**
     * This stub looks up only a top-level key, so a dotted path such as "a.b" gives null here,
     * unlike Firestore, which reads the nested field.
     */
    operator fun get(field: String): Any? = fields[field]

    fun getString(field: String) = fields[field] as String?

    fun getBoolean(field: String) = fields[field] as Boolean?

    fun getDate(field: String): Date? = (fields[field] as Timestamp?)?.toDate()
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields)

class QuerySnapshot internal constructor(
    private val snapshots: List<QueryDocumentSnapshot>,
    val documentChanges: List<DocumentChange>
) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot> get() = snapshots

    override fun iterator() = snapshots.iterator()
}

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException internal constructor(message: String) : FirebaseException(message)
