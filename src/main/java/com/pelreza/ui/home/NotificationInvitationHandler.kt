package com.pelreza.ui.home

import com.pelreza.domain.model.notifications.Notification

private class NotificationInvitationHandler(
    private val activity: HomeActivity,
    private val notifications: List<Notification>
) {
    suspend fun handle(): Unit {
        (activity.`viewModel`).`updateLiveNotificationState`()
        // Invitations are handled only when there are notifications and the app may display them
        // now.
        if (!(notifications.isEmpty()) && (activity.`applicationActions`).canDisplayNotification()) {
            activity.`handleInvitation`(notifications)
        }
    }


}
