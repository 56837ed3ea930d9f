/*
 * Text callback that accepts any string and does nothing with it.
 */
package com.pelreza.ui.new_onboarding

internal object IgnoreTextAction : (String) -> Unit {
    override fun invoke(text: String) {

    }
}
