/*
 * Turns a stream of match-request intents into a stream of results for a screen that handles
 * match-request and nudge notifications. register routes each intent to a handler that calls the
 * user repository through coroutine-to-Rx bridges and maps the outcome to a result item.
 * handleGetFeedMode stores the feed mode it builds in the feedMode field. Later GetFeedMode
 * intents return that stored value. The other public methods are direct repository calls for the
 * view.
 */
package com.pelreza.ui.notifications.match_request

import androidx.lifecycle.ViewModel
import com.pelreza.common.Optional
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.domain.model.toSingleUser
import com.pelreza.ui.home.feed.FeedMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class MatchRequestViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    // Resolved once from the notification, then reused on later requests
    private var feedMode: FeedMode? = null

    /**
     * switchMap drops the work of the previous intent when a new one arrives, so only the latest
     * intent's result is delivered. Each branch turns its own errors into Failure items, so one
     * failed call does not end the returned stream.
     */
    fun register(intents: Observable<MatchRequestIntent>): Observable<MatchRequestResult> =
        intents.switchMap { intent ->
            when (intent) {
                is MatchRequestIntent.GetFeedMode -> handleGetFeedMode(intent)
                    .cast(MatchRequestResult::class.java)
                    .onErrorResumeNext { Observable.just(MatchRequestResult.Failure(it)) }
                is MatchRequestIntent.RejectMatch -> handleRejectMatch(intent)
                is MatchRequestIntent.CreateMatch -> handleCreateMatch(intent)
                is MatchRequestIntent.CreatePendingMatch -> handleCreatePendingMatch(intent)
            }
        }

    private fun handleGetFeedMode(intent: MatchRequestIntent.GetFeedMode): Observable<MatchRequestResult.FeedModeResult> {
        // A stored value is emitted at once, with no repository calls and no scheduler change. It
        // is reused even if a later intent carries a different notification.
        return if (feedMode != null) {
            Observable.just(MatchRequestResult.FeedModeResult(feedMode))
        } else {
            // The zip emits only after both getUser and getTeam succeed. If either one fails, the
            // whole Single fails and register turns that into a Failure.
            Single.zip(rxSingle { userRepository.getUser() },
                rxSingle { userRepository.getTeam() },
                { user, team ->
                    feedMode = when (intent.notification.type) {
                        // Every active wingman entry is kept. Pending entries whose wingman is
                        // null are dropped by mapNotNull.
                        NotificationType.MATCH_REQUEST -> FeedMode.LookingForMe(
                            user = user,
                            wingmen = team.activeWingman.map { it.wingman },
                            pendingWingmen = team.pendingWingmen.mapNotNull { it.wingman }
                        )
                        // The other user comes from the notification's target.
                        NotificationType.NUDGE -> FeedMode.Wingman(
                            user = user,
                            otherUser = intent.notification.target.toSingleUser(),
                            isPending = false
                        )
                        else -> null
                    }
                    // For any other notification type this carries null, and feedMode stays null,
                    // so the next GetFeedMode makes both repository calls again.
                    MatchRequestResult.FeedModeResult(feedMode)
                })
                .compose(schedulerProvider.singleTransformer())
                .toObservable()
        }
    }

    private fun handleRejectMatch(intent: MatchRequestIntent.RejectMatch): Observable<MatchRequestResult> =
        rxCompletable { userRepository.rejectMatch(intent.targetId) }.returnSuccess()

    private fun handleCreateMatch(intent: MatchRequestIntent.CreateMatch): Observable<MatchRequestResult> =
        rxCompletable { userRepository.createMatch(intent.targetId) }.returnSuccess()

    /**
     * Like returnSuccess, a failure from createPendingMatch becomes a Failure item and does not
     * end the stream returned by register.
     */
    private fun handleCreatePendingMatch(intent: MatchRequestIntent.CreatePendingMatch): Observable<MatchRequestResult> =
        rxCompletable { userRepository.createPendingMatch(intent.friendId, intent.targetId) }
            .compose(schedulerProvider.completableTransformer())
            .andThen(Observable.just(MatchRequestResult.PendingMatchCreated))
            .cast(MatchRequestResult::class.java)
            .onErrorResumeNext { Observable.just(MatchRequestResult.Failure(it)) }

    /**
     * Completion becomes exactly one Success item, and an error becomes one Failure item.
     */
    private fun Completable.returnSuccess(): Observable<MatchRequestResult> = run {
        compose(schedulerProvider.completableTransformer())
            .andThen(Observable.just(MatchRequestResult.Success))
            .cast(MatchRequestResult::class.java)
            .onErrorResumeNext { Observable.just(MatchRequestResult.Failure(it)) }
    }

    /**
     * The returned Completable is cold, so the notification is cleared only when it is subscribed
     * to.
     */
    fun clearPendingNotification(notificationId: String): Completable =
        rxCompletable { notificationsRepository.clearPendingNotification(notificationId) }
            .compose(schedulerProvider.completableTransformer())

    /**
     * Wrapping the result in Optional lets an absent relation pass through the Single, because
     * RxJava values cannot be null.
     */
    fun getWingmanRelation(singleId: String): Single<Optional<Relation>> =
        rxSingle { Optional(userRepository.getWingmanRelation(singleId)) }
            .compose(schedulerProvider.singleTransformer())

    /**
     * Reads the user uncached (cached = false), as handleGetFeedMode's getUser() also does by
     * default.
     */
    fun getUser(): Single<User> =
        rxSingle { userRepository.getUser(cached = false) }.compose(schedulerProvider.singleTransformer())

    /**
     * This calls the same repository method as clearPendingNotification. It runs in the caller's
     * coroutine, with no scheduler transformer.
     */
    suspend fun markNotificationAsRead(notificationId: String) {
        notificationsRepository.clearPendingNotification(notificationId)
    }
}
