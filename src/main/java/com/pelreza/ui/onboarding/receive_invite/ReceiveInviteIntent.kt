/*
 * Two click intents for the invite screen, both carrying the invite and an optional notification
 * id.
 */
package com.pelreza.ui.onboarding.receive_invite

import com.pelreza.domain.model.ReceivedInviteInfo

/**
 * Button clicks on the received invite; what each button means depends on the invite type.
 */
sealed class ReceiveInviteIntent {
    /**
     * The id stays null when the screen was opened without a notification.
     */
    data class TopButtonClick(val receivedInviteInfo: ReceivedInviteInfo, val notificationId: String?) : ReceiveInviteIntent()
    data class BottomButtonClick(val receivedInviteInfo: ReceivedInviteInfo, val notificationId: String?) : ReceiveInviteIntent()
}
