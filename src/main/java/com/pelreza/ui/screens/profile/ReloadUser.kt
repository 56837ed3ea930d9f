/*
 * Refetches the user, keeps the old one on a null result, then redraws.
 */
package com.pelreza.ui.screens.profile

internal suspend fun ProfileFragment.reloadUser() {
    user = viewModel.getUserById(user.id) ?: user
    setupProfileContent()
}
