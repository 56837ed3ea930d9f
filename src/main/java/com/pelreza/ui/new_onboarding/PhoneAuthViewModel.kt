/*
 * Drives phone-number sign-in. It checks the entered number, asks the login helper to send a code,
 * and signs the user in once a six-digit code verifies. Callers observe four state flows. The code
 * flow is the hub: updateCode and codes retrieved automatically during sendVerificationRequest
 * both write to it, and the collector started in init verifies it when it reaches six characters.
 * Every login failure goes through processError, which turns the exception message or error type
 * into an Error value and clears processing.
 */
package com.pelreza.ui.new_onboarding

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreza.common.PhoneNumber
import com.pelreza.data.login.FirebaseLogin
import com.pelreza.data.login.LoginResult
import com.pelreza.data.repository.CountryRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Country
import com.pelreza.ui.onboarding.phone_auth.PhoneAuthActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

@Suppress("DeferredResultUnused")
@HiltViewModel
class PhoneAuthViewModel @Inject constructor(
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    private val firebaseLogin: FirebaseLogin
) : ViewModel() {

    /**
     * An empty value is used as the reset state, so a rejected code can be typed again and still
     * produce a new emission.
     */
    val code = MutableStateFlow("")
    val error = MutableStateFlow<PhoneAuthViewModel.Error?>(null)
    val processing = MutableStateFlow(false)
    val numberVerified = MutableStateFlow(false)

    init {
        // Verify automatically once a full six-digit code has been entered
        viewModelScope.launch {
            // collectLatest cancels a verification still in flight if the code changes before it
            // completes.
            code.collectLatest {
                // Shorter values, including the empty string after a reset, are ignored.
                if (it.length != 6) return@collectLatest

                processing.value = true
                // On failure, error has already been set by processError; processing is cleared
                // again here.
                if (!manuallyVerifyNumber(it)) {
                    processing.value = false
                } else {
                    numberVerified.value = true
                }
            }
        }
    }

    fun updateCode(newCode: String) {
        // A longer paste such as "1234567" becomes "123456", which starts verification at once.
        code.value = newCode.take(6)
    }

    private fun processError(err: LoginResult.Error) {
        processing.value = false

        when {
            // Message checks run before the type checks; a null message becomes empty and matches
            // none of them.
            err.throwable.localizedMessage.orEmpty().contains("TOO_SHORT") ->
                error.value = Error.INVALID_PHONE_NUMBER
            err.throwable.localizedMessage.orEmpty()
                .contains("due to unusual activity") ->
                error.value = Error.TOO_MANY_ATTEMPTS
            err.throwable.localizedMessage.orEmpty()
                .contains("has been disabled by an admin") ->
                error.value = Error.BANNED_USER
            err.type == LoginResult.Error.Type.CredentialInUse ||
                    err.type == LoginResult.Error.Type.UserAlreadyExists ||
                    err.type == LoginResult.Error.Type.EmailInUse -> {
                error.value = PhoneAuthViewModel.Error.USER_EXISTS
            }
            err.type == LoginResult.Error.Type.InvalidCode -> {
                // Clearing the code lets the same six digits be entered again and verified again.
                code.value = ""
                error.value = PhoneAuthViewModel.Error.INVALID_CODE
            }
            else -> error.value = PhoneAuthViewModel.Error.OTHER
        }

        Timber.e(err.throwable)
    }

    suspend fun getCountries(): List<Country> = try {
        countryRepository.getCountries()
    } catch (e: Exception) {
        Timber.w(e)
        // Any failure to load countries falls back to the list held by PhoneAuthActivity.
        PhoneAuthActivity.countryCodes
    }

    fun verifyNumber(countryCode: Int, phoneNumber: String, canBeMine: Boolean = true): Boolean {
        // A country code of -1 is rejected before any parsing.
        if (countryCode == -1) {
            error.value = PhoneAuthViewModel.Error.INVALID_PHONE_NUMBER
            return false
        }

        processing.value = true

        // For example, country code 44 and "7700900123" are parsed as "+447700900123".
        val numberValid = PhoneNumber.from("+$countryCode$phoneNumber").isNumberValid()
        // There is no early return here; false is returned below with processing already cleared.
        if (!numberValid) {
            processing.value = false
            error.value = PhoneAuthViewModel.Error.INVALID_PHONE_NUMBER
        }

        if (!canBeMine) {
            userRepository.hasPhoneNumber()
        }

        return numberValid
    }

    /**
     * Wraps the callback API. The success callback resumes true; the error callback hands the
     * error to processError and resumes false. On true, the user is logged in with Phone origin.
     */
    private suspend fun manuallyVerifyNumber(code: String): Boolean = suspendCancellableCoroutine<Boolean> { cont ->
        firebaseLogin.manuallyVerifyNumber(
            code,
            { cont.resume(true) },
            {
                processError(it)
                cont.resume(false)
            }
        )
    }.also {
        if (it) {
            userRepository.login(LoginResult.Success.Origin.Phone)
        }
    }

    suspend fun sendVerificationRequest(
        activity: Activity,
        countryCode: Int,
        phoneNumber: String,
    ): Boolean = suspendCancellableCoroutine { cont ->
        firebaseLogin.sendVerificationRequestFor(
            activity,
            {
                // A second resume throws, so a repeated callback is swallowed here.
                try {
                    cont.resume(true)
                    processing.value = false
                } catch (ignore: Exception) {}
            },
            {
                processError(it)
                try {
                    cont.resume(false)
                } catch (ignore: Exception) {}
            },
            { code -> code?.let { this.code.value = code } },
            "+$countryCode$phoneNumber"
        )
    }

    /**
     * Values that processError and verifyNumber publish through the error flow.
     */
    enum class Error {
        INVALID_PHONE_NUMBER,
        INVALID_CODE,
        BANNED_USER,
        USER_EXISTS,
        TOO_MANY_ATTEMPTS,
        OTHER
    }
}
