/*
 * Turns the onboarding wingman-invite intents into results. Each intent runs one repository action
 * as a Completable. carryOn then asks the onboarding flow for the next screen and emits Complete,
 * or emits Error if any step fails. Approving also rewrites the stored initial mode before the
 * next screen is looked up.
 */
package com.pelreza.ui.onboarding.approve_wingman

import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.onboarding.OnBoardingFlow
import com.pelreza.ui.utils.RxHelpers.asSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class ApproveWingmanViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val onBoardingFlow = OnBoardingFlow(userRepository)

    fun register(intents: Observable<ApproveWingmanIntent>): Observable<ApproveWingmanResult> {

        // switchMap disposes the previous intent's chain when a new intent arrives, so an earlier
        // click that is still running emits no result.
        return intents.switchMap {
            when (it) {
                is ApproveWingmanIntent.ApproveButtonClick -> {
                    rxCompletable {
                        // A missing knownTime becomes 2 and a missing relationType becomes
                        // "Friend" before the call.
                        userRepository.approveWingman(
                            it.inviteInfo.wingmanId,
                            it.inviteInfo.singleId,
                            true,
                            it.inviteInfo.knownTime ?: 2,
                            it.inviteInfo.relationType ?: "Friend",
                            it.inviteInfo.wingmanSays
                        )
                    }.updateUserMode().carryOn()
                }
                is ApproveWingmanIntent.RejectButtonClick -> {
                    rxCompletable {
                        userRepository.rejectWingman(it.wingmanId)
                    }.carryOn()
                }
                is ApproveWingmanIntent.ContinueButtonClick -> {
                    safeClearNotification(it.notificationId).carryOn()
                }
            }
        }
    }

    /**
     * Failures from the preceding action and from the next-screen lookup both become an Error
     * result, so the returned stream does not terminate with an error from this chain.
     */
    private fun Completable.carryOn(): Observable<ApproveWingmanResult> {
        return andThen(rxSingle {
            onBoardingFlow.findNextScreen()
        }.map { ApproveWingmanResult.Complete(it) }.cast(ApproveWingmanResult::class.java).toObservable())
            .onErrorResumeNext { Observable.just(ApproveWingmanResult.Error(it)) }
            .compose(schedulerProvider.observableTransformer())
    }

    /**
     * A mode that is wingman-or-both becomes Both, and any other mode becomes Single. The feed
     * cache is cleared first when the old mode was not single-or-both.
     */
    private fun Completable.updateUserMode() = andThen(
        userRepository.getInitialMode().asSingle().flatMapCompletable {
            // Users who were not in a single mode before have no valid feed cache
            if (!it.isSingleOrBoth) {
                feedRepository.feedCache.clear(true)
            }

            rxCompletable {
                if (it.isWingmanOrBoth) {
                    userRepository.setInitialMode(UserMode.Both)
                } else {
                    userRepository.setInitialMode(UserMode.Single)
                }
            }
        }
    )

    /**
     * A null id leaves nothing to clear, so the Completable finishes at once and the flow still
     * advances to the next screen.
     */
    private fun safeClearNotification(notificationId: String?) = when (notificationId) {
        null -> Completable.complete()
        else -> clearNotification(notificationId)
    }

    private fun clearNotification(notificationId: String) = rxCompletable {
        notificationsRepository.clearPendingNotification(notificationId)
    }.compose(schedulerProvider.completableTransformer())
}
