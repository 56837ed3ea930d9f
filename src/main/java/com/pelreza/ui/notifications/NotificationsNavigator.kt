/*
 * Turns notification events into screen launches. Each method asks the destination activity's own
 * factory for an Intent, fills it from the Notification, plus the invite info or count where
 * given, and starts it from the injected application context. That context is not an Activity, so
 * Android needs FLAG_ACTIVITY_NEW_TASK, and every launch except openProfile adds it. The class
 * keeps no state beyond the context, so its methods can be called in any order.
 */
package com.pelreza.ui.notifications

import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.notifications.match.MatchNotificationActivity
import com.pelreza.ui.notifications.match_request.MatchRequestActivity
import com.pelreza.ui.notifications.more_than3_notifications.MoreThan3NotificationsActivity
import com.pelreza.ui.notifications.new_single.NewSingleNotificationActivity
import com.pelreza.ui.notifications.new_wingman.NewWingmanNotificationActivity
import com.pelreza.ui.notifications.single_accepted.SingleAcceptedActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class NotificationsNavigator @Inject constructor(
  @ApplicationContext val context: Context
) {

  /**
   * The name shown comes from the notification's own user (me), not its target, and the count is
   * passed through unchanged.
   */
  fun openMoreThan3Notifications(notificationResult: NotificationResult.MoreThan3) {
    context.startActivity(
        MoreThan3NotificationsActivity.openMoreThan3Notifications(
            context, notificationResult.notification.me.firstName, notificationResult.count
        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openConfirmationScreenWithName(
    notification: Notification,
    confirmationType: ConfirmationType
  ) {
    // Uses the target's first name when it has one. When that name is empty or only spaces, for
    // example " ", it falls back to the notification's targetName, so the confirmation screen
    // still gets a name.
    val name = notification.target.firstName.takeIf { it.isNotBlank() } ?: notification.targetName
    context.startActivity(
        ConfirmationScreenActivity.createConfirmationScreenIntent(
            context = context, confirmationType = confirmationType, fullName = name
        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openNewSingle(notification: Notification) {
    context.startActivity(
        NewSingleNotificationActivity.createNewSingleIntent(
            context, notification
        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openNewWingman(notification: Notification) {
    context.startActivity(
        NewWingmanNotificationActivity.createNewWingmanIntent(
            context, notification
        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  /**
   * Unlike openReceiveInvite, this hands the whole notification to the screen along with the
   * invite info.
   */
  fun openSingleInviteAccepted(
    notification: Notification,
    inviteInfo: ReceivedInviteInfo
  ) {
    context.startActivity(
        SingleAcceptedActivity.createSingleAcceptedIntent(context, inviteInfo, notification).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openReceiveInvite(
    notification: Notification,
    inviteInfo: ReceivedInviteInfo
  ) {
    // Only the notification id travels with the invite info here, not the full notification.
    context.startActivity(
        ReceiveInviteActivity.createIntentReceiveInvite(context, inviteInfo, notification.notificationId).addFlags(
            FLAG_ACTIVITY_NEW_TASK
        )
    )
  }

  fun openWingmanAddedPhotoScreen(notification: Notification) {
    // Passes the notification id, which the photo screen later uses to mark the notification read,
    // and the current user's id under the single-id key.
    context.startActivity(
        WingmanAddedSinglePhotoActivity.createIntent(
            context, notification.notificationId, notification.me.id
        ).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  /**
   * openMatchSingle, openMatchSingle2 and openMatchWingman build identical intents from the same
   * factory. Any difference in the match screen can come only from the notification passed in.
   */
  fun openMatchSingle(
    notification: Notification
  ) {
    context.startActivity(
        MatchNotificationActivity.createMatchNotificationIntent(context, notification)
          .addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openMatchSingle2(
    notification: Notification
  ) {
    context.startActivity(
      MatchNotificationActivity.createMatchNotificationIntent(context, notification)
        .addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openMatchWingman(
    notification: Notification
  ) {
    context.startActivity(
        MatchNotificationActivity.createMatchNotificationIntent(context, notification)
            .addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  fun openMatchRequest(
    notification: Notification
  ) {
    context.startActivity(
      MatchRequestActivity.createMatchRequestIntent(context, notification)
        .addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }

  /**
   * Uses the context supplied by the caller, which shadows the injected one, and adds no new-task
   * flag. It therefore depends on that context being able to start an activity by itself, as an
   * Activity can.
   */
  fun openProfile(context: Context, currentUser: User) {
    context.startActivity(
        HomeActivity.openProfileIntent(context, currentUser, true)
    )
  }

  /**
   * Takes no notification, so the edit-photos screen is opened with nothing but the context.
   */
  fun openEditProfile() {
    context.startActivity(
        EditPhotosActivity.createIntent(context).addFlags(FLAG_ACTIVITY_NEW_TASK)
    )
  }
}
