package com.pelreza.domain.model.testing

import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import java.time.LocalDateTime

object NotificationsMother {

    /**
     * The Notification is built with LocalDateTime.now(), so its date differs on every call and
     * cannot be compared by equality across calls.
     */
    fun createPendingList(): List<Notification> {
        return listOf(
            Notification(
                notificationId = "12345",
                notificationType = NotificationType.WINGMAN_INVITE,
                actionUser = UsersMother.createJon(),
                date = LocalDateTime.now(),
                targetUser = UsersMother.createJim(),
                message = "hello",
                fromWingman = true,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null
            )
        )
    }

}
