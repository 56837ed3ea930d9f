/*
 * Creates a new Compose state holding an empty contact list. Like EmptyContactsState, every call
 * returns a separate state object.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ManualContactsState : () -> MutableState<List<InviteUserContact.ContactInfo>> {
    override fun invoke(): MutableState<List<InviteUserContact.ContactInfo>> {
        return mutableStateOf(emptyList())
    }
}
