/*
 * Routes navigation out of the match request screen: profiles open through the hosting activity, a
 * sent match starts its own activity, and a report opens a confirmation screen through a result
 * launcher. The launcher is assigned from outside this class.
 */
package com.pelreza.ui.notifications.match_request

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.toSingleUser
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.home.wingman_screens.MatchSentActivity

import timber.log.Timber

class MatchRequestNavigator(private val activity: MatchRequestActivity) {
    /**
     * Must be assigned before userReported runs, or the lateinit access throws.
     */
    internal lateinit var confirmationScreenHandler: ActivityResultLauncher<Intent>

    fun openProfileView(user: User) {
        Timber.d("Open profile view")
        activity.openProfile(user)
    }

    /**
     * Callers must pass a notification whose target2 is set; the non-null assertion throws
     * otherwise.
     */
    fun openMatchSent(notification: Notification) {
        activity.startActivity(
            MatchSentActivity.createMatchSentIntent(
                activity,
                notification.target.toSingleUser(),
                notification.target2!!
            )
        )
    }

    fun userReported() {
        confirmationScreenHandler.launch(
            ConfirmationScreenActivity.createConfirmationScreenIntent(
                activity,
                ConfirmationType.REPORT_USER
            )
        )
    }
}
