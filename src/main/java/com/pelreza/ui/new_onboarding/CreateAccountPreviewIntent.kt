/*
 * Callable object that builds a new empty Intent on each invocation.
 */
package com.pelreza.ui.new_onboarding

import android.content.Intent

internal object CreateAccountPreviewIntent : () -> Intent {
    override fun invoke(): Intent = Intent()
}
