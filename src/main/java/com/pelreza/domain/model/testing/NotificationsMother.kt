/*
 * Builds notification fixtures from UsersMother users: one pending wingman invite between the
 * users built by createJon and createJim.
 */
package com.pelreza.domain.model.testing

import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import java.time.LocalDateTime

object NotificationsMother {

    fun createPendingList(): List<Notification> {
        // updatedAt comes from LocalDateTime.now(), so results from separate calls may differ in
        // that field; the unnamed values after pending fill the remaining constructor parameters
        // in declared order.
        return listOf(
            Notification(
                notificationId = "12345",
                type = NotificationType.WINGMAN_INVITE,
                me = UsersMother.createJon(),
                updatedAt = LocalDateTime.now(),
                target = UsersMother.createJim(),
                message = "hello",
                pending = true,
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
