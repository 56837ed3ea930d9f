package com.pelreza.ui.onboarding.create_account.state

import android.text.TextUtils

import com.pelreza.common.EmailMatcher

internal fun ageValidationError(age: String?): String {
    // A blank or non-numeric age still gets the "at least 18" message, since only null is told
    // apart.
    return if (age == null) {
        "No age provided"
    } else {
        "You must be at least 18"
    }
}

/**
 * Age should be a valid int between 18 and 100.
 */
internal fun isAgeValid(age: String?): Boolean {
    // An unparsable or overflowing number falls back to 0, which fails the range check; "17" and
    // "101" both fail.
    return !age.isNullOrBlank()
            && TextUtils.isDigitsOnly(age)
            && (age.toIntOrNull() ?: 0) in 18..100
}

internal fun emailValidationError(): String {
    return "Invalid email"
}

/**
 * Email should be in a valid format or blank.
 */
internal fun isEmailValid(email: String?): Boolean {
    // Only an explicit false from the matcher rejects the address.
    return email.isNullOrBlank()
            || EmailMatcher.Impl().matches(email) != false
}
