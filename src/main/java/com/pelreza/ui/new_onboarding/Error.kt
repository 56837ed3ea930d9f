/*
 * Error kinds told apart here, with OTHER covering any case not listed.
 */
package com.pelreza.ui.new_onboarding

enum class Error {
    INVALID_PHONE_NUMBER, INVALID_CODE, TOO_MANY_ATTEMPTS, USER_EXISTS, BANNED_USER, OTHER
}
