/*
 * Outcomes that SingleLikedViewModel emits; SelectWingman appears only when there are two or more
 * wingmen.
 */
package com.pelreza.ui.home.single_liked

import com.pelreza.domain.model.User

sealed class SingleLikedResult {
    object YouIntroducedSelf : SingleLikedResult()

    object NudgeSent : SingleLikedResult()

    data class SelectWingman(
        val wingmen: List<User>
    ) : SingleLikedResult()

    object YouDontHaveWingmanYet : SingleLikedResult()
}
