/*
 * Turns single-liked intents into results: register routes each intent to a handler, and the
 * handlers read profile and feedMode, so both must be set before intents arrive. Repository calls
 * run inside rxCompletable, and the result is emitted only after they finish.
 */
package com.pelreza.ui.home.single_liked

import androidx.lifecycle.ViewModel

import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.FeedRepository
import com.pelreza.domain.model.User
import com.pelreza.ui.home.feed.FeedMode

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlinx.coroutines.rx3.rxCompletable

class SingleLikedViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * feedMode is read by every handler; profile is read before every repository call.
     */
    lateinit var profile: User
    lateinit var feedMode: FeedMode.LookingForMe

    fun register(intents: Observable<SingleLikedIntent>): Observable<SingleLikedResult> {
        // flatMap does not wait for a pending handler, so results can arrive out of order, and one
        // failing call errors the whole stream.
        return intents.flatMap {
            when (it) {
                is SingleLikedIntent.SingleIntroduction -> handleSingleIntroduction()
                is SingleLikedIntent.AskWingman -> handleAskWingman()
                is SingleLikedIntent.WingmanSelected -> handleWingmanSelected(it)
            }
        }
    }

    private fun handleSingleIntroduction(): Observable<SingleLikedResult> {
        // In any state other than single, pending single, or single-alone and approved, the
        // handler returns YouDontHaveWingmanYet without any repository call.
        return if (
            feedMode.user.states.isSingle ||
            feedMode.user.states.isPendingSingle ||
            (feedMode.user.states.isSingleAlone && feedMode.user.isApproved)
        ) {
            rxCompletable {
                feedRepository.introduceSingle(profile.id)
                feedRepository.markProfileAccepted(feedMode.user.id, profile.id)
            }.andThen(Observable.just(SingleLikedResult.YouIntroducedSelf))
                .compose(schedulerProvider.observableTransformer())
        } else {
            Observable.just(SingleLikedResult.YouDontHaveWingmanYet)
        }
    }

    private fun handleAskWingman(): Observable<SingleLikedResult> {
        return if (feedMode.wingmen.isEmpty()) {
            Observable.just(SingleLikedResult.YouDontHaveWingmanYet)
        } else if (feedMode.wingmen.size == 1) {
            handleWingmanSelected(SingleLikedIntent.WingmanSelected(feedMode.wingmen.first().id))
        } else {
            Observable.just(SingleLikedResult.SelectWingman(feedMode.wingmen))
        }
    }

    private fun handleWingmanSelected(intent: SingleLikedIntent.WingmanSelected): Observable<SingleLikedResult> {
        return rxCompletable {
            feedRepository.createNudge(intent.wingmanId, profile.id)
            feedRepository.markProfileAccepted(feedMode.user.id, profile.id)
        }.andThen(Observable.just(SingleLikedResult.NudgeSent))
            .compose(schedulerProvider.observableTransformer())
    }
}
