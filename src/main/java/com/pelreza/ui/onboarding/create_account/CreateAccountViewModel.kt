/*
 * Turns a stream of create-account intents into results. On a finish click, the form is checked
 * locally first, and any field errors are emitted at once without touching the repository.
 * Otherwise the mandatory info is saved and the next onboarding screen is looked up inside a
 * coroutine-backed Single, and failures become error results. Everything then passes through the
 * scheduler provider's transformer.
 */
package com.pelreza.ui.onboarding.create_account

import androidx.lifecycle.ViewModel

import com.pelreza.common.EmailMatcher
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserMandatoryInfo
import com.pelreza.ui.onboarding.OnBoardingFlow

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.rx3.rxSingle

class CreateAccountViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val schedulerProvider: SchedulerProvider,
        private val emailMatcher: EmailMatcher,
        private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Built on the same repository the view model saves to.
     */
    private val onBoardingFlow = OnBoardingFlow(userRepository)

    suspend fun getCurrentUser(): User = userRepository.getUser(false)

    fun register(intents: Observable<CreateAccountIntent>, route: String? = null): Observable<CreateAccountResult> =
            intents.switchMap {
                when (it) {
                    is CreateAccountIntent.FinishButtonClick -> handleCreateAccountButtonClicked(it, route)
                }
            }

    private fun handleCreateAccountButtonClicked(click: CreateAccountIntent.FinishButtonClick, route: String?): Observable<CreateAccountResult> {
        // If validation finds errors, exactly one InvalidForm is emitted and nothing is saved;
        // otherwise the save path after the elvis runs.
        return getErrors(click.userInfo).takeIf { it.isNotEmpty() }
                ?.let { Observable.just<CreateAccountResult>(CreateAccountResult.Error.InvalidForm(it)) } ?: rxSingle(coroutineContext) {
            userRepository.saveMandatoryInfo(click.userInfo.mapMandatoryInfo())
            // Runs only after the save returns; if the save throws, this is skipped and the error
            // reaches mapError.
            onBoardingFlow.findNextScreen(route)
        }
                .map { CreateAccountResult.Success(it) }
                .cast(CreateAccountResult::class.java)
                .toObservable()
                .onErrorResumeNext { mapError(it) }
                .compose(schedulerProvider.observableTransformer())
    }

    /**
     * Errors are emitted as values, so the results stream keeps going. A throwable whose message
     * exactly matches the duplicate-account text becomes an inline email field error; any other
     * becomes SaveAccount.
     */
    private fun mapError(throwable: Throwable): Observable<CreateAccountResult.Error> =
            (if (throwable.message != null && throwable.message == "Account already exists for this email address.")
                CreateAccountResult.Error.InvalidForm(listOf(
                        CreateAccountResult.FieldError.Email("Account already exists for this email address.")
                ))
            else
                CreateAccountResult.Error.SaveAccount(throwable)).let { Observable.just(it) }

    /**
     * Collects every failing field rather than stopping at the first; e.g. empty photo, name
     * "Ana3" and age 17 give three errors.
     */
    private fun getErrors(userInfo: CreateAccountIntent.UserInfo): List<CreateAccountResult.FieldError> {
        val errors = mutableListOf<CreateAccountResult.FieldError>()

        userInfo.userPhotoUri.let {
            if (it.isEmpty()) {
                errors.add(CreateAccountResult.FieldError.Photo("Please choose a photo"))
            }
        }

        userInfo.firstName.let {
            when {
                it.isEmpty() -> {
                    errors.add(CreateAccountResult.FieldError.FirstName("Name cannot be empty"))
                }
                it.containsSpecialCharacters() -> {
                    errors.add(CreateAccountResult.FieldError.FirstName("Name cannot contain special characters, numbers, symbols or characters in different language"))
                }
            }
        }

        // The two checks exclude each other: null gives the blank message, and 17 gives the
        // minimum-age message.
        userInfo.age.let {
            if (it == null) {
                errors.add(CreateAccountResult.FieldError.Age("Age field can not be blank"))
            }
            if (it != null && it < 18) {
                errors.add(CreateAccountResult.FieldError.Age("You need to be at least 18 to use this app"))
            }
        }

        userInfo.email.let {
           // Blank email is accepted, so only a non-blank address is checked by the matcher.
           if (!it.isBlank() && !emailMatcher.matches(it)){
                errors.add(CreateAccountResult.FieldError.Email("Please enter a valid email address"))
            }
        }

        return errors
    }

    /**
     * Spaces are stripped first, so "Mary Ann" passes while "Ann2" fails; the empty string
     * matches, but empty names are caught earlier.
     */
    private fun String.containsSpecialCharacters() =
            replace(" ", "").matches("[a-zA-Z\u00e1\u00e9\u00ed\u00f3\u00fa\\-]*".toRegex()).not()

    private fun CreateAccountIntent.UserInfo.mapMandatoryInfo() =
            UserMandatoryInfo(userPhotoUri, firstName, age, email)

    fun isSingleOrBoth(): Boolean = userRepository.getInitialMode().isSingleOrBoth
}
