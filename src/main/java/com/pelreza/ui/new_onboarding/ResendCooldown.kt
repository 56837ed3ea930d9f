package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

// Re-enables resending the code 30 seconds after it was disabled
suspend fun resendCooldown(
    canResendCode: MutableState<Boolean>,
) {
    // Waits only if resending is currently disabled; otherwise returns at once.
    if (!getCanResendCode(canResendCode)) {
        delay(30_000)
        setCanResendCode(canResendCode, true)
    }
}
