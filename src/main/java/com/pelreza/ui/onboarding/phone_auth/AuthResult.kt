/*
 * Login outcome: the next navigation on success, the caught error, or a missing phone number.
 */
package com.pelreza.ui.onboarding.phone_auth

import com.pelreza.ui.NavigationResult

sealed class AuthResult {
    data class Success(val navigationResult: NavigationResult) : AuthResult()
    data class Error(val exception: Throwable) : AuthResult()
    object MissingNumber : AuthResult()
}
