/*
 * Resends the verification code only while the resend flag allows it, sending in the given scope
 * and, on success, recording the country code and number in the onboarding view model.
 */
package com.pelreza.ui.new_onboarding

import android.app.Activity

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResendCodeAction(
    private val coroutineScope: CoroutineScope,
    private val canResendCode: MutableState<Boolean>,
    private val phoneAuthViewModel: PhoneAuthViewModel,
    private val activity: Activity,
    private val countryCode: Int,
    private val number: String,
    private val onboardingViewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        if (getCanResendCode(canResendCode)) {
            // Cleared before launching, so repeat taps are ignored; it stays false until
            // resendCooldown turns it back on, even when the send fails.
            setCanResendCode(canResendCode, false)
            coroutineScope.launch {
                if (phoneAuthViewModel.sendVerificationRequest(
                        activity = activity,
                        countryCode = countryCode,
                        phoneNumber = number
                    )
                ) {
                    onboardingViewModel.updateNumber(countryCode, number)
                }
            }
        }
    }
}
