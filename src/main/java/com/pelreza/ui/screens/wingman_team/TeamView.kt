/*
 * Names which side of a relation to show; TeamAdapter.getItemName uses it to choose between the
 * wingman and the single friend.
 */
package com.pelreza.ui.screens.wingman_team

enum class TeamView {
    WINGMAN_TEAM,
    SINGLE_TEAM
}
