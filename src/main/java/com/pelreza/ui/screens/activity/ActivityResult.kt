/*
 * Outcomes of handled intents; only OpenNotification carries data, possibly null, for the
 * navigator.
 */
package com.pelreza.ui.screens.activity

import com.pelreza.ui.notifications.NotificationResult

sealed class ActivityResult {

    object Nothing : ActivityResult()

    data class OpenNotification(val notificationResult: NotificationResult?) : ActivityResult()
}
