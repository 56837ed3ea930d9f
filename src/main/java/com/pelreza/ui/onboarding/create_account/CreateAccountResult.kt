/*
 * Outcomes of creating an account: success carries the next screen, plus a logged-out case, and
 * errors come either from saving or from form validation, where each field error holds its own
 * message.
 */
package com.pelreza.ui.onboarding.create_account

import com.pelreza.ui.NavigationResult

sealed class CreateAccountResult {

    data class Success(val nextScreen: NavigationResult) : CreateAccountResult()

    object UserLoggedOut : CreateAccountResult()

    sealed class Error : CreateAccountResult() {

        /**
         * Carries a list, so several fields can fail in a single result.
         */
        data class InvalidForm(val errors: List<FieldError>) : Error()
        data class SaveAccount(val throwable: Throwable) : Error()

    }

    sealed class FieldError(open val errorMessage: String) {
        data class Photo(override val errorMessage: String) : FieldError(errorMessage)
        data class FirstName(override val errorMessage: String) : FieldError(errorMessage)
        data class Age(override val errorMessage: String) : FieldError(errorMessage)
        data class Email(override val errorMessage: String) : FieldError(errorMessage)
    }
}
