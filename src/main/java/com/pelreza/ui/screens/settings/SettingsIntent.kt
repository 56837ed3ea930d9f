/*
 * Closed set of settings-screen requests: load settings or team, reset a feed, or save changed
 * settings.
 */
package com.pelreza.ui.screens.settings

import com.pelreza.domain.model.UserSettings

sealed class SettingsIntent {
    object GetUserSettings: SettingsIntent()
    object GetTeam: SettingsIntent()
    data class ResetFeed(val isMe: Boolean, val id: String): SettingsIntent()
    data class UpdateSettings(val viewSettings: UserSettings): SettingsIntent()
}
