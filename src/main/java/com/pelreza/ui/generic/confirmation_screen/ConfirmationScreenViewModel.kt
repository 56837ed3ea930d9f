/*
 * Decides where the app goes after a confirmation screen, based on the confirmationType that the
 * caller must set before asking. INVITE_SENT_AND_FINISH, REPORT_USER and
 * SINGLE_PROFILE_BINARY_QUESTIONS map straight to a fixed screen. Every other type asks an
 * OnBoardingFlow, built from the user repository, for its next screen; that suspend lookup runs as
 * an Rx single on the injected coroutine context.
 */
package com.pelreza.ui.generic.confirmation_screen

import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.UserRepository
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.onboarding.OnBoardingFlow
import com.pelreza.ui.toResult
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.rx3.rxSingle

class ConfirmationScreenViewModel @Inject constructor(
    userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val coroutineContext: CoroutineContext
): ViewModel() {

    /**
     * Must be set before getNextScreen is called, or reading it throws.
     */
    lateinit var confirmationType: ConfirmationType
    private val onBoardingFlow = OnBoardingFlow(userRepository)

    fun getNextScreen(): Observable<NavigationResult> =  when (confirmationType) {
                ConfirmationType.INVITE_SENT_AND_FINISH,
                ConfirmationType.REPORT_USER -> Observable.just(Screen.HOME.toResult())
                ConfirmationType.SINGLE_PROFILE_BINARY_QUESTIONS -> Observable.just(Screen.BINARY_QUESTIONS.toResult())
                else -> rxSingle(coroutineContext) { onBoardingFlow.findNextScreen() }
                    .toObservable()
                    .compose(schedulerProvider.observableTransformer())
            }
}
