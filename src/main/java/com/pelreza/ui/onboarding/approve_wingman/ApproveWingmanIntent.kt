/*
 * User actions on the wingman approval screen; each case carries only the data its handling needs.
 */
package com.pelreza.ui.onboarding.approve_wingman

import com.pelreza.domain.model.ReceivedInviteInfo

sealed class ApproveWingmanIntent {
    data class ApproveButtonClick(val inviteInfo: ReceivedInviteInfo) : ApproveWingmanIntent()
    data class RejectButtonClick(val wingmanId: String) : ApproveWingmanIntent()
    /**
     * The notification id may be null.
     */
    data class ContinueButtonClick(val notificationId: String?) : ApproveWingmanIntent()
}
