/*
 * Turns button-click intents from the receive-invite screen into navigation results, picking the
 * handler by the invite type set on the view model. Each handler looks up the matching pending
 * invite notification and emits one Success that pairs a destination with that notification, or
 * with null when none matches. Accepting clears the notification before moving on. Rejecting also
 * records the rejection, clears the notification and asks the onboarding flow for the next screen.
 */
package com.pelreza.ui.onboarding.receive_invite

import androidx.lifecycle.ViewModel
import com.pelreza.common.Optional
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.onboarding.OnBoardingFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.properties.Delegates
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import javax.inject.Inject

class ReceiveInviteViewModel @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val onBoardingFlow: OnBoardingFlow = OnBoardingFlow(userRepository)

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, so
     * register's stream fails on the first intent when it was never set.
     */
    var inviteType: Invite.Type by Delegates.notNull()
    fun register(intents: Observable<ReceiveInviteIntent>): Observable<ReceiveInviteResult> {
        // switchMap drops the in-flight handler when a new click arrives, so only the latest
        // click's result is emitted, and an error from any handler ends the whole returned stream.
        return intents.switchMap { intent ->
            when (inviteType) {
                Invite.Type.SingleFriend -> when (intent) {
                    is ReceiveInviteIntent.TopButtonClick -> handleAcceptButton(intent)
                    is ReceiveInviteIntent.BottomButtonClick -> handleRejectButton(intent)
                }
                // Wingman invites only accept the bottom button; a top click errors out the stream
                // returned by register.
                Invite.Type.Wingman -> when (intent) {
                    is ReceiveInviteIntent.TopButtonClick -> Observable.error(IllegalArgumentException("Unexpected button click."))
                    is ReceiveInviteIntent.BottomButtonClick -> handleWingmanInvite(intent)
                }
            }
        }.cast(ReceiveInviteResult::class.java)
    }

    @Suppress("USELESS_CAST")
    private fun handleAcceptButton(intent: ReceiveInviteIntent.TopButtonClick): Observable<ReceiveInviteResult> =
        getNotification(intent.receivedInviteInfo)
            .flatMap { clearNotification(it) }
            .flatMapObservable {
                Observable.just(
                    ReceiveInviteResult.Success(
                        NavigationResult.Generic(Screen.COMPLETE_SINGLE_FRIEND_PROFILE),
                        it.value
                    ) as ReceiveInviteResult
                )
            }
            .compose(schedulerProvider.observableTransformer())

    /**
     * The rejection runs first; if it fails, the notification is neither looked up nor cleared and
     * the error propagates.
     */
    private fun handleRejectButton(intent: ReceiveInviteIntent.BottomButtonClick): Observable<ReceiveInviteResult> =
        rxCompletable { userRepository.wingmanRejectsInvitation(intent.receivedInviteInfo.singleId) }
            .andThen(
                getNotification(intent.receivedInviteInfo)
                    .flatMap { clearNotification(it) }
                    .flatMapObservable {
                        // The destination comes from the onboarding flow rather than a fixed
                        // screen.
                        rxSingle { onBoardingFlow.findNextScreen() }
                            .map { nextScreen ->
                                ReceiveInviteResult.Success(nextScreen, it.value) as ReceiveInviteResult
                            }
                            .toObservable()
                    }
            )
            .compose(schedulerProvider.observableTransformer())

    /**
     * Unlike the other two handlers, this one does not clear the notification, so it stays
     * pending.
     */
    @Suppress("USELESS_CAST")
    private fun handleWingmanInvite(intent: ReceiveInviteIntent.BottomButtonClick): Observable<ReceiveInviteResult> =
        getNotification(intent.receivedInviteInfo)
            .flatMapObservable {
                Observable.just(
                    ReceiveInviteResult.Success(
                        NavigationResult.Generic(Screen.APPROVE_WINGMAN),
                        it.value
                    ) as ReceiveInviteResult
                )
            }
            .compose(schedulerProvider.observableTransformer())

    // Finds the pending invite notification whose target photo matches the sender's image
    private fun getNotification(inviteInfo: ReceivedInviteInfo): Single<Optional<Notification>> =
        rxSingle {
            // find returns the first match in repository order, or null when none matches; the
            // resulting empty Optional still leads to a Success, with a null notification.
            Optional(
                notificationsRepository
                    .getPendingNotifications()
                    .find {
                        (it.type == NotificationType.SINGLE_INVITE || it.type == NotificationType.WINGMAN_INVITE) &&
                            it.target.profilePhotoUrl == inviteInfo.senderImage
                    }
            )
        }

    private fun clearNotification(notification: Optional<Notification>): Single<Optional<Notification>> =
        if (notification.isPresent) {
            // The !! relies on the isPresent check above. The same Optional is emitted again after
            // clearing, so callers still get its value.
            rxCompletable { notificationsRepository.clearPendingNotification(notification.value!!.notificationId) }
                .andThen(Single.just(notification))
        } else {
            Single.just(notification)
        }
}
