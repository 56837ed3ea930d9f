/*
 * Closed set of settings-screen outcomes: loaded settings or team, a reset feed, or plain success.
 */
package com.pelreza.ui.screens.settings

import com.pelreza.domain.model.Team
import com.pelreza.domain.model.UserSettings

sealed class SettingsResult {
    object FeedReset: SettingsResult()
    /**
     * The age may be null.
     */
    data class GetUserSettings(val userSettings: UserSettings,val currentUserAge: Int?): SettingsResult()
    data class GetTeam(val team: Team): SettingsResult()
    object Success: SettingsResult()
}
