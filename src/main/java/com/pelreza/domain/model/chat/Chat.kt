/*
 * Chat data model that holds participants with their roles, the message list and
 * unread/last-message metadata, and that writes itself into an Android Parcel and rebuilds from
 * one by reading fields back in the same order. writeToParcel and CREATOR.createFromParcel must
 * stay in lockstep: each collection is written as a count followed by its entries, enums as their
 * names, dates by serialization, and the optional match behind a 0/1 flag. Derived properties
 * compare myId and myRole against each user's role to find the local user's own and opposite
 * single and wingman, and getOtherUsers chooses the other participants by chat type.
 */
package com.pelreza.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.pelreza.domain.model.User
import com.pelreza.domain.model.matches.Match
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class Chat(
    val chatId: String,
    val allPossibleUsers: Map<User, ChatRole>, // May be friends or others depending on the type of chat, User->role
    val users: List<String>, // IDs of users in conversation
    val type: ChatType,
    val createdAt: Date,
    val messages: List<Message>,
    val unreadCount: Int,
    val lastMessageSentAt: Date?,
    val lastMessage: String?,
    val match: Match?,
    val myRole: ChatRole, // Not to be confused with role per user as local user is represented as one of these users.
    val myId: String,
    val pendingMatch: String?,
    val recipientId: String?,
    val initiatorId: String?,
    val hasSpoken: Map<String, Date>,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Chat> {

            override fun createFromParcel(parcel: Parcel): Chat {
                return Chat(
                    chatId = parcel.readString()!!,
                    allPossibleUsers = mutableMapOf<User, ChatRole>().apply {
                        // The count matches allPossibleUsers.size from writeToParcel; each entry
                        // is a User followed by its role name, and valueOf throws if that name is
                        // not a ChatRole constant.
                        repeat(parcel.readInt()) {
                            put(User.CREATOR.createFromParcel(parcel), ChatRole.valueOf(parcel.readString()!!))
                        }
                    },
                    users = parcel.createStringArrayList()!!,
                    type = ChatType.valueOf(parcel.readString()!!),
                    createdAt = parcel.readSerializable() as Date,
                    messages = mutableListOf<Message>().apply {
                        // Each Message is read by its own creator, so Message's parcel layout must
                        // match what Message.writeToParcel writes at this position.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<Message>().createFromParcel(parcel))
                        }
                    },
                    unreadCount = parcel.readInt(),
                    lastMessageSentAt = parcel.readSerializable() as Date?,
                    lastMessage = parcel.readString(),
                    match = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<Match>().createFromParcel(parcel)
                    },
                    myRole = ChatRole.valueOf(parcel.readString()!!),
                    myId = parcel.readString()!!,
                    pendingMatch = parcel.readString(),
                    recipientId = parcel.readString(),
                    initiatorId = parcel.readString(),
                    hasSpoken = mutableMapOf<String, Date>().apply {
                        // Pairs are read as a user id then its serialized Date, mirroring the
                        // hasSpoken loop in writeToParcel.
                        repeat(parcel.readInt()) {
                            put(parcel.readString()!!, parcel.readSerializable() as Date)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Chat?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Placeholder with empty ids and FRIEND type, so reading mySingle or the other role
         * getters on it throws; createdAt is fixed when the companion is initialized.
         */
        val EMPTY = Chat("", emptyMap(), emptyList(), ChatType.FRIEND, Date(), emptyList(), 0, null, null, null, ChatRole.WINGMAN_OTHER, "", null, null, null, emptyMap())
    }

    override fun describeContents(): Int = 0

    /**
     * Write order defines the parcel layout that createFromParcel reads back, so adding or
     * reordering a field needs the same change in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatId)
        parcel.writeInt(allPossibleUsers.size)
        allPossibleUsers.forEach {
            it.key.writeToParcel(parcel, flags)
            parcel.writeString(it.value.name)
        }
        parcel.writeStringList(users)
        parcel.writeString(type.name)
        parcel.writeSerializable(createdAt)
        parcel.writeInt(messages.size)
        messages.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(unreadCount)
        parcel.writeSerializable(lastMessageSentAt)
        parcel.writeString(lastMessage)
        if (match == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            match.writeToParcel(parcel, flags)
        }
        parcel.writeString(myRole.name)
        parcel.writeString(myId)
        parcel.writeString(pendingMatch)
        parcel.writeString(recipientId)
        parcel.writeString(initiatorId)
        parcel.writeInt(hasSpoken.size)
        hasSpoken.forEach {
            parcel.writeString(it.key)
            parcel.writeSerializable(it.value)
        }
    }


    // Constants  ---------
    val localUserIsInitiator: Boolean = myId == initiatorId
    /**
     * These two are computed once at construction, unlike the getters below; because myId is
     * non-null, a null recipientId or initiatorId makes them false.
     */
    val localUserIsRecipient: Boolean = myId == recipientId

    /**
     * True when myId has an entry in hasSpoken or any message's sender id equals myId; a message
     * with a null sender never counts.
     */
    val iHaveSpoken: Boolean get() = hasSpoken.containsKey(myId) || messages.any { it.from?.id == myId }

    // Functions  ---------
    val mySingle: User? get() = getUserByRole(myTeam = true, wingman = false)
    val otherSingle: User? get() = getUserByRole(myTeam = false, wingman = false)
    val myWingman: User? get() = getUserByRole(myTeam = true, wingman = true)
    val otherWingman: User? get() = getUserByRole(myTeam = false, wingman = true)

    /**
     * Throws for FRIEND chats. Otherwise it drops the local user and keeps users whose wingman
     * flag and team relative to myRole both match, returning the first by map order or null.
     * Example: myRole SINGLE_INITIATOR with myTeam false and wingman false selects a
     * SINGLE_RECIPIENT or SINGLE_OF_RECIPIENT user.
     */
    private fun getUserByRole(myTeam: Boolean, wingman: Boolean): User? {
        if (type == ChatType.FRIEND) throw IllegalStateException("Friend chat shouldn't call this")
        val users = allPossibleUsers.filter {
            it.key.id != myId && wingman == it.value.isWingman() && myTeam == it.value.onMyTeam(myRole)
        }
        return users.keys.firstOrNull()
    }


    /**
     * Returns each user in chat except current user if this is a [ChatType.FRIEND] chat. If this is a [ChatType.MATCH]
     * chat, returns [otherSingle] (when not null) plus the other users in [users], without duplicates.
     * Otherwise returns the other users in [users].
     */
    fun getOtherUsers(): List<User> {
        return when (type) {
            ChatType.FRIEND -> allPossibleUsers.keys.filter { it.id != myId }
            // distinctBy keeps first occurrences, so otherSingle stays at the front; ids in users
            // with no matching key in allPossibleUsers are dropped by mapNotNull.
            ChatType.MATCH -> (listOfNotNull(otherSingle)
                .plus(
                    users.filter { it != myId }.mapNotNull {
                        allPossibleUsers.keys.find { u -> u.id == it }
                    }
                )).distinctBy { it.id }
            else -> users.filter { it != myId }.mapNotNull {
                allPossibleUsers.keys.find { u -> u.id == it }
            }
        }
    }
}
