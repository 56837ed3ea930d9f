/*
 * Defines the user actions on the wingman team screen. Each variant carries the relation or user
 * it acts on, and the profile and chat actions pair a wingman relation with a boolean flag.
 */
package com.pelreza.ui.screens.wingman_team

import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User

sealed class WingmanTeamIntent {

    data class OpenProfile(
            val relation: Relation.WingmanRelation,
            val isWingmanTeam: Boolean
    ) : WingmanTeamIntent()

    data class OpenChatWith(
            val relation: Relation.WingmanRelation,
            val isWingmanTeam: Boolean
    ) : WingmanTeamIntent()

    /**
     * Removal accepts any Relation, while the open actions require a WingmanRelation.
     */
    data class RemoveSingle(val relation: Relation) : WingmanTeamIntent()

    data class RemoveWingman(val relation: Relation) : WingmanTeamIntent()

    data class RemindUser(val user: User) : WingmanTeamIntent()
}
