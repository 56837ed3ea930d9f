/*
 * Routes the home activity to other screens by building intents and starting them, or by showing a
 * fragment. Screens whose outcome the home activity needs go through the four launcher fields,
 * which must be assigned before the matching open call, since reading an unset lateinit throws.
 * The other screens use plain startActivity, and the help-shine page uses startActivityForResult
 * with a request code. Apart from those launchers the navigator keeps no state.
 */
package com.pelreza.ui.home

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.SingleInfo
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.User
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.generic.contact_list.ContactListActivity
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.home.single_liked.SingleLikedActivity
import com.pelreza.ui.home.wingman_screens.MatchSentActivity
import com.pelreza.ui.home.wingman_screens.YouArentQuiteAWingmanYetActivity
import com.pelreza.ui.notifications.new_single.toNewSingleInfo
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity
import com.pelreza.ui.screens.edit_profile.HelpSingleShineActivity
import com.pelreza.ui.screens.genie_card.GenieCardFragment
import com.pelreza.ui.screens.menu.MenuActivity
import com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedActivity
import com.pelreza.ui.splash.SplashActivity
import timber.log.Timber

class HomeNavigator(private val activity: HomeActivity) {

    /**
     * Each launcher serves one method here: report by userReported, single-liked by
     * openSingleLiked, not-yet-approved by openProfileNotYetApproved, and menu by openMenu.
     */
    internal lateinit var reportUserHandler: ActivityResultLauncher<Intent>
    internal lateinit var singleLikedHandler: ActivityResultLauncher<Intent>
    internal lateinit var singleProfileNotYetApprovedHandler: ActivityResultLauncher<Intent>
    internal lateinit var menuHandler: ActivityResultLauncher<Intent>

    fun openSingleLiked(profile: User, currentFeedMode: FeedMode.LookingForMe) {
        val intent = SingleLikedActivity.createSingleLikedIntent(activity, profile, currentFeedMode)
        singleLikedHandler.launch(intent)
    }

    fun openYouArentAWingmanYet() {
        val intent = Intent(activity, YouArentQuiteAWingmanYetActivity::class.java)
        activity.startActivity(intent)
    }

    fun openProfileNotYetApproved(feedMode: FeedMode.Wingman) {
        // Copies the other user's id, first name, country code and phone number from the Wingman
        // mode into the SingleInfo handed to the screen.
        val singleInfo = SingleInfo(feedMode.otherUser.id, feedMode.otherUser.firstName, feedMode.otherUser.countryCode, feedMode.otherUser.phoneNumber)
        val intent = SingleProfileNotYetApprovedActivity.createSingleProfileNotYetApprovedIntent(activity, singleInfo)
        singleProfileNotYetApprovedHandler.launch(intent)
    }

    fun openMatchSent(single: SingleUser, target: User) {
        activity.startActivity(MatchSentActivity.createMatchSentIntent(activity, single, target))
    }

    fun openInviteSingle() {
        activity.startActivity(ContactListActivity.createIntentFindSingleContact(activity))
    }

    fun openConvertToSingle() {
        val intent = CompleteBasicInfoActivity.createIntentToBecomeSingle(activity)
        activity.startActivity(intent)
    }

    fun openBecomeWingmanAlone() {
        // Unlike openConvertToSingle, this starts the basic-info screen with a bare intent that
        // carries no extras.
        activity.startActivity(Intent(activity, CompleteBasicInfoActivity::class.java))
    }

    fun openMenu() {
        menuHandler.launch(Intent(activity, MenuActivity::class.java))
    }

    fun openGenieAnimation(profileCard: Bitmap) {
        val fragment = GenieCardFragment.newInstance(profileCard)
        // Tagged GENIE in the activity's support fragment manager, so it can be found again by
        // that tag.
        fragment.show(activity.supportFragmentManager, "GENIE")
    }

    fun userReported() {
        // Opens the report-type confirmation screen, and its result comes back through
        // reportUserHandler.
        val intent = ConfirmationScreenActivity.createConfirmationScreenIntent(activity, ConfirmationType.REPORT_USER)
        reportUserHandler.launch(intent)
    }

    fun openBinaryQuestions(user: User, isMe: Boolean) {
        // The user is mapped with toNewSingleInfo, and isMe is passed through unchanged.
        activity.startActivity(
            ConfirmationScreenActivity.createConfirmationScreenBinaryQuestionsIntent(
                activity,
                ConfirmationType.SINGLE_PROFILE_BINARY_QUESTIONS,
                user.toNewSingleInfo(),
                isMe,
                true,
            )
        )
    }

    fun openReceiveInvite(receivedInviteInfo: ReceivedInviteInfo) {
        Timber.d("#openReceiveInvite")
        val intent = ReceiveInviteActivity
            .createIntentReceiveInvite(
                context = activity,
                receivedInviteInfo = receivedInviteInfo,
                notificationId = null,
            )

        activity.startActivity(intent)
    }

    fun goToSplash() {
        val splashScreen = Intent(activity, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the current task, finishing the home activity
        // and everything above it, so Back cannot return here once the splash screen starts.
        splashScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(splashScreen)
    }

    fun openHelpShinePage(smallPhotoUrl: String, singleId: String, singleName: String) {
        val intent = Intent(activity, HelpSingleShineActivity::class.java)
        // The extra keys are plain strings, and the help-shine screen has to read them under these
        // exact names.
        intent.putExtra("profilePhoto", smallPhotoUrl)
        intent.putExtra("singleId", singleId)
        intent.putExtra("userName", singleName)
        // The result arrives in the activity's onActivityResult under REQUEST_CODE_PHOTOS_ADDED,
        // not through a launcher field.
        activity.startActivityForResult(intent, HelpSingleShineActivity.REQUEST_CODE_PHOTOS_ADDED)
    }
}
