/*
 * Keeps an observable list of notifications fed by a live notifications stream, showing ones the
 * user has marked read as no longer pending. `refresh` launches an IO coroutine that resubscribes
 * forever and overlays the in-memory read-id list on each emission before posting it. `markAsRead`
 * adds an id and re-posts the current list with the same overlay. Watcher's connection hooks
 * reconnect the live query client and keep the existing job across non-forced disconnects.
 */
package com.pelreza.data.watchers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelreza.data.DataModule
import com.pelreza.data.api.parse.ParseApiNotifications
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.notifications.Notification
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class NotificationsWatcher @Inject constructor(
    @ApplicationContext context: Context,
    userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val parseApiNotifications: ParseApiNotifications,
) : Watcher(context, coroutineScope, userRepository) {

    private val _notifications = MutableLiveData<List<Notification>>(emptyList())
    val notifications: LiveData<List<Notification>> = _notifications

    /**
     * Ids are never removed, so a read id keeps applying to every later stream emission.
     */
    private val readNotifications = mutableListOf<String>()

    override suspend fun startWatch() = refresh()

    fun markAsRead(notificationId: String) {
        readNotifications.add(notificationId)
        // A snapshot copy, so the map below checks against a fixed list.
        val readNotificationsCopy = readNotifications.toMutableList()
        // With read id "a", a current list of a and b, both pending, becomes a not pending and b
        // still pending.
        _notifications.postValue(
            _notifications.value.orEmpty().map { notification ->
                if (readNotificationsCopy.contains(notification.notificationId)) {
                    notification.copy(pending = false)
                } else {
                    notification
                }
            }
        )
    }

    fun refresh() = coroutineScope.launch(Dispatchers.IO) {
        // Re-subscribe to the live notifications after the stream ends or fails.
        while (true) {
            try {
                parseApiNotifications.getLiveNotifications()
                    .map { notifications ->
                        val readNotificationsCopy = readNotifications.toMutableList()
                        notifications.map { notification ->
                            if (readNotificationsCopy.contains(notification.notificationId)) {
                                notification.copy(pending = false)
                            } else {
                                notification
                            }
                        }
                    }
                    .collectLatest {
                        _notifications.postValue(it)
                    }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
            // Waits one second before resubscribing, whether the stream ended normally or threw.
            delay(1_000)
        }
    }

    override suspend fun onConnect(job: Job?): Job? {
        DataModule.liveQueryClient.reconnect()
        // Reuses a running job and asks Watcher for one only when it is null.
        return job ?: super.onConnect(job)
    }

    override suspend fun onDisconnect(forced: Boolean, job: Job?): Job? {
        // A non-forced disconnect returns the same job, so the watch keeps running.
        return if (forced) {
            super.onDisconnect(forced, job)
        } else {
            job
        }
    }
}
