/*
 * Checks email addresses behind an interface, so callers can replace the Impl that uses Android
 * Patterns.
 */
package com.pelreza.common

import android.util.Patterns

interface EmailMatcher {
    fun matches(charSequence: CharSequence): Boolean

    class Impl : EmailMatcher {

        override fun matches(charSequence: CharSequence): Boolean =
            Patterns.EMAIL_ADDRESS.matcher(charSequence).matches()
    }
}
