/*
 * Outcome of a handled action: either the next screen to navigate to, or the error that stopped
 * it.
 */
package com.pelreza.ui.onboarding.approve_wingman

import com.pelreza.ui.NavigationResult

sealed class ApproveWingmanResult {
    data class Complete(val nextScreen: NavigationResult) : ApproveWingmanResult()
    data class Error(val throwable: Throwable) : ApproveWingmanResult()
}
