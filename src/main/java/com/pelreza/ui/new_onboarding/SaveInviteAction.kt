/*
 * Wraps saveInvites as a no-argument action. It holds the coroutine scope, saving flag, context,
 * navigation controller, view model, both contact lists and user state until invoked.
 */
package com.pelreza.ui.new_onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.pelreza.domain.model.User
import kotlinx.coroutines.CoroutineScope

internal class SaveInviteAction(
    private val coroutineScope: CoroutineScope,
    private val isSaving: MutableState<Boolean>,
    private val context: Context,
    private val navController: NavController,
    private val viewModel: OnboardingViewModel,
    private val manualContacts: MutableState<List<InviteUserContact.ContactInfo>>,
    private val contacts: MutableState<List<InviteUserContact.ContactInfo>>,
    private val user: State<User>,
) : () -> Unit {
    override fun invoke() {
        // All captured values are forwarded unchanged in constructor order. Because the states
        // themselves are held rather than their values, saveInvites reads what they contain at
        // invoke time, not at construction.
        saveInvites(
            coroutineScope,
            isSaving,
            context,
            navController,
            viewModel,
            manualContacts,
            contacts,
            user
        )
    }
}
