/*
 * Turns a stream of help-screen intents into results, with each intent starting repository or
 * support work that is wrapped from coroutines into RxJava and given the provider's schedulers.
 * Log out and account deletion both read the cached user, log an analytics event with its id, and
 * then emit LoggedOut.
 */
package com.pelreza.ui.screens.help

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.domain.model.User
import com.pelreza.ui.utils.SupportEmailHelper
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import repository.UserRepository
import rx.SchedulerProvider

class HelpViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: FirebaseAnalytics,
    private val supportEmailHelper: SupportEmailHelper
) : AndroidViewModel(application) {

    fun getUser(): Single<User> = rxSingle { userRepository.getUser(cached = true) }
        .compose(schedulerProvider.singleTransformer())

    fun handleIntents(intents: Observable<HelpIntent>): Observable<HelpResult> {
        // switchMap disposes the pipeline of the previous intent when a new one arrives, so
        // tapping Support while a logout is still running drops that logout's LoggedOut result.
        return intents.switchMap {
            when(it) {
                is HelpIntent.LogOut -> handleLogOut()
                is HelpIntent.DeleteAccount -> handleDeleteAccount()
                is HelpIntent.DownloadData -> handleDownloadData()
                is HelpIntent.Support -> handleSupport()
                is HelpIntent.HideCard -> Observable.empty<HelpResult>()
            }
        }
    }

    private fun handleLogOut(): Observable<HelpResult.LoggedOut> = rxSingle { userRepository.getUser(cached = true) }
        .map {
            // The map exists only for the analytics side effect and passes Unit onward; the user
            // itself is not used after this point.
            analytics.logEvent("logOut", bundleOf("id" to it.id))
        }
        .flatMapObservable {
            rxCompletable { userRepository.logout() }
                .andThen(Observable.just(HelpResult.LoggedOut))
                .compose(schedulerProvider.observableTransformer())
        }

    // The account is deleted on the server first, then the local session is cleared.
    private fun handleDeleteAccount(): Observable<HelpResult.LoggedOut> = rxSingle { userRepository.getUser(cached = true) }
        .map {
            analytics.logEvent("deleteAccount", bundleOf("id" to it.id))
        }
        .flatMapObservable {
                // Both calls share one coroutine, so if deleteAccount throws, logout is skipped
                // and the error reaches the result stream instead of LoggedOut.
                rxCompletable { userRepository.deleteAccount()
                    userRepository.logout() }
                .andThen(Observable.just(HelpResult.LoggedOut))
                .compose(schedulerProvider.observableTransformer())
        }

    private fun handleDownloadData(): Observable<HelpResult.Nothing> {
        // Nothing is emitted only after downloadData completes; a failure emits an error instead.
        return rxCompletable { userRepository.downloadData() }
            .andThen(Observable.just(HelpResult.Nothing))
            .compose(schedulerProvider.observableTransformer())
    }

    private fun handleSupport(): Observable<HelpResult.SupportInfo> = rxSingle {
        HelpResult.SupportInfo(supportEmailHelper.getIntent())
    }.toObservable()
        .compose(schedulerProvider.observableTransformer())
}
