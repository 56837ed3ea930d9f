/*
 * Maps notification intents to results: each intent first clears its pending notification through
 * a suspend call wrapped as a Completable, then emits Finish or a ChatWith holding the chat looked
 * up for the matched user. getUser separately loads the current user as a Single.
 */
package com.pelreza.ui.notifications.match

import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.ChatRepository
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import javax.inject.Inject

class MatchNotificationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val chatRepository: ChatRepository,
    private val notificationsRepository: NotificationsRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    fun register(intents: Observable<MatchNotificationIntent>): Observable<MatchNotificationResult> {
        return intents
            .switchMap {
                when (it) {
                    is MatchNotificationIntent.ChatWith -> handleChatWith(it)
                    is MatchNotificationIntent.KeepBrowsing -> handleKeepBrowsing(it)
                }
            }
    }

    private fun handleKeepBrowsing(intent: MatchNotificationIntent.KeepBrowsing): Observable<MatchNotificationResult> {
        return rxCompletable { notificationsRepository.clearPendingNotification(intent.notificationId) }
            .andThen(Observable.just(MatchNotificationResult.Finish))
            .compose(schedulerProvider.observableTransformer())
            .cast(MatchNotificationResult::class.java)
    }

    private fun handleChatWith(intent: MatchNotificationIntent.ChatWith): Observable<MatchNotificationResult> {
        return rxCompletable { notificationsRepository.clearPendingNotification(intent.notificationId) }
            .andThen(
                Single.fromCallable { MatchNotificationResult.ChatWith(chatRepository.getChat(intent.chatId, listOf(intent.user.id))) }
                    .toObservable()
                    .compose(schedulerProvider.observableTransformer())
                    .cast(MatchNotificationResult::class.java)
            )
    }

    fun getUser(): Single<User> {
        // rxSingle starts the suspend call on subscription; the threads come from
        // schedulerProvider.
        return rxSingle { userRepository.getUser(true) }
            .compose(schedulerProvider.singleTransformer())
    }
}
