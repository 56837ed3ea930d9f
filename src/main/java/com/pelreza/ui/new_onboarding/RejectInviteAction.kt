/*
 * Callable object that forwards each invocation to singleProfilePreviewRejectInvite.
 */
package com.pelreza.ui.new_onboarding

internal object RejectInviteAction : () -> Unit {
    override fun invoke() {
        singleProfilePreviewRejectInvite()
    }
}
