/*
 * Maps a Firestore chat document into FirestoreChat, with fallbacks for missing or loosely typed
 * fields. It then turns that into a domain Chat for one of three kinds: match chats, friend chats
 * and chats typed by the caller. Each conversion assigns a ChatRole to the users involved and
 * works out the current user's own role. It takes the current user's read counter from
 * readCounters, defaulting to 0.
 */
package com.pelreza.data.api.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.matches.Match
import java.util.Date
import timber.log.Timber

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
     * A missing createdAt falls back to the epoch. The last message's date is read from
     * "lastMessageSent" and its text from "lastMessage".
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
     * Compares only the member count and pendingMatch, so other changes do not count. For example,
     * 3 userIds against a Chat with 2 users gives true.
     */
    fun needsUpdate(chat: Chat): Boolean =
        userIds.size != chat.users.size ||
            pendingMatch != chat.pendingMatch

    companion object {
        /**
         * Drops non-String entries, and a missing field gives an empty list.
         */
        private fun DocumentSnapshot.usersOf(): List<String> =
            (get("users") as? List<*> ?: emptyList<Any?>()).filterIsInstance<String>()

        /**
         * Prefers the "wingmanIds" list, then the single "wingman" field as a one-item list, and
         * otherwise an empty list.
         */
        private fun DocumentSnapshot.wingmenOf(): List<String> =
            (get("wingmanIds") as? List<String>)
                ?: listOfNotNull(getString("wingman"))

        private fun DocumentSnapshot.singlesOf(): List<String> =
            get("singleIds") as? List<String> ?: emptyList()

        /**
         * A missing field gives an empty map.
         */
        private fun DocumentSnapshot.readCountersOf(): Map<String, Long> =
            ((get("readCounters") ?: emptyMap<String, Long>()) as Map<String, Long>)

        /**
         * Converts each Firestore Timestamp to a Date, and a missing or non-map field gives an
         * empty map.
         */
        private fun DocumentSnapshot.hasSpokenOf(): Map<String, Date> =
            (get("hasSpoken") as? Map<String, Timestamp>)?.mapValues { it.value.toDate() }
                ?: emptyMap()

    }

}

internal fun FirestoreChat.toMatchChat(
    me: User,
    myTeam: Team,
    allUsers: List<User>,
    match: Match
): Chat? {
    val role = when {
        match.wingman?.id == me.id && match.singleIntroduce != true -> ChatRole.WINGMAN_INITIATOR
        me.id !in wingmen -> {
            if (match.user1.id != me.id && match.user2.id != me.id)
                throw IllegalStateException("User in match chat must be a wingman or one of the singles")
            // A single whose active wingman made the match, or who introduced themselves, is on the
            // side that started it, so is the initiator; otherwise they were introduced to.
            if (myTeam.activeWingman.any { rel -> rel.wingman.id == match.wingman?.id } || initiatorId == me.id) {
                ChatRole.SINGLE_INITIATOR
            } else {
                ChatRole.SINGLE_RECIPIENT
            }
        }
        else -> ChatRole.WINGMAN_OTHER
    }

    // find my single friend taking part in this match
    val rel = myTeam.activeSingleFriends.firstOrNull { rel -> rel.singleFriend.id == match.user1.id || rel.singleFriend.id == match.user2.id }
    val myFriend = if (role.isWingman()) {
        rel?.singleFriend ?: return null
        // I'm the wingman, use my single friend in the match
    } else {
        me
        // I'm one of the singles, use myself
    }
    // The other single is whichever matched user is not myFriend.
    val otherSingle = if (match.user1.id == myFriend.id) match.user2 else match.user1

    // When my role counts as initiating, myFriend's side is the initiator and the other single is
    // the recipient. Otherwise the two roles swap.
    val roleOfSingles = mapOf(
        (if (role.didInitiate()) myFriend else otherSingle) to ChatRole.SINGLE_INITIATOR,
        (if (role.didInitiate()) otherSingle else myFriend) to ChatRole.SINGLE_RECIPIENT
    )
    // A self-introduced match, or a match with no wingman, gives no wingman an initiator role.
    val roleOfWingman = if (match.singleIntroduce == true || match.wingman == null) {
        emptyMap()
    } else mapOf(match.wingman!! to ChatRole.WINGMAN_INITIATOR)

    // Every other wingman listed in the chat is WINGMAN_OTHER. Ids not found in allUsers are
    // dropped silently.
    val roleOfOtherWingmen = wingmen.filterNot { it == match.wingman?.id }.mapNotNull { id ->
        allUsers.firstOrNull { it.id == id }?.let { it to ChatRole.WINGMAN_OTHER }
    }

    // My read counter is narrowed from Long to Int. pendingMatch is always cleared for match
    // chats.
    return Chat(
        id,
        roleOfSingles + roleOfWingman + roleOfOtherWingmen,
        userIds,
        ChatType.MATCH,
        createdAt,
        listOf(),
        readCounters.getOrDefault(me.id, 0L).toInt(),
        lastMessageSentAt,
        lastMessageSent,
        match = match,
        myRole = role,
        myId = me.id,
        pendingMatch = null,
        recipientId = recipientId,
        initiatorId = initiatorId,
        hasSpoken = hasSpoken
    )
}

/**
 * Every user given is a FRIEND, including me.
 */
internal fun FirestoreChat.toFriendChat(
        me: User,
        users: List<User>
) = Chat(
        id,
        users.map { it to ChatRole.FRIEND }.toMap(),
        userIds,
        ChatType.FRIEND,
        createdAt,
        listOf(),
        readCounters.getOrDefault(me.id, 0L).toInt(),
        lastMessageSentAt,
        lastMessageSent,
        match = null,
        myRole = ChatRole.FRIEND,
        myId = me.id,
        pendingMatch = null,
        recipientId = recipientId,
        initiatorId = initiatorId,
        hasSpoken = hasSpoken
)

internal fun FirestoreChat.toWingmanToChat(
        me: User,
        allUsers: List<User>,
        type: ChatType,
        match: Match?
): Chat? {
    val rolesMap = mutableMapOf<User, ChatRole>()
    // Singles missing from allUsers are logged and skipped instead of failing.
    singles.forEach { singleId ->
        val single = allUsers.firstOrNull { it.id == singleId } ?: run { // should be impossible
            Timber.w("User didn't get picked up in original users call, shouldn't be possible singleId: $singleId")
            return@forEach
        }
        // The first matching branch wins. For example, a single whose id equals both initiatorId
        // and recipientId becomes SINGLE_INITIATOR.
        val role = when (singleId) {
            initiatorId -> ChatRole.SINGLE_INITIATOR
            initiatorFriendId -> ChatRole.SINGLE_OF_INITIATOR
            recipientFriendId -> ChatRole.SINGLE_OF_RECIPIENT
            recipientId -> ChatRole.SINGLE_RECIPIENT
            else -> throw IllegalStateException("Single does not have a role in this chat, $singleId was not one of initiatorId $initiatorId, initiatorFriendId $initiatorFriendId, recipientFriendId $recipientFriendId, or recipientId $recipientId")
        }
        rolesMap[single] = role
    }
    // This loop runs after the singles loop. A user listed both as a single and as a wingman maps
    // to the same User instance from allUsers, so the wingman role overwrites the single role.
    wingmen.forEach { wingmanId ->
        val wingman = allUsers.firstOrNull { it.id == wingmanId } ?: run {
            Timber.w("User didn't get picked up in original users call, shouldn't be possible wingmanId: $wingmanId")
            return@forEach
        }
        // Unlike singles, a wingman that matches none of the ids is accepted as WINGMAN_OTHER.
        val role = when (wingmanId) {
            initiatorId -> ChatRole.WINGMAN_INITIATOR
            initiatorFriendId -> ChatRole.WINGMAN_OF_INITIATOR
            recipientId -> ChatRole.WINGMAN_RECIPIENT
            recipientFriendId -> ChatRole.WINGMAN_OF_RECIPIENT
            else -> ChatRole.WINGMAN_OTHER
        }
        rolesMap[wingman] = role
    }
    val roles = rolesMap.toMap()


    if (me.id !in singles && me.id !in wingmen) {
        Timber.w("I am not in this chat this shouldn't be possible")
        return null
    }

    // My role is the value whose key has my id. This relies on me having been found in allUsers.
    return Chat(
            id,
            roles,
            userIds,
            type,
            createdAt,
            listOf(),
            readCounters.getOrDefault(me.id, 0L).toInt(),
            lastMessageSentAt,
            lastMessageSent,
            match,
            roles.filterKeys { it.id == me.id }.values.first(),
            me.id,
            pendingMatch,
            recipientId,
            initiatorId,
            hasSpoken
    )
}
