/*
 * Intent types the single friend profile screen can send; each one carries only the data its mode
 * needs.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

import com.pelreza.domain.model.EditSingleProfileInfo
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.ReceivedInviteInfo

/**
 * The finish button's intent, one per mode.
 */
sealed class CompleteSingleFriendProfileIntent {
    data class InviteSingle(val info: SingleFriendInfo) : CompleteSingleFriendProfileIntent()
    data class FinishSingleProfile(val info: ReceivedInviteInfo) : CompleteSingleFriendProfileIntent()
    data class EditSingleProfile(val info: EditSingleProfileInfo) : CompleteSingleFriendProfileIntent()

    /**
     * Details entered for a new single invite. The phone number may be null, while every other
     * field is required.
     */
    data class SingleFriendInfo(
        val rawPhoneNumber: String?,
        val contactName: String,
        val wingmanSays: String,
        val gender: Gender,
        val interest: Interest,
        val relationType: String,
        val knownTime: Int
    )
}
