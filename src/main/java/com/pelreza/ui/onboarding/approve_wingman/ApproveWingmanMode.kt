/*
 * Two screen modes: choosing to accept or reject, or only reporting an approval.
 */
package com.pelreza.ui.onboarding.approve_wingman

enum class ApproveWingmanMode {
    ACCEPT_OR_REJECT,
    NOTIFY_APPROVAL
}
