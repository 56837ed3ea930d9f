/*
 * Callable object that forwards each invocation to singleProfilePreviewAcceptInvite, so it can be
 * passed as a callback.
 */
package com.pelreza.ui.new_onboarding

internal object AcceptInviteAction : () -> Unit {
    override fun invoke() {
        singleProfilePreviewAcceptInvite()
    }
}
