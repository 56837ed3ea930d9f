/*
 * Runs phone sign-in in two panels, number entry followed by code entry, and cross-fades between
 * them on isVerifying. Entered values and UI flags are kept in rememberSaveable state. The view
 * models supply the country list, the processing flag, the current code, errors and whether the
 * number is verified. Only a successful sendVerificationRequest moves the screen to the code
 * panel. A verified number then leads to an invite check and to either home or the next onboarding
 * destination.
 */
package com.pelreza.ui.new_onboarding

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelreza.common.PhoneNumber
import com.pelreza.domain.model.Country
import com.pelreza.domain.model.User
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.new_onboarding.PhoneAuthViewModel.Error
import com.pelreza.ui.new_onboarding.flow.OnboardingTitle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * phoneAuthViewModel defaults to the Hilt-scoped instance for the current navigation entry. The
 * other view model and both navigators must be passed in by the caller.
 */
@Composable
fun PhoneAuthScreen(  navController: NavController,onboardingViewModel: OnboardingViewModel, phoneAuthViewModel: PhoneAuthViewModel = hiltViewModel(), onboardingNavigator: OnboardingNavigator) {

    // True only while checkForInvites runs. Together with processing, it shows the spinner and
    // dims the form.
    var isLoadingInvites by rememberSaveable {
        mutableStateOf(false)
    }

    // Chooses which panel is visible. It becomes true only after a verification request succeeds,
    // and back or a fresh composition without saved state returns it to false.
    var isVerifying by rememberSaveable {
        mutableStateOf(false)
    }

    // The list stays empty until getCountries returns, so any lookup made before then falls back
    // to code 1.
    val countryCodes = produceState(
        initialValue = emptyList<Country>(),
        producer = {
            value = phoneAuthViewModel.getCountries()
        })

    // Destructured into the current value and its setter, so the child screen can change it
    // without seeing the state holder.
    val (countryCode, updateCountryCode) = rememberSaveable() {
        mutableStateOf(-1)
    }


    val (number, updateNumber) = rememberSaveable() {
        mutableStateOf("")
    }

    // Kept as a state object rather than a delegated variable, so resendCooldown can write to it
    // and the resend coroutine reads the current value when it runs.
    val canResendCode = rememberSaveable() {
        mutableStateOf(false)
    }


    var invalidNumber by rememberSaveable {
        mutableStateOf(false)
    }

    var invalidCode by rememberSaveable {
        mutableStateOf(false)
    }

    // Enabled only on the code panel, where back returns to number entry and clears a stale code
    // error. On the number panel, back gets the default handling.
    BackHandler(isVerifying) {
        isVerifying = false
        invalidCode = false
    }

    val processing by phoneAuthViewModel.processing.collectAsState()
    val code by phoneAuthViewModel.code.collectAsState()
    val error by phoneAuthViewModel.error.collectAsState()
    val onboardingState by onboardingViewModel.onboardingState.collectAsState()
    val context = LocalContext.current
    // Precondition: the screen must be hosted with an Activity context, or this cast throws. The
    // activity is passed to sendVerificationRequest.
    val activity = context as Activity
    val coroutineScope = rememberCoroutineScope()
    val numberVerified by phoneAuthViewModel.numberVerified.collectAsState()

    // Evaluated on User.EMPTY until getUser emits, and afterwards on the latest user's
    // hasRequiredInfo.
    val isUserExists = onboardingViewModel.getUser().collectAsState(initial = User.EMPTY).value.hasRequiredInfo()


    // Restarts whenever numberVerified changes but acts only on true. It runs the invite check
    // inside the effect's coroutine so the spinner covers it, then waits 1000 ms before
    // navigating.
    LaunchedEffect(numberVerified) {
        if (numberVerified) {
            isLoadingInvites = true
            onboardingViewModel.checkForInvites()
            isLoadingInvites = false
            delay(1000)
            // A user who already has the required info goes straight home. Otherwise onboarding
            // continues from the destination computed with true.
            if (isUserExists) {
                onboardingNavigator.openHome()

            } else {
                navController.navigate(onboardingState.calculateNextDestination(true))
            }
        }
    }

    // Both field flags are cleared on every error change, so only the field named by the current
    // error stays marked. Any value not listed, including no error, leaves both cleared.
    LaunchedEffect(error) {
        invalidNumber = false
        invalidCode = false
        when (error) {
            Error.INVALID_PHONE_NUMBER -> {
                invalidNumber = true
            }
            Error.INVALID_CODE -> {
                invalidCode = true
            }
            // The remaining errors are not tied to one field, so each opens its own dialog built
            // from the current context.
            Error.TOO_MANY_ATTEMPTS -> {
                val dialog = DialogFactory.createTooManyAttempts(context)
                dialog.show()
            }
            Error.USER_EXISTS -> {
                val dialog = DialogFactory.createUserExistsError(context)
                dialog.show()
            }
            Error.BANNED_USER -> {
                val dialog = DialogFactory.createUserBannedDialog(context)
                dialog.show()
            }
            Error.OTHER -> {
                val dialog = DialogFactory.createGenericError(context)
                dialog.show()
            }
            else -> Unit
        }
    }

    val focusManager = LocalFocusManager.current
    Box(Modifier.fillMaxSize()) {
        // Shown when either the invite check or view-model processing is in progress.
        if (isLoadingInvites || processing) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, end = 24.dp)
                .alpha(if (isLoadingInvites || processing) .2f else 1f)
        ) {
            OnboardingTitle(
                "", 48.dp
            )
            Box {
                Column {
                    // Each panel's enter fade waits 300 ms, which matches the other panel's 300 ms
                    // exit, so the two panels do not fade at the same time.
                    AnimatedVisibility(
                        visible = !isVerifying,
                        enter = fadeIn(animationSpec = tween(300, delayMillis = 300)),
                        exit = fadeOut(animationSpec = tween(300, delayMillis = 0))
                    ) {
                        PhoneSignupScreen(
                            countryCodes.value,
                            countryCode,
                            onboardingNavigator,
                            updateCountryCode = updateCountryCode,
                            number,
                            updateNumber = { newNumber ->
                                updateNumber(newNumber)
                                if (invalidNumber) {
                                    // Any edit after a rejected number removes the error mark at
                                    // once, without waiting for another check.
                                    invalidNumber = false
                                }
                            },
                            enabled = !processing && !isVerifying,
                            invalidNumber = invalidNumber,
                            onInputFailed = ProcessingResetAction(phoneAuthViewModel),
                            verifyNumber = {
                                focusManager.clearFocus(true)
                                var selectedCountryCode = countryCode
                                if (selectedCountryCode == -1) {
                                    selectedCountryCode =
                                        countryCodes.value.firstOrNull() { country ->
                                            country.letter == PhoneNumber.getNetworkCountryCode(
                                                context
                                            )
                                        }?.code?.toInt() ?: 1
                                }
                                val completePhoneNumber = "+" + selectedCountryCode + number
                                if (phoneAuthViewModel.verifyNumber(selectedCountryCode, number)) {
                                    coroutineScope.launch {
                                        if (phoneAuthViewModel.sendVerificationRequest(activity, selectedCountryCode, number)) {
                                            isVerifying = true
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
                Column {
                    AnimatedVisibility(
                        visible = isVerifying,
                        enter = fadeIn(animationSpec = tween(300, delayMillis = 300)),
                        exit = fadeOut(animationSpec = tween(300, delayMillis = 0))
                    ) {
                        // -1 means no country was picked: use the network country, else 1
                        var selectedCountryCode = countryCode
                        if (selectedCountryCode == -1) {
                            selectedCountryCode = countryCodes.value.firstOrNull() { country ->
                                country.letter == PhoneNumber.getNetworkCountryCode(
                                    context
                                )
                            }?.code?.toInt() ?: 1
                        }
                        // This is the display string, for example country code 44 and number
                        // 7700900000 give "+447700900000".
                        val completePhoneNumber = "+" + selectedCountryCode + number
                        PhoneVerificationScreen(
                            completePhoneNumber,
                            code,
                            updateCode = { submittedCode ->
                                focusManager.clearFocus(true)
                                invalidCode = false
                                phoneAuthViewModel.updateCode(submittedCode)
                            },
                            enabled = !processing,
                            invalidCode = invalidCode,
                            canResendCode = canResendCode.value,
                            resendCode = {
                                coroutineScope.launch {
                                    // Checked inside the coroutine, so a tap while the cooldown is
                                    // running does nothing.
                                    if (!canResendCode.value) {
                                        return@launch
                                    }
                                    // Uses the same country code and number as the first request.
                                    // Only a successful resend starts the reCAPTCHA analytics
                                    // session and puts the resend back on cooldown.
                                    if (phoneAuthViewModel.sendVerificationRequest(activity, selectedCountryCode, number)) {
                                        onboardingViewModel.startReCaptchaAnalyticsSession()
                                        canResendCode.value = false
                                    }
                                }
                            }
                        )
                        // Keyed on canResendCode, so a resend that sets it back to false restarts
                        // the cooldown. Afterwards it flips to true, which lets resendCode call
                        // the view model again.
                        LaunchedEffect(canResendCode.value) {
                           resendCooldown(canResendCode)
                       }
                    }
                }
            }
        }
    }
}

// Accessors of the screen's state that its actions share.
internal fun setInvalidCode(invalidCode: MutableState<Boolean>, value: Boolean) { invalidCode.value = value }
/**
 * These helpers take the state holders themselves, so each write reaches Compose state and
 * triggers recomposition of its readers.
 */
internal fun setInvalidNumber(invalidNumber: MutableState<Boolean>, value: Boolean) { invalidNumber.value = value }
internal fun setIsVerifying(isVerifying: MutableState<Boolean>, value: Boolean) { isVerifying.value = value }
internal fun getCanResendCode(canResendCode: MutableState<Boolean>) = canResendCode.value
internal fun setCanResendCode(canResendCode: MutableState<Boolean>, value: Boolean) { canResendCode.value = value }
/**
 * Returns the current list, which is empty until getCountries has produced a value.
 */
internal fun getCountryCodes(countryCodes: State<List<Country>>) = countryCodes.value
