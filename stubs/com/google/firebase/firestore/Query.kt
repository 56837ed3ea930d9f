/*
 * Stand-in for Cloud Firestore's references and queries (not served here): a Query is evaluated
 * over the in-process store of FirebaseFirestore; DocumentReference writes into it.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore.Companion.stored

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(DocumentSnapshot) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val cursor: List<Any?>? = null,
    private val limit: Long? = null
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereArrayContains(field: String, value: Any): Query =
        copy(filters = filters + { (it[field] as? List<*>)?.contains(stored(value)) == true })

    fun orderBy(field: String, direction: Direction): Query = copy(orders = orders + (field to direction))

    /**
     * No check is made here, unlike Firestore, which throws IllegalArgumentException for a limit
     * that is not positive.
     */
    fun limit(limit: Long): Query = copy(limit = limit)

    /**
     * Values beyond the number of orderBy clauses are dropped by the zip in select, unlike
     * Firestore, which throws for too many cursor values.
     */
    fun startAfter(vararg fieldValues: Any): Query = copy(cursor = fieldValues.map(::stored))

    /**
     * The task is already complete when returned, unlike Firestore's, which completes later.
     */
    fun get(): Task<QuerySnapshot> = firestore.query(this)
        .let { Tasks.forResult(QuerySnapshot(it, it.map { document -> DocumentChange(DocumentChange.Type.ADDED, document) })) }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration = firestore.listen(this, listener)

    /** Filters, orders (documents lacking an orderBy field are left out), applies the cursor and the limit. */
    internal fun select(documents: List<QueryDocumentSnapshot>): List<QueryDocumentSnapshot> = documents
        .filter { document -> filters.all { it(document) } && orders.all { document.fields.containsKey(it.first) } }
        .sortedWith { a, b -> orders.map { compare(a, b[it.first], it) }.firstOrNull { it != 0 } ?: 0 }
        .filter { document -> cursor == null || cursor.zip(orders).map { compare(document, it.first, it.second) }.firstOrNull { it != 0 } ?: 0 > 0 }
        .let { if (limit == null) it else it.take(limit.toInt()) }

    /** Compares document's value of the ordered field with value, in the order's direction. */
    private fun compare(document: DocumentSnapshot, value: Any?, order: Pair<String, Direction>): Int {
        val a = document[order.first]
        val result = if (a is Number && value is Number) a.toDouble().compareTo(value.toDouble())
        else compareValues(a as Comparable<Any>?, value as Comparable<Any>?)
        return if (order.second == Direction.DESCENDING) -result else result
    }

    private fun copy(
        filters: List<(DocumentSnapshot) -> Boolean> = this.filters,
        orders: List<Pair<String, Direction>> = this.orders,
        cursor: List<Any?>? = this.cursor,
        limit: Long? = this.limit
    ) = Query(firestore, path, filters, orders, cursor, limit)
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {

    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    /** A new document with a random id, as the real SDK makes them. */
    fun document() = document((1..20).map { ID_CHARS.random() }.joinToString(""))

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {

    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun set(data: Map<String, Any?>): Task<Void> = firestore.write(path, data)

    /** Merges the given top-level fields into the document; fails if there is no document. */
    fun update(data: Map<String, Any?>): Task<Void> = firestore.write(path, data, merge = true)

    fun delete(): Task<Void> = firestore.write(path, null)
}
