/*
 * Routes screen intents to repository actions and passes chat, team and notification streams
 * through from the repositories. Leaving a chat and removing a match wrap suspend calls as
 * Completables and emit Nothing once they finish, while opening a notification emits its handled
 * result at once.
 */
package com.pelreza.ui.screens.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.ChatRepository
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.notifications.NotificationsHandler

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlinx.coroutines.rx3.rxCompletable

class ActivityViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val chatRepository: ChatRepository,
    private val schedulerProvider: SchedulerProvider,
    private val notificationsHandler: NotificationsHandler
) : ViewModel() {

    /**
     * Each getter asks the repository again on every access, so capture one reference before
     * observing it.
     */
    val chats: LiveData<List<Chat>> get() = chatRepository.getChatCache()

    val myTeam: LiveData<WatcherResult<Team>> get() = userRepository.getLiveTeam()

    val notifications: LiveData<List<Notification>> get() = notificationsRepository.getLiveNotifications()

    /**
     * flatMap runs the handlers concurrently, so a slow leave or remove can finish after a later
     * intent's result, and an error from any handler ends the returned stream.
     */
    fun register(intents: Observable<ActivityIntent>): Observable<ActivityResult> =
        intents.flatMap {
            when (it) {
                is ActivityIntent.RemoveMatch -> handleRemoveMatch(it.matchId)
                is ActivityIntent.OpenNotification -> handleOpenNotification(it.notification)
                is ActivityIntent.LeaveChat -> handleLeaveChat(it.chatId)
            }
        }

    fun refreshChatHistory() {
        chatRepository.refreshChatHistory()
    }

    /**
     * andThen emits Nothing only after leaveChat completes; the scheduler transformer decides
     * which threads run the work.
     */
    private fun handleLeaveChat(chatId: String): Observable<ActivityResult.Nothing> =
        rxCompletable {
            chatRepository.leaveChat(chatId)
        }.andThen(Observable.just(ActivityResult.Nothing))
            .compose(schedulerProvider.observableTransformer())

    private fun handleRemoveMatch(matchId: String): Observable<ActivityResult.Nothing> =
        rxCompletable {
            userRepository.removeMatch(matchId)
        }.andThen(Observable.just(ActivityResult.Nothing))
            .compose(schedulerProvider.observableTransformer())

    /**
     * Observable.just evaluates its argument eagerly, so handleNotification runs on the thread
     * delivering the intent, as soon as it arrives.
     */
    private fun handleOpenNotification(notification: Notification): Observable<ActivityResult.OpenNotification> =
        Observable.just(ActivityResult.OpenNotification(notificationsHandler.handleNotification(notification)))
}
