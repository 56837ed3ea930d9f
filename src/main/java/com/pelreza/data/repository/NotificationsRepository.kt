/*
 * Fetches and clears pending notifications through the Parse notifications endpoint. It also
 * exposes a live notification list kept by NotificationsWatcher.
 */
package com.pelreza.data.repository

import androidx.lifecycle.LiveData
import com.pelreza.data.api.parse.ParseApi
import com.pelreza.data.watchers.NotificationsWatcher
import com.pelreza.domain.model.notifications.Notification
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationsRepository @Inject constructor(
    private val parseApi: ParseApi,
    private val notificationsWatcher: NotificationsWatcher
) {

    suspend fun getPendingNotifications(): List<Notification> = parseApi.onNotifications().getPendingNotifications()

    suspend fun clearPendingNotification(notificationId: String) {
        // The server clear runs first. If it throws, the watcher is not updated and the
        // notification stays unread locally.
        parseApi.onNotifications().clearPendingNotification(notificationId)
        notificationsWatcher.markAsRead(notificationId)
    }

    fun refreshLiveNotifications() = notificationsWatcher.refresh()

    /**
     * Returns the watcher's own LiveData, so observers see each refresh.
     */
    fun getLiveNotifications(): LiveData<List<Notification>> = notificationsWatcher.notifications
}
