/*
 * Turns a stream of form intents for a single friend's profile into a stream of results. Each
 * intent is validated first, and all failing fields come back together in one InvalidForm result.
 * When validation passes, a suspend repository call runs, and the stream ends in a navigation or
 * finish result. A repository failure becomes a SaveAccount error item instead of terminating the
 * stream. Validation reads the maximum text length from app resources, and the finish path also
 * reads a stored day-of-year from user preferences.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.PhoneNumber
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.SingleInviteInfo
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable

class CompleteSingleFriendProfileViewModel
@Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val analytics: FirebaseAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val userPreferences: UserPreferences
) :
    AndroidViewModel(application) {

    lateinit var mode: CompleteSingleFriendProfileMode

    fun register(intents: Observable<CompleteSingleFriendProfileIntent>): Observable<CompleteSingleFriendProfileResult> {
        // switchMap drops the inner stream of an earlier intent as soon as a new one arrives. If a
        // second intent comes in while inviteSingle is still pending, only the second intent's
        // result is emitted.
        return intents.switchMap {
            when (it) {
                is CompleteSingleFriendProfileIntent.InviteSingle -> handleInviteSingle(it)
                is CompleteSingleFriendProfileIntent.FinishSingleProfile -> handleFinishSingleProfile(
                    it
                )
                is CompleteSingleFriendProfileIntent.EditSingleProfile -> handleEditSingleProfile(it)

            }
        }
    }

    // Validates the whole form. The `return` inside let exits the function with InvalidForm, so
    // the elvis branch is reached only when takeIf yields null, meaning the error list was empty.
    private fun handleInviteSingle(intent: CompleteSingleFriendProfileIntent.InviteSingle): Observable<CompleteSingleFriendProfileResult> =
        getErrors(intent.info).takeIf { it.isNotEmpty() }?.let { errors ->
            return Observable.just(
                CompleteSingleFriendProfileResult.Error.InvalidForm(
                    errors
                )
            )
        }
            ?: Observable.defer<CompleteSingleFriendProfileResult> {
                // Built before the network call, inside defer, so a null rawPhoneNumber becomes
                // an error of the stream that the outer onErrorResumeNext maps.
                val (inviteInfo, singleInviteInfo) = mapInviteInfo(intent.info) to mapSingleFriendInfo(
                    intent.info
                )
                // Logged on each subscription before the invite call runs, so the event is
                // recorded even when the invite later fails.
                analytics.logEvent(
                    "createInvites",
                    bundleOf(
                        "count" to 1
                    )
                )
                // The completable finishes when the suspend call returns, and andThen then emits
                // Success(INVITE_FRIEND). A thrown exception skips andThen and goes to mapError.
                rxCompletable {
                    userRepository.inviteSingle(inviteInfo, singleInviteInfo)
                }.andThen(Observable.just<CompleteSingleFriendProfileResult>(CompleteSingleFriendProfileResult.Success(Screen.INVITE_FRIEND)))
                    .onErrorResumeNext { mapError(it) }
                    .compose(schedulerProvider.observableTransformer())
            }.onErrorResumeNext { mapError(it) }

    // Checks only wingmanSays, using the nullable overload. It then approves the wingman, falling
    // back to 2 and "Friend" when knownTime or relationType is null, and chooses the next screen
    // from the stored day.
    private fun handleFinishSingleProfile(intent: CompleteSingleFriendProfileIntent.FinishSingleProfile): Observable<CompleteSingleFriendProfileResult> {
        getErrors(intent.info.wingmanSays)
            .takeIf {
                it.isNotEmpty()
            }?.let { errors ->
                return Observable.just(
                    CompleteSingleFriendProfileResult.Error.InvalidForm(errors)
                )
            }
        // Day-of-year comparison only, so the year is ignored: any day other than the stored one
        // shows the binary-questions screen, also across the new year.
        val showBinaryQuestions = userPreferences.getLatestTimestampForBinaryQuestions() != LocalDate.now().dayOfYear

        return rxCompletable {
            userRepository.approveWingman(
                intent.info.wingmanId,
                intent.info.singleId,
                false,
                intent.info.knownTime ?: 2,
                intent.info.relationType ?: "Friend",
                intent.info.wingmanSays
            )
        }.andThen(
            if (showBinaryQuestions) {
                // For example, a stored 45 with today 46 leads here, while a stored 46 on day 46
                // leads to HOME.
                Observable.just(CompleteSingleFriendProfileResult.Success(Screen.BINARY_QUESTIONS))
            } else {
                // cast widens the Success stream to the result type so that onErrorResumeNext can
                // emit an Error item into the same stream.
                Observable.just(CompleteSingleFriendProfileResult.Success(Screen.HOME))
            }.cast(CompleteSingleFriendProfileResult::class.java)
        ).onErrorResumeNext { mapError(it) }.compose(schedulerProvider.observableTransformer())
    }

    // Runs the same wingmanSays check, then sends the whole info to editSingleProfile and ends
    // with FinishActivity instead of a screen.
    private fun handleEditSingleProfile(intent: CompleteSingleFriendProfileIntent.EditSingleProfile): Observable<CompleteSingleFriendProfileResult> =
        getErrors(intent.info.wingmanSays)
            .takeIf { it.isNotEmpty() }
            ?.let { errors ->
                return Observable.just(CompleteSingleFriendProfileResult.Error.InvalidForm(errors))
            }
            ?: rxCompletable {
                userRepository.editSingleProfile(intent.info)
            }
                .andThen(
                    Observable.just<CompleteSingleFriendProfileResult>(
                        CompleteSingleFriendProfileResult.FinishActivity
                    )
                )
                .onErrorResumeNext { mapError(it) }
                .compose(schedulerProvider.observableTransformer())

    // Every throwable becomes a single SaveAccount item. Because onErrorResumeNext swaps in this
    // one-item stream, the outer register stream never receives an error.
    private fun mapError(throwable: Throwable) =
        Observable.just<CompleteSingleFriendProfileResult.Error>(
            CompleteSingleFriendProfileResult.Error.SaveAccount(throwable)
        )

    // Collects every failure rather than stopping at the first one, so one InvalidForm result can
    // hold several field errors.
    private fun getErrors(info: CompleteSingleFriendProfileIntent.SingleFriendInfo): List<CompleteSingleFriendProfileResult.FieldError> {
        val errors = mutableListOf<CompleteSingleFriendProfileResult.FieldError>()

        // isEmpty lets whitespace-only text through, unlike the isNullOrBlank check in the
        // nullable overload.
        if (info.wingmanSays.isEmpty()) {
            errors += CompleteSingleFriendProfileResult.FieldError.WingmanSays("Tell us something about yourself.")
        }

        val wingmanSaysMaxLength =
            getApplication<Application>().resources.getInteger(R.integer.complete_single_friend_profile_wingman_says_max_length)
        // Uses >=, so the length must stay strictly below the resource value. With a value of 200,
        // a 200-character text fails and 199 passes.
        if (info.wingmanSays.length >= wingmanSaysMaxLength) {
            errors += CompleteSingleFriendProfileResult.FieldError.WingmanSays("Please keep your details under $wingmanSaysMaxLength characters.")
        }

        if (info.gender == Gender.UNKNOWN) {
            errors += CompleteSingleFriendProfileResult.FieldError.Gender("Please choose your gender")
        }

        if (info.interest == Interest.UNKNOWN) {
            errors += CompleteSingleFriendProfileResult.FieldError.Interest("Please choose the gender you're interested in")
        }

        return errors
    }

    // A null text counts as blank and as length 0, so it yields only the "Tell us something"
    // error.
    private fun getErrors(wingmanSays: String?): List<CompleteSingleFriendProfileResult.FieldError> {
        val errors = mutableListOf<CompleteSingleFriendProfileResult.FieldError>()

        if (wingmanSays.isNullOrBlank()) {
            errors += CompleteSingleFriendProfileResult.FieldError.WingmanSays("Tell us something about yourself.")
        }

        val wingmanSaysMaxLength =
            getApplication<Application>().resources.getInteger(R.integer.complete_single_friend_profile_wingman_says_max_length)
        if ((wingmanSays?.length ?: 0) >= wingmanSaysMaxLength) {
            errors += CompleteSingleFriendProfileResult.FieldError.WingmanSays("Please keep your details under $wingmanSaysMaxLength characters.")
        }

        return errors
    }

    private fun mapInviteInfo(info: CompleteSingleFriendProfileIntent.SingleFriendInfo): InviteInfo {
        // The !! throws on a null rawPhoneNumber. The parsed number then supplies both the digits
        // as a string and the country code.
        val phoneNumber = PhoneNumber.from(getApplication(), info.rawPhoneNumber!!)
        return InviteInfo(
            phoneNumber.getNumber().toString(),
            phoneNumber.getCountryCode(),
            info.contactName,
            true
        )
    }

    // Copies the form fields through in constructor order, with an empty string in the fourth
    // position.
    private fun mapSingleFriendInfo(info: CompleteSingleFriendProfileIntent.SingleFriendInfo): SingleInviteInfo {
        return SingleInviteInfo(
            info.relationType,
            info.knownTime,
            info.wingmanSays,
            "",
            info.interest,
            info.gender
        )
    }


}
