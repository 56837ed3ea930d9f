/*
 * Converts a PendingRelation into the parcelable ReceivedInviteInfo, and derives the inviter and
 * invitee names from the invite type.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import com.pelreza.domain.model.Relation.PendingRelation
import kotlinx.parcelize.Parcelize

/**
 * An invite as its receiver sees it; inviteType tells who sent it (Wingman: the wingman invited
 * the single), so the inviter is the wingman or the single accordingly and the invitee the other.
 */
@Parcelize
data class ReceivedInviteInfo(
    val inviteType: Invite.Type,
    val wingmanId: String,
    val wingmanName: String,
    val singleId: String,
    val singleName: String,
    val singleGender: Gender,
    val senderImage: String?,
    val relationType: String?,
    val knownTime: Int?,
    val wingmanSays: String,
) : Parcelable {
    val inviterName: String get() = if (inviteType == Invite.Type.Wingman) wingmanName else singleName
    val inviteeName: String get() = if (inviteType == Invite.Type.Wingman) singleName else wingmanName
}

/**
 * The invitee may not be a user of the relation yet, so a missing user is me; the invitee's name
 * is the relation's name (the one the inviter gave) when it has one.
 */
fun PendingRelation.toInviteInfo(me: User): ReceivedInviteInfo {
    val wingman = wingman ?: me
    val single = singleFriend ?: me
    // When inviteeType is Wingman, the wingman keeps their own first name and the relation's name,
    // if set, becomes the single's name; otherwise it is the other way round.
    val fromWingman = inviteeType == Invite.Type.Wingman
    return ReceivedInviteInfo(
        inviteType = inviteeType,
        wingmanId = wingman.id,
        wingmanName = if (fromWingman) wingman.firstName else name ?: wingman.firstName,
        singleId = single.id,
        singleName = if (fromWingman) name ?: single.firstName else single.firstName,
        singleGender = gender ?: single.gender,
        senderImage = (if (fromWingman) wingman else single).profilePhotoUrl,
        relationType = relationType,
        knownTime = knownTime,
        wingmanSays = wingmanSays,
    )
}
