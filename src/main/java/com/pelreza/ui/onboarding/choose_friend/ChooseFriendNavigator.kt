/*
 * Starts the screens that follow the choose-friend step, each from the activity given at
 * construction. The invite-sent confirmation and the invite SMS are launched through result
 * launchers, so their outcome comes back to whoever registered them. The owner must assign both
 * launchers before those two calls. Every other route uses plain startActivity and gets nothing
 * back.
 */
package com.pelreza.ui.onboarding.choose_friend

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.pelreza.ui.components.SendSmsIntent
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.generic.contact_list.ContactListActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileActivity

import timber.log.Timber

class ChooseFriendNavigator(private val activity: Activity) {
  /**
   * This must be assigned before openInviteSentAndCarryOn runs, because reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var inviteSentHandler: ActivityResultLauncher<Intent>
  /**
   * This has the same precondition, for openInviteWingmanSms.
   */
  internal lateinit var sendSmsHandler: ActivityResultLauncher<Intent>

  fun openHome() {
    Timber.d("Open home")
    // CLEAR_TASK combined with NEW_TASK ends every activity in the current task, so Back from home
    // cannot return to onboarding.
    activity.startActivity(
      Intent(activity, HomeActivity::class.java).addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK
            or Intent.FLAG_ACTIVITY_NEW_TASK
      )
    )
  }

  fun openCompleteBasicInfo() {
    Timber.d("#openCompleteBasicInfo")
    activity.startActivity(Intent(activity, CompleteBasicInfoActivity::class.java))
  }

  fun openCompleteSingleProfile(rawPhoneNumber: String, contactName: String) {
    Timber.d("#openCompleteSingleProfile: $rawPhoneNumber")
    activity.startActivity(
      CompleteSingleFriendProfileActivity.createIntentToInvite(
        activity, rawPhoneNumber, contactName
      )
    )
  }

  fun openInviteSentAndCarryOn() {
    Timber.d("#openInviteSentAndRedirect")
    inviteSentHandler.launch(
      ConfirmationScreenActivity.createConfirmationScreenIntent(
        activity,
        ConfirmationType.INVITE_SENT_AND_CARRY_ON,
      )
    )
  }

  /**
   * Both arguments are passed unchanged to the SMS intent builder, and this method does no
   * formatting or checking of the number here.
   */
  fun openInviteWingmanSms(firstName: String, phoneNumber: String) {
    sendSmsHandler.launch(
      SendSmsIntent.createInviteWingmanSms(
        activity,
        firstName,
        phoneNumber,
      )
    )
  }

  fun openInviteSingleContact() {
    activity.startActivity(ContactListActivity.createIntentFindSingleContact(activity, true))
  }

  fun openInviteWingmanContacts() {
    activity.startActivity(ContactListActivity.createIntentFindWingmanContacts(activity, true))
  }
}
