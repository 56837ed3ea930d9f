/*
 * Forwards each edited name to the update callback, then clears the invalid-name flag so a failed
 * confirm stops marking the field once the name changes.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState

internal class NameChangedHandler(
    private val updateName: (String) -> Unit,
    private val invalidName: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(newName: String) {
        updateName(newName)
        invalidName.value = false
    }
}
