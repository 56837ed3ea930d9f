/*
 * Tells the view model to skip inviting, then navigates to the destination it computes, passing
 * whether the current user differs from User.EMPTY.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.pelreza.domain.model.User

internal fun skipInviteNavigation(
    navController: NavController,
    viewModel: OnboardingViewModel,
    user: State<User>
) {
    navController.navigate(
        viewModel.skipInviteUser().calculateNextDestination(
            user.value != User.EMPTY
        )
    )
}
