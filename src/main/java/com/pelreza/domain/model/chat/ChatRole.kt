/*
 * Roles a chat participant can hold: friend, or a wingman or single tied to the initiator or
 * recipient side, plus WINGMAN_OTHER. The helpers classify a role by these groups and decide
 * whether two roles sit on the same side.
 */
package com.pelreza.domain.model.chat

enum class ChatRole {
    FRIEND,
    WINGMAN_OTHER,
    WINGMAN_OF_INITIATOR,
    WINGMAN_INITIATOR,
    WINGMAN_OF_RECIPIENT,
    WINGMAN_RECIPIENT,
    SINGLE_OF_INITIATOR,
    SINGLE_INITIATOR,
    SINGLE_OF_RECIPIENT,
    SINGLE_RECIPIENT,
    ;

    fun isWingman() = this == WINGMAN_INITIATOR || this == WINGMAN_RECIPIENT || this == WINGMAN_OF_RECIPIENT || this == WINGMAN_OF_INITIATOR || this == WINGMAN_OTHER

    fun didInitiate() = this == WINGMAN_INITIATOR || this == SINGLE_INITIATOR

    /**
     * Same team only for FRIEND with FRIEND or two roles from the same side list; WINGMAN_OTHER
     * appears in neither list, so it is never on anyone's team, not even its own.
     */
    fun onMyTeam(role: ChatRole): Boolean = (this == FRIEND && role == FRIEND) || (
            this in listOf(SINGLE_INITIATOR, SINGLE_OF_INITIATOR, WINGMAN_INITIATOR, WINGMAN_OF_INITIATOR)
            && role in listOf(SINGLE_INITIATOR, SINGLE_OF_INITIATOR, WINGMAN_INITIATOR, WINGMAN_OF_INITIATOR)
            ) || (
            this in listOf(WINGMAN_RECIPIENT, WINGMAN_OF_RECIPIENT, SINGLE_RECIPIENT, SINGLE_OF_RECIPIENT)
            && role in listOf(WINGMAN_RECIPIENT, WINGMAN_OF_RECIPIENT, SINGLE_RECIPIENT, SINGLE_OF_RECIPIENT)
            )
}
