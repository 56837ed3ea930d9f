/*
 * Turns a stream of choose-friend intents into results for the onboarding screen. Each intent
 * becomes an Observable that does one of three things: moves on to the next onboarding screen,
 * rejects the chosen number with a snackbar message, or sends a wingman invite before reporting
 * success. Repository work is bridged from coroutines to RxJava in the injected coroutine context.
 * Most result streams go through the scheduler provider's transformer.
 */
package com.pelreza.ui.onboarding.choose_friend

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.PhoneNumber
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.CountryRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Country
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.InviteInfo
import com.pelreza.ui.Screen
import com.pelreza.ui.onboarding.OnBoardingFlow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

class ChooseFriendViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val countryRepository: CountryRepository,
    private val analytics: FirebaseAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val coroutineContext: CoroutineContext,
) : ViewModel() {

    private val onBoardingFlow = OnBoardingFlow(userRepository)

    /**
     * switchMap drops the work of an earlier intent when a newer one arrives. Errors are caught on
     * each inner stream and turned into an Error result, so one failure never ends the returned
     * stream.
     */
    fun register(
        intents: Observable<ChooseFriendIntent>,
    ): Observable<ChooseFriendResult> =
        intents.switchMap { intent ->
            when (intent) {
                is ChooseFriendIntent.DontHaveFriendClicked -> handleDontHaveFriend()
                is ChooseFriendIntent.FriendSelected -> handleFriendSelected(intent)
            }
                .onErrorResumeNext { error -> just(ChooseFriendResult.Error(error)) }
        }

    /**
     * The screen that findNextScreen returns becomes a Success result.
     */
    private fun handleDontHaveFriend(): Observable<ChooseFriendResult> =
        rxSingle(coroutineContext) { onBoardingFlow.findNextScreen() }
            .map { ChooseFriendResult.Success(it.screen) }
            .toObservable()
            .compose(schedulerProvider.observableTransformer())

    private fun handleFriendSelected(
        intent: ChooseFriendIntent.FriendSelected,
    ): Observable<ChooseFriendResult> =
        if (!intent.phoneNumber.isNumberValid()) {
            // An invalid number is rejected here, before any repository call is made.
            just(ChooseFriendResult.SnackbarError("You cannot invite an invalid number"))
        } else {
            // Selecting your own number yields a snackbar message. Only numbers other than yours
            // reach the invite-type branch.
            isCurrentUserNumber(intent)
                .flatMapObservable { isMyNumber ->
                    if (isMyNumber) {
                        just(ChooseFriendResult.SnackbarError("You cannot invite yourself"))
                    } else {
                        when (intent.inviteType) {
                            Invite.Type.Wingman -> inviteWingman(intent)
                            // A single friend gets no invite here; the contact name and number are
                            // only passed on to the profile screen.
                            Invite.Type.SingleFriend ->
                                just(
                                    ChooseFriendResult.Success(
                                        Screen.COMPLETE_SINGLE_FRIEND_PROFILE,
                                        contactName = intent.contactName,
                                        phoneNumber = intent.phoneNumber.toString(),
                                    )
                                )
                        }
                    }
                }
                .compose(schedulerProvider.observableTransformer())
        }

    /**
     * Fetches the user with getUser(true) and compares PhoneNumber values, parsing the stored
     * number with PhoneNumber.from.
     */
    private fun isCurrentUserNumber(intent: ChooseFriendIntent.FriendSelected): Single<Boolean> =
        rxSingle(coroutineContext) { userRepository.getUser(true) }
            .map { intent.phoneNumber == PhoneNumber.from(it.phoneNumber) }

    private fun inviteWingman(intent: ChooseFriendIntent.FriendSelected): Observable<ChooseFriendResult> {
        // The event is logged when this method builds the stream, before the invite is sent, so it
        // is logged whether or not the invite succeeds.
        analytics.logEvent(
            "createInvites",
            bundleOf("count" to 1),
        )
        // andThen emits Success only after inviteWingman completes. A failure propagates to the
        // onErrorResumeNext in register.
        return rxCompletable(coroutineContext) {
            // The number and country code are sent as separate fields, taken from the parsed
            // PhoneNumber.
            val invite = InviteInfo(
                phoneNumber = intent.phoneNumber.getNumber().toString(),
                countryCode = intent.phoneNumber.getCountryCode(),
                contactName = intent.contactName,
                firstTime = true,
            )
            userRepository.inviteWingman(invite)
        }.andThen(
            just(
                ChooseFriendResult.Success(
                    Screen.INVITE_SENT,
                    contactName = intent.contactName,
                    phoneNumber = intent.phoneNumber.toString(),
                )
            )
        )
    }

    /**
     * Called directly as a suspend function, outside the intent stream.
     */
    suspend fun getCountries(): List<Country> = countryRepository.getCountries()

    /**
     * Wraps a single result so every branch returns the same Observable type.
     */
    private fun just(result: ChooseFriendResult): Observable<ChooseFriendResult> =
        Observable.just(result)
}
