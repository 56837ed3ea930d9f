/*
 * Result type of the invite screen. Success is its only case, so a when over it needs no else
 * branch.
 */
package com.pelreza.ui.onboarding.receive_invite

import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.NavigationResult

/**
 * The screen to open next, with the invite's pending notification when one was found.
 */
sealed class ReceiveInviteResult {
    data class Success(val navigationResult: NavigationResult, val notification: Notification?) : ReceiveInviteResult()
}
