/*
 * Outcomes of handling a wingman team action: nothing to do, a profile or chat to open, or a
 * reminder that was sent.
 */
package com.pelreza.ui.screens.wingman_team

import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat

sealed class WingmanTeamResult {

    object Nothing : WingmanTeamResult()

    data class OpenProfile(val profile: User) : WingmanTeamResult()

    /**
     * chat may be null; WingmanTeamNavigator.openChat then does nothing.
     */
    data class OpenChat(val chat: Chat?) : WingmanTeamResult()

    data class ReminderSent(
            val name: String,
            val countryCode: Int,
            val phoneNumber: String
    ) : WingmanTeamResult()

}
