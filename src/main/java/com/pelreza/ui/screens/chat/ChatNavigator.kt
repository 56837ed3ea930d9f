/*
 * Opens the confirmation screen after a user report, building its intent with
 * ConfirmationType.REPORT_USER and starting it from the given chat activity.
 */
package com.pelreza.ui.screens.chat

import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType

class ChatNavigator(private val activity: ChatActivity) {
    fun userReported() {
        activity.startActivity(
            ConfirmationScreenActivity.createConfirmationScreenIntent(
                activity,
                ConfirmationType.REPORT_USER
            )
        )
    }
}
