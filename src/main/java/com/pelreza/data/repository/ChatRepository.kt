/*
 * Serves chats and messages from three sources. ChatWatcher keeps the cached chat list as
 * LiveData. ParseApi resolves chat ids, sends messages, marks chats read and leaves chats.
 * FirestoreApi reads messages once or as a live stream. Lookups check the watcher's current cache
 * first, and build a placeholder from Chat.EMPTY when the id is not cached yet.
 */
package com.pelreza.data.repository

import androidx.lifecycle.LiveData
import com.pelreza.data.api.firestore.FirestoreApi
import com.pelreza.data.api.parse.ParseApi
import com.pelreza.data.watchers.ChatWatcher
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.chat.Message
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatRepository @Inject constructor(
    private val parseApi: ParseApi,
    private val firestoreApi: FirestoreApi,
    private val chatWatcher: ChatWatcher
) {

    fun refreshChatHistory() {
        chatWatcher.refresh()
    }

    fun getChatCache(): LiveData<List<Chat>> = chatWatcher.chats

    /**
     * Each subscription registers its own Firestore listener and maps every snapshot to Messages
     * of this chat. The listener's second argument is ignored.
     */
    fun addListenerToChat(
        chat: Chat,
        startAtDate: Date?,
        limit: Int
    ): Observable<List<Message>> = Observable.create<List<Message>> { emitter ->
        val listenerRegistration = firestoreApi.addListenerToChat(
            chatId = chat.chatId,
            startAtDate = startAtDate,
            limit = limit.toLong(),
            listener = { firestoreMessages, _ ->
                emitter.onNext(firestoreMessages.map { it.toMessage(chat) })
            }
        )
        // Disposing the subscription removes the Firestore registration, so the listener does not
        // outlive its subscriber.
        emitter.setCancellable {
            listenerRegistration.remove()
        }
    }

    suspend fun getChatIdForSingle(
        myId: String,
        otherSingle: String,
        mySingle: String
    ): Chat {
        val chatId =
            parseApi.onChat().getChatIdForSingle(myId, otherSingle, mySingle)
        // On a cache miss, the placeholder lists only the caller, as WINGMAN_INITIATOR, plus both
        // ids in users. mySingle is sent to the server but not stored.
        return chatWatcher.chats.value?.find { it.chatId == chatId } ?: Chat.EMPTY.copy(
            chatId = chatId,
            allPossibleUsers = mapOf(User.EMPTY.copy(id = myId) to ChatRole.WINGMAN_INITIATOR),
            users = listOf(myId, otherSingle),
            type = ChatType.WINGMAN_TO_SINGLE
        )
    }

    suspend fun getChatIdForWingman(
        myId: String,
        otherSingle: String,
        otherWingman: String,
        mySingle: String? = null
    ): Chat {
        val chatId = parseApi.onChat()
            .getChatIdForWingman(myId, otherSingle, otherWingman, mySingle)
        return chatWatcher.chats.value?.find { it.chatId == chatId } ?: Chat.EMPTY.copy(
            chatId = chatId,
            allPossibleUsers = mapOf(
                User.EMPTY.copy(id = myId) to if (mySingle == null) {
                    ChatRole.SINGLE_INITIATOR
                } else {
                    ChatRole.WINGMAN_INITIATOR
                }
            ),
            users = listOf(myId, otherWingman),
            type = if (mySingle == null) {
                ChatType.WINGMAN_TO_SINGLE
            } else {
                ChatType.WINGMAN_TO_WINGMAN
            },
        )
    }

    suspend fun getMessages(
        chat: Chat,
        startAtDate: Date?,
        limit: Int
    ): List<Message> {
        // The messages are sorted by sentAt in ascending order here, whatever order Firestore
        // returns them in.
        return firestoreApi.getMessages(
            chatId = chat.chatId,
            startAtDate = startAtDate,
            limit = limit.toLong()
        ).map { it.toMessage(chat = chat) }.sortedBy { it.sentAt }
    }

    suspend fun sendMessage(
        chat: Chat,
        message: String
    ) {
        parseApi.onChat().sendMessage(
            chatId = chat.chatId,
            message = message
        )
    }

    suspend fun markRead(chatId: String) = parseApi.onChat().markUserChatAsRead(chatId)

    suspend fun leaveChat(chatId: String) = parseApi.onChat().leaveChat(chatId)

    fun getChat(
        id: String?,
        users: List<String> = emptyList(),
        chatType: ChatType? = null
    ): Chat? {
        // This uses whatever the watcher has loaded so far; before any load the list is empty, so
        // the method returns null.
        val chats = chatWatcher.chats.value.orEmpty()
        // Otherwise fall back to a chat that shares any of the given users
        return chats.firstOrNull { it.chatId == id } ?: chats.firstOrNull {
            // For example, users [a, b] with a null chatType matches the first cached chat
            // containing a or b, whatever its type. With the default empty list, this fallback
            // never matches.
            it.users.any { user -> user in users } && (chatType == null || it.type == chatType)
        }
    }
}
