/*
 * Lists the outcomes NotificationsHandler can derive from a notification, each carrying the data
 * its destination needs (invite details, a confirmation type or a target screen);
 * displayNotification turns each case into one navigation or a clear.
 */
package com.pelreza.ui.notifications

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.Screen
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType

sealed class NotificationResult {
    object Empty : NotificationResult()
    class ReceiveInvite(val notification: Notification, val receivedInviteInfo: ReceivedInviteInfo) : NotificationResult()
    class SingleInviteAccepted(val notification: Notification) : NotificationResult()
    class WingmanAddedSinglePhoto(val notification: Notification) : NotificationResult()
    class ConfirmationScreen(val notification: Notification, val confirmationType: ConfirmationType) : NotificationResult()
    /**
     * count is the full list size, for example 5 when five notifications are pending.
     */
    class MoreThan3(val notification: Notification, val count: Int) : NotificationResult()
    class Clear(val notification: Notification) : NotificationResult()
    class Generic(val notification: Notification, val screen: Screen) : NotificationResult()
}
