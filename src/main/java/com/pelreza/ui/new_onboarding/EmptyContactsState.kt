/*
 * Each call returns a new Compose state holding an empty contact list, so separate callers never
 * share one list state.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyContactsState : () -> MutableState<List<InviteUserContact.ContactInfo>> {
    override fun invoke(): MutableState<List<InviteUserContact.ContactInfo>> {
        return mutableStateOf(emptyList())
    }
}
