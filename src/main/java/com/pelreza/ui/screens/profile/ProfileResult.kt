/*
 * Outcomes of loading a profile: the user's own info with team and mode, another user's info with
 * the viewer, or an unmatch.
 */
package com.pelreza.ui.screens.profile

import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserMode

sealed class ProfileResult {
    data class UserInfo(val user: User, val team: Team, val userMode: UserMode) : ProfileResult()
    data class OtherInfo(val user: User, val team: Team, val me: User) : ProfileResult()
    object Unmatched : ProfileResult()
}
