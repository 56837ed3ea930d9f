package com.google.firebase.firestore

import android.os.Looper
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat jobs' reads (query, paging, listeners) see what the backend writes with set/update. */
@RunWith(RobolectricTestRunner::class)
class ChatStoreTest {

    @Test
    fun queriesAndListenersSeeDocumentsWrittenWithSet() {
        val chats = Firebase.firestore.collection("chats")
        val changes = mutableListOf<String>()
        val registration = chats.whereArrayContains("users", "u1")
            .addSnapshotListener { snapshot, _ -> snapshot!!.documentChanges.forEach { changes += "${it.type} ${it.document.id}" } }
        val chat = chats.document("c1")
        chat.set(mapOf("users" to listOf("u1", "u2"), "createdAt" to Date(0)))
        chats.document("c2").set(mapOf("users" to listOf("u2")))
        chat.update(mapOf("lastMessage" to "m4"))
        (1..4).forEach { chat.collection("messages").document().set(mapOf("text" to "m$it", "sentAt" to Date(it * 1000L))) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("ADDED c1", "MODIFIED c1"), changes)
        val page = chat.collection("messages").orderBy("sentAt", Query.Direction.DESCENDING).limit(2)
            .startAfter(Timestamp(Date(4000))).get().result
        assertEquals(listOf("m3", "m2"), page.map { it.getString("text") })
        assertEquals(Date(3000), page.first().getDate("sentAt"))
        registration.remove()
    }
}
