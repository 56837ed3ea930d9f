/*
 * Turns wingman team outcomes into navigation by building intents from other screens' factory
 * methods and starting them from the held HomeActivity. Each method is an independent call that
 * shares no state beyond that activity, so callers may invoke them in any order.
 */
package com.pelreza.ui.screens.wingman_team

import com.pelreza.domain.model.RelationObject
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.components.SendSmsIntent
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.generic.contact_list.ContactListActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.screens.chat.ChatActivity
import com.pelreza.ui.screens.fasttrack.FastTrackShineLightActivity

class WingmanTeamNavigator(private val activity: HomeActivity) {

    /**
     * carryOn is passed unchanged to the contact list's wingman-search intent factory.
     */
    fun openAddWingman(carryOn: Boolean) {
        activity.startActivity(
                ContactListActivity.createIntentFindWingmanContacts(activity, carryOn)
        )
    }

    fun openAddSingleFriend() {
        activity.startActivity(
                ContactListActivity.createIntentFindSingleContact(activity)
        )
    }

    fun openChat(chat: Chat?) {
        // A null chat, which WingmanTeamResult.OpenChat allows, ends the call without starting any
        // screen.
        chat ?: return
        activity.startActivity(
                ChatActivity.openChat(activity, chat)
        )
    }

    fun openProfile(user: User) {
        // Profiles open through a method on the host activity rather than through a newly started
        // intent.
        activity.openWingmanTeamProfile(user)
    }

    /**
     * token defaults to null, so callers without one can omit it; it goes to the SMS intent
     * factory along with the name and number.
     */
    fun openInviteWingmanSMS(
            firstName: String,
            phoneNumber: String,
            token: String? = null
    ) {
        activity.startActivity(
                SendSmsIntent.createInviteWingmanSms(
                    activity,
                    firstName,
                    phoneNumber,
                    token
                )
        )
    }

    /**
     * Mirrors openInviteWingmanSMS but builds the single-invite SMS intent instead.
     */
    fun openInviteSingleSMS(
            firstName: String,
            phoneNumber: String,
            token: String? = null
    ) {
        activity.startActivity(
                SendSmsIntent.createInviteSingleSms(
                    activity,
                    firstName,
                    phoneNumber,
                    token
                )
        )
    }

    /**
     * name is handed to the confirmation screen together with the REMINDER_SENT type.
     */
    fun openReminderSentConfirmation(name: String) {
        activity.startActivity(
                ConfirmationScreenActivity.createConfirmationScreenIntent(
                        activity,
                        ConfirmationType.REMINDER_SENT,
                        name
                )
        )
    }

    fun openCompleteBasicInfo(route: String) {
        // route is forwarded unchanged to the intent from createIntentToBecomeSingle.
        val intent = CompleteBasicInfoActivity.createIntentToBecomeSingle(activity, route)
        activity.startActivity(intent)
    }

    fun goToFastTrack(relation: RelationObject) {
        val intent = FastTrackShineLightActivity.constructIntent(activity, relation)
        activity.startActivity(intent)
    }
}
