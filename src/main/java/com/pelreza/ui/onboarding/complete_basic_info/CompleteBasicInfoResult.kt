/*
 * Lists the outcomes the basic-info flow reports: a loaded user, success with the next screen, or
 * an error. InvalidForm groups per-field messages so each input can show its own error.
 */
package com.pelreza.ui.onboarding.complete_basic_info

import com.pelreza.domain.model.User
import com.pelreza.ui.Screen

sealed class CompleteBasicInfoResult {

    data class UserObtained(
        val user: User,
        val isWingmanAlone: Boolean
    ) : CompleteBasicInfoResult()

    data class Success(
        val nextScreen: Screen
    ) : CompleteBasicInfoResult()

    sealed class Error : CompleteBasicInfoResult() {
        /**
         * Carries a destination as well as the cause, so navigation can continue after the token
         * is rejected.
         */
        data class InvalidToken(val nextScreen: Screen, val throwable: Throwable) : Error()

        data class SaveAccount(val throwable: Throwable) : Error()

        data class InvalidForm(val errors: List<FieldError>) : Error()
    }

    /**
     * Each subclass overrides errorMessage so that data-class equality and copy include the
     * message.
     */
    sealed class FieldError(open val errorMessage: String) {
        data class Gender(override val errorMessage: String) : FieldError(errorMessage)

        data class Interest(override val errorMessage: String) : FieldError(errorMessage)

        data class City(override val errorMessage: String) : FieldError(errorMessage)

        data class Bio(override val errorMessage: String) : FieldError(errorMessage)
    }
}
