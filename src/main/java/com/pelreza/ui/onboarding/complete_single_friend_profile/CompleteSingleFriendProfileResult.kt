/*
 * Sealed set of outcomes: two error kinds, a finish signal and a Success carrying a Screen, so an
 * exhaustive when over it must handle each case.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

import com.pelreza.ui.Screen

sealed class CompleteSingleFriendProfileResult {
    sealed class Error : CompleteSingleFriendProfileResult() {
        data class SaveAccount(val throwable: Throwable) : Error()
        /**
         * Carries all field problems together as a list rather than one at a time.
         */
        data class InvalidForm(val errors : List<FieldError>) : Error()
    }

    /**
     * Not itself a result; it only describes one invalid field inside InvalidForm.
     */
    sealed class FieldError(open val errorMessage : String) {
        data class Interest(override val errorMessage: String) : FieldError(errorMessage)
        data class WingmanSays(override val errorMessage: String) : FieldError(errorMessage)
        data class Gender(override val errorMessage: String) : FieldError(errorMessage)
    }

    object FinishActivity : CompleteSingleFriendProfileResult()

    data class Success(val screen: Screen) : CompleteSingleFriendProfileResult()
}
