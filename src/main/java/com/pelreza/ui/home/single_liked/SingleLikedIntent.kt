/*
 * Actions that SingleLikedViewModel.register maps to one handler each.
 */
package com.pelreza.ui.home.single_liked

sealed class SingleLikedIntent {
    object SingleIntroduction : SingleLikedIntent()
    object AskWingman : SingleLikedIntent()

    data class WingmanSelected(
        val wingmanId: String
    ) : SingleLikedIntent()
}
