/*
 * The screen is either Initial or a State holding two relation lists.
 */
package com.pelreza.ui.screens.wingman_team

import com.pelreza.domain.model.Relation

sealed interface WingmanTeamScreenState {

    object Initial : WingmanTeamScreenState

    /**
     * Both lists default to empty, so State() alone gives an empty screen.
     */
    data class State(
            val mySingleFriends: List<Relation> = emptyList(),
            val myWingmen: List<Relation> = emptyList()
    ) : WingmanTeamScreenState

}
