/*
 * Adapts the injected ParseApplication to ApplicationActions by forwarding canDisplayNotification
 * to it.
 */
package com.evvivan.wingman.connection

import com.pelreza.ui.ApplicationActions

import javax.inject.Inject

class ApplicationActionsImpl @Inject constructor(
    private val application: ParseApplication
) : ApplicationActions {

    override fun canDisplayNotification(): Boolean {
        return application.canDisplayNotification()
    }
}
