/*
 * Keeps a live list of the signed-in user's chats in step with their Firestore chat documents.
 * Starting the watch launches a coroutine that subscribes to those documents, passes each snapshot
 * through a callback flow and merges it with the current list. Chats already held are kept or
 * refreshed, new or changed documents are built into Chat objects from Parse match and user data
 * and the user's team, and chats missing from the snapshot are dropped. The merged list is
 * published on the main thread through chats, and each merge reads the previous value, so
 * snapshots must be handled in order.
 */
package com.pelreza.data.watchers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import com.pelreza.data.api.firestore.FirestoreApi
import com.pelreza.data.api.firestore.FirestoreChat
import com.pelreza.data.api.firestore.toFriendChat
import com.pelreza.data.api.firestore.toMatchChat
import com.pelreza.data.api.firestore.toWingmanToChat
import com.pelreza.data.api.parse.ParseApiMatches
import com.pelreza.data.api.parse.ParseApiUser
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class ChatWatcher @Inject constructor(
    @ApplicationContext context: Context,
    private val coroutineScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val parseApiMatches: ParseApiMatches,
    private val parseApiUser: ParseApiUser,
    private val firestoreApi: FirestoreApi,
) :
    Watcher(context, coroutineScope, userRepository) {

    /**
     * Starts as an empty list, so the first snapshot merges against nothing; between snapshots
     * this value is the only record of the merged chats.
     */
    private val _chats = MutableLiveData<List<Chat>>(listOf())
    val chats: LiveData<List<Chat>> = _chats

    /**
     * The returned job is the collecting coroutine; cancelling it closes the flow, which removes
     * the Firestore listener.
     */
    override suspend fun startWatch(): Job {
        return refresh()
    }

    /**
     * Each call registers its own listener and collector, and every collector writes to the same
     * list.
     */
    fun refresh() = coroutineScope.launch(Dispatchers.IO) {
        val user = userRepository.getUser()

        val chatUpdates = callbackFlow {
            val listener =
                firestoreApi.subscribeToChatUpdates(user.id) { snapshot, _ ->
                    // The listener callback is not a coroutine, so the snapshot is handed to the
                    // flow and handled in order by the collector; trySend drops it if the flow
                    // has already closed.
                    trySend(snapshot)
                }
            // Runs when the collector is cancelled, so no snapshots arrive after the watch ends.
            awaitClose { listener.remove() }
        }

        // Snapshots are handled one at a time, and the list is set on the main thread before the
        // next snapshot is read, so each one builds on the latest chats.
        chatUpdates.collect { snapshot ->
            val chats = handleSnapshot(user, snapshot)
            withContext(Dispatchers.Main) { _chats.value = chats }
        }
    }

    private suspend fun handleSnapshot(
        user: User,
        snapshot: QuerySnapshot?
    ): List<Chat> {
        // Firestore passes a null snapshot together with an error; the error is ignored and the
        // current list is returned unchanged.
        if (snapshot == null) {
            return _chats.value!!
        }

        val currentChats = _chats.value ?: listOf()
        val snapshotChatIds = snapshot.documents.map { it.id }
        // Known chats that still have a document; a held chat missing from the snapshot is left
        // out here and so disappears from the result.
        val unchangedChats = currentChats.filter { snapshotChatIds.contains(it.chatId) }

        // Chats not known yet, plus known chats whose changed document needs an update
        val firestoreChats = snapshot.documentChanges
            .filter { snapshotDocument ->
                unchangedChats.none { snapshotDocument.document.id == it.chatId }
            }
            .map { FirestoreChat(it.document) } +
                snapshot
                    .documentChanges
                    .filter { it.type != DocumentChange.Type.REMOVED }
                    .filter { snapshotDocument ->
                        unchangedChats.any { snapshotDocument.document.id == it.chatId }
                    }
                    .map { FirestoreChat(it.document) }
                    .filter { it.needsUpdate(unchangedChats.first { existingChat -> it.id == existingChat.chatId }) }

        // Example: held chats A, B, C; snapshot documents A, B, D; changes D added and B modified
        // with needsUpdate true. unchangedChats is A, B and firestoreChats is D, B, so this leaves
        // A: D and B are built afresh, A is only refreshed below and C is dropped.
        val unchangedChatsToUpdate =
            unchangedChats.filter { unchangedChat ->
                !firestoreChats.map { it.id }.contains(unchangedChat.chatId)
            }

        // Building calls the Parse APIs, so it is skipped when no chat needs building.
        val newParsedChats = if (firestoreChats.isNotEmpty()) {
            parseNewChats(user, firestoreChats)
        } else {
            listOf()
        }

        // Chats without a document in the snapshot are dropped
        return (unchangedChatsToUpdate + newParsedChats).mapNotNull { chatToUpdate ->
            val document = snapshot.documents.firstOrNull { chatToUpdate.chatId == it.id } ?: return@mapNotNull null
            val firestoreChat = FirestoreChat(document)

            // readCounters is keyed by user id; with no entry for this user the previous unread
            // count is kept, while the last-message fields and hasSpoken are always taken from the
            // document.
            val unreadCount = firestoreChat.readCounters[user.id]

            chatToUpdate.copy(
                unreadCount = unreadCount?.toInt() ?: chatToUpdate.unreadCount,
                lastMessageSentAt = firestoreChat.lastMessageSentAt,
                lastMessage = firestoreChat.lastMessageSent,
                hasSpoken = firestoreChat.hasSpoken
            )
        }
    }

    private suspend fun parseNewChats(
        user: User,
        firestoreChats: List<FirestoreChat>
    ): List<Chat> {
        // Lookups are batched across all given chats: one match query by chat id and one user
        // query over every friend, member, single and wingman id without repeats, and each builder
        // below picks from these shared lists.
        val matches = parseApiMatches.getMatchesByChats(firestoreChats.map { it.id })
        val team = userRepository.getTeam(false)
        val parseUsers = parseApiUser.getUsers(
            firestoreChats.flatMap { chat ->
                (listOfNotNull(chat.initiatorFriendId, chat.recipientFriendId) +
                        chat.userIds + chat.singles + chat.wingmen)
            }.distinct()
        )

        // Chats without a type get one derived from the team, listed ahead of the original chats
        val persistedChats = firestoreChats.filter { it.type == null }.map {
            // The enum name is compared case-insensitively below, so a derived FRIEND or MATCH
            // lands in the friend or match list, while the untyped original also stays in the
            // list.
            it.copy(type = calculateChatType(team, it).name)
        } + firestoreChats

        val matchChats = persistedChats.filter { it.type.equals("match", ignoreCase = true) }
        val matchChatIds = matches.mapNotNull { parseMatch -> parseMatch.chatId }
        // Chats linked to a Parse match count as match chats whatever their stored type, unless
        // they are wingman chats.
        val unsetTypeMatchChats = firestoreChats.filter {
            matchChatIds.contains(it.id) &&
                    !it.type.equals("wingmanToSingle", ignoreCase = true) &&
                    !it.type.equals("wingmanToWingman")
        }
        // distinct removes only equal entries; a typed copy and its untyped original can both
        // remain and are merged by chat id at the end.
        val allMatchChats = (matchChats + unsetTypeMatchChats).distinct()

        val friendChats = persistedChats.filter {
            it.type.equals(
                "friend",
                ignoreCase = true
            )
        }
        val wingmanToWingmanChats = firestoreChats.filter {
            it.type.equals(
                "wingmanToWingman",
                ignoreCase = true
            )
        }
        val wingmanToSingleChats = firestoreChats.filter {
            it.type.equals(
                "wingmanToSingle",
                ignoreCase = true
            )
        }

        // A match chat without a Parse match is dropped, as is a friend chat with fewer than two
        // known users; wingman chats get their match, possibly null, and the builder decides
        // whether to keep them.
        val chats = allMatchChats.mapNotNull { firestoreChat ->
            val match = matches.find { it.chatId == firestoreChat.id }
            match?.let { firestoreChat.toMatchChat(user, team, parseUsers, it) }
        } + friendChats.mapNotNull { firestoreChat ->
            val chatParseUsers = parseUsers.filter { firestoreChat.userIds.contains(it.id) }
            if (chatParseUsers.size < 2) {
                null
            } else {
                firestoreChat.toFriendChat(user, chatParseUsers)
            }
        } + wingmanToWingmanChats.mapNotNull { firestoreChat ->
            val match = matches.find { it.chatId == firestoreChat.id }
            firestoreChat.toWingmanToChat(
                user,
                parseUsers,
                ChatType.WINGMAN_TO_WINGMAN,
                match
            )
        } + wingmanToSingleChats.mapNotNull { firestoreChat ->
            val match = matches.find { it.chatId == firestoreChat.id }
            firestoreChat.toWingmanToChat(
                user,
                parseUsers,
                ChatType.WINGMAN_TO_SINGLE,
                match
            )
        }

        // distinctBy keeps the first chat per id, so a match build wins over friend, then
        // wingman-to-wingman, then wingman-to-single builds of the same document.
        return chats.distinctBy {
            it.chatId
        }
    }

    /**
     * Used only for chats stored without a type.
     */
    private fun calculateChatType(team: Team, firestoreChat: FirestoreChat): ChatType {
        val activeFriendIds = team.activeFriends.map { it.id }

        // A two-person chat with any member among the team's active friends is a friend chat.
        // Example: userIds [u1, f1] with f1 active gives FRIEND; [u1, f1, x] gives MATCH because
        // the size check fails.
        firestoreChat.userIds.forEach { userId ->
            if (activeFriendIds.contains(userId) && firestoreChat.userIds.size == 2) {
                return ChatType.FRIEND
            }
        }

        // Any other chat, with no active friend or more than two members, defaults to MATCH.
        return ChatType.MATCH
    }
}
