/*
 * User actions on the choose-friend screen: a picked contact with its invite type, or the
 * no-friend choice with its invite type.
 */
package com.pelreza.ui.onboarding.choose_friend

import com.pelreza.common.PhoneNumber
import com.pelreza.domain.model.Invite

sealed class ChooseFriendIntent {
  data class FriendSelected(
    val phoneNumber: PhoneNumber,
    val contactName: String,
    val inviteType: Invite.Type
  ) : ChooseFriendIntent()

  data class DontHaveFriendClicked(
    val inviteType: Invite.Type
  ) : ChooseFriendIntent()
}
