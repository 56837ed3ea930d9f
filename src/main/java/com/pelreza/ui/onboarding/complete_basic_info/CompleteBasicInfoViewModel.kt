/*
 * Turns a stream of basic-info intents into results: loading the user on start, then checking and
 * saving the form when finish is clicked. The initial intent stores isWingmanAlone, which
 * getErrors and the finish handler read later, so it has to finish before a finish click for
 * checks and routing to match the account. isBecomeSingle is set from outside. A valid form is
 * saved either to the feed cache, leading to HOME, or to the user account, leading to
 * CREATE_ACCOUNT.
 */
package com.pelreza.ui.onboarding.complete_basic_info

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class CompleteBasicInfoViewModel @Inject constructor(
    application: Application,
    private val feedRepository: FeedRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val coroutineContext: CoroutineContext
) : AndroidViewModel(application) {

    /**
     * Stays false until the initial intent loads it, so a finish click before that requires the
     * full form and takes the account path.
     */
    private var isWingmanAlone: Boolean = false
    var isBecomeSingle: Boolean = false

    fun register(intents: Observable<CompleteBasicInfoIntent>): Observable<CompleteBasicInfoResult> {
        // switchMap disposes the previous intent's work when a new intent arrives, so a second
        // finish click during a save drops the first save's result.
        return intents.switchMap { intent ->
            when (intent) {
                is CompleteBasicInfoIntent.InitialIntent -> handleInitialIntent()
                is CompleteBasicInfoIntent.FinishButtonClick -> handleFinishButtonClicked(intent)
            }
        }
    }

    private fun handleInitialIntent(): Observable<CompleteBasicInfoResult> {
        return rxSingle(coroutineContext) {
            val user = userRepository.getUser()
            val isWingmanAlone = userRepository.isWingmanAlone().also { this@CompleteBasicInfoViewModel.isWingmanAlone = it }
            // The view's flag is true only for a wingman-alone user who is not becoming single;
            // the cast widens the Single so toObservable emits the sealed result type.
            CompleteBasicInfoResult.UserObtained(user, !isBecomeSingle && isWingmanAlone) as CompleteBasicInfoResult
        }
            .compose(schedulerProvider.singleTransformer())
            .toObservable()
    }

    private fun handleFinishButtonClicked(intent: CompleteBasicInfoIntent.FinishButtonClick): Observable<CompleteBasicInfoResult> {
        val errors = getErrors(intent.basicInfo)
        return if (errors.isNotEmpty()) {
            Observable.just(CompleteBasicInfoResult.Error.InvalidForm(errors))
        } else if (!isBecomeSingle && isWingmanAlone) {
            Completable
                .fromAction {
                    feedRepository.feedCache
                        .saveWingmanAlone(intent.basicInfo.gender, intent.basicInfo.interest)
                }
                .andThen(Observable.just(CompleteBasicInfoResult.Success(Screen.HOME)))
                .compose(schedulerProvider.observableTransformer())
        } else {
            // A user becoming single first has their mode set to Both and the feed cache cleared,
            // interest included, before basic info is saved; otherwise this step completes at
            // once.
            let {
                if (isBecomeSingle) {
                    rxCompletable(coroutineContext) {
                        userRepository.setInitialMode(UserMode.Both)
                    }.andThen(
                        Completable.fromAction {
                            feedRepository.feedCache.clear(clearInterest = true)
                        }
                    )
                } else Completable.complete()
            }.andThen(
                rxCompletable(coroutineContext) {
                    userRepository.saveBasicInfo(intent.basicInfo.toUserBasicInfo())
                }
            ).andThen(saveIncludeInFeed())
                .andThen(Observable.just(CompleteBasicInfoResult.Success(Screen.CREATE_ACCOUNT)).cast(CompleteBasicInfoResult::class.java))
                .onErrorResumeNext { throwable ->
                    mapError(throwable)
                }
                .compose(schedulerProvider.observableTransformer())
        }
    }

    /**
     * The user is read with cached = false so the settings copied here come from fresh data, and
     * only includeInFeed is changed.
     */
    private fun saveIncludeInFeed(): Completable {
        return rxCompletable(coroutineContext) {
            userRepository.getUser(cached = false).run {
                val newSettings = settings.copy(includeInFeed = true)
                userRepository.saveUserSettings(newSettings)
            }
        }
    }

    private fun mapError(throwable: Throwable): Observable<CompleteBasicInfoResult.Error> {
        // Matches only this exact message; logout completes before InvalidToken is emitted, which
        // sends the user back to ONBOARDING.
        return if (throwable.message != null && throwable.message == "Invalid session token") {
            rxCompletable(coroutineContext) {
                userRepository.logout()
            }.andThen(
                Observable.just(CompleteBasicInfoResult.Error.InvalidToken(Screen.ONBOARDING, throwable))
            ).cast(CompleteBasicInfoResult.Error::class.java)
        } else {
            Observable.just(CompleteBasicInfoResult.Error.SaveAccount(throwable))
        }
    }

    /**
     * Every check runs and adds its message, so the view gets all problems at once, e.g. UNKNOWN
     * gender plus an empty bio gives two errors.
     */
    private fun getErrors(basicInfo: CompleteBasicInfoIntent.BasicInfo): List<CompleteBasicInfoResult.FieldError> {
        return mutableListOf<CompleteBasicInfoResult.FieldError>().apply {
            if (basicInfo.gender == Gender.UNKNOWN) {
                add(CompleteBasicInfoResult.FieldError.Gender("Please choose your gender"))
            }
            if (basicInfo.interest == Interest.UNKNOWN) {
                add(CompleteBasicInfoResult.FieldError.Interest("Please choose the gender you're interested in"))
            }

            val cityMaxLength = getApplication<Application>().resources.getInteger(R.integer.city_max_length)
            // City and bio are checked unless the user is wingman alone and not becoming single.
            if ((isBecomeSingle || !isWingmanAlone) && basicInfo.city.isEmpty()) {
                add(CompleteBasicInfoResult.FieldError.City("Please choose your city"))
            }
            // The test uses >=, so with a max length of 30 a 30-character city is rejected and 29
            // characters pass.
            if ((isBecomeSingle || !isWingmanAlone) && basicInfo.city.length >= cityMaxLength) {
                add(CompleteBasicInfoResult.FieldError.City("This text looks too big for a city."))
            }

            val bioMaxLength = getApplication<Application>().resources.getInteger(R.integer.bio_max_length)
            if ((isBecomeSingle || !isWingmanAlone) && basicInfo.bio.isEmpty()) {
                add(CompleteBasicInfoResult.FieldError.Bio("Tell us something about yourself."))
            }
            if ((isBecomeSingle || !isWingmanAlone) && basicInfo.bio.length >= bioMaxLength) {
                // Also >=, so the bio must be strictly shorter than bioMaxLength, matching the
                // "under" in the message.
                add(CompleteBasicInfoResult.FieldError.Bio("Please keep your details under $bioMaxLength characters."))
            }
        }
    }
}
