/*
 * Screen actions, each carrying the id or notification that ActivityViewModel.register maps to an
 * ActivityResult.
 */
package com.pelreza.ui.screens.activity

import com.pelreza.domain.model.notifications.Notification

sealed class ActivityIntent {

    data class RemoveMatch(val matchId: String) : ActivityIntent()

    data class OpenNotification(val notification: Notification) : ActivityIntent()

    data class LeaveChat(val chatId: String) : ActivityIntent()
}
