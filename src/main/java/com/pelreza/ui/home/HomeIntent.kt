/*
 * Intents for the home screen; the sole case asks to view a user's profile.
 */
package com.pelreza.ui.home

import com.pelreza.domain.model.User

sealed class HomeIntent {
    data class ViewProfile(val profile: User) : HomeIntent()
}
