/*
 * Drives the app's onboarding from end to end under Robolectric: launcher routing, phone sign-in
 * by SMS code, the questionnaire, the hidden login, SMS invites between singles and wingmen, and
 * the uploads that finish a new account. Each test starts the host, often signs out of Parse
 * first, and builds real activities. It then steps the main looper with settle until background
 * calls and Compose frames finish, and asserts on Parse rows, on fetched users or on the intents
 * each screen started. Compose screens are driven through their semantics trees: nodes gathers
 * every root, labelled and shows match exact text, and click and type invoke the OnClick and
 * SetText actions found on a node or its nearest holder. newDevice and closeDevice share the
 * device field: the first pauses frames and keeps the onboarding controller, and the second tears
 * it down after each test.
 */
package com.evvivan.wingman.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModelProvider
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import android.widget.EditText
import android.widget.TextView
import com.evvivan.wingman.Host
import com.google.firebase.auth.IssuedTokens
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.parse.ParseConfig
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.server.functions.phone
import com.parse.server.functions.relations
import com.parse.server.functions.rows
import com.parse.server.functions.signUp
import com.parse.server.functions.users
import com.pelreza.data.ParseBackend
import com.pelreza.data.ParseBackend.call
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.toInviteInfo
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.R
import com.pelreza.common.PhoneNumber
import com.pelreza.ui.generic.contact_list.ContactListActivity
import com.pelreza.ui.onboarding.choose_friend.ChooseFriendActivity
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.screens.activity.ChatsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelreza.ui.new_onboarding.OnboardingNavigation
import com.pelreza.ui.new_onboarding.calculateNextDestination
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.new_onboarding.PhoneAuthViewModel
import com.pelreza.ui.screens.min_version.MinVersionActivity
import com.pelreza.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.provider.ContactsContract
import android.provider.MediaStore
import android.widget.ListView
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel
import com.zhihu.matisse.ui.MatisseActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    /**
     * Runs after every test and empties the overrides that tests put in ParseConfig.changed, such
     * as MinVersionAndroid below, so later tests read the bundled config.
     */
    @After
    fun restoreConfig() = ParseConfig.changed.clear()

    @Test
    fun theAppStartRoutesNewFinishedOutdatedAndDeepLinkedUsers() {
        // The application is kept so that the bundled parse_config.properties asset can be read
        // further down.
        val app = Host.start()
        // Frames come at the display's pace, as on a device: Robolectric's default runs each requested
        // frame at once, and a focused field's blinking cursor then never lets the looper idle.
        ShadowChoreographer.setPaused(true)
        // The logout must finish before the splash looks for a current user: with no one signed
        // in, the launcher has to route to onboarding.
        ParseUser.logOutInBackground().waitForCompletion()
        assertEquals(OnboardingActivity::class.java.name, splashOpens().component!!.className)

        // finishedUser signs a user in and saves a complete single profile, so the same launcher
        // now routes to Home.
        val user = finishedUser()
        assertEquals(HomeActivity::class.java.name, splashOpens().component!!.className)

        // The profile link carries the user's objectId; the splash must pass it on to Home as a
        // User under KEY_PROFILE_TO_FEED.
        val profile = Intent(Intent.ACTION_VIEW, Uri.parse("wingman://profile/${user.objectId}"))
        val home = splashOpens(profile)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Bundle.get is deprecated; the extra is read untyped and then cast.
        @Suppress("DEPRECATION")
        assertEquals(user.objectId, (home.extras!!.get(HomeActivity.KEY_PROFILE_TO_FEED) as User).id)
        // This chats intent is not checked here; the Home built from it below must show the chats
        // tab.
        val chats = splashOpens(Intent(Intent.ACTION_VIEW, Uri.parse("wingman://chat/c42")))

        // This override makes the launcher treat the build as outdated, which the next assertion
        // expects; restoreConfig removes it after the test.
        ParseConfig.changed.setProperty("MinVersionAndroid", "2775")
        val outdated = splashOpens()
        assertEquals(MinVersionActivity::class.java.name, outdated.component!!.className)
        // The screen's message must equal the UpdateMessage line of the bundled config: the text
        // after its first '=', so "UpdateMessage=Please update" would give "Please update".
        val screen = Robolectric.buildActivity(MinVersionActivity::class.java, outdated).setup().get()
        assertEquals(app.assets.open("parse_config.properties").reader().readLines().first { it.startsWith("UpdateMessage=") }
            .substringAfter("="), screen.findViewById<TextView>(R.id.min_version_message).text.toString())

        // Home shows the linked profile, and the chats link opens the chats tab.
        val homes = listOf(home, chats).map { Robolectric.buildActivity(HomeActivity::class.java, it).setup().also { settle(it.get()) } }
        // The destructuring follows the list's order: the profile-link Home first, then the chats
        // Home.
        val (linked, chatList) = homes.map { it.get() }
        // "Ann, 30" is built from the firstName and age that finishedUser saved.
        assertEquals("Ann, 30", linked.supportFragmentManager.findFragmentByTag("FEED_PROFILE")?.view?.findViewById<TextView>(R.id.name_and_age)?.text?.toString())
        assertEquals(R.id.chat, chatList.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertTrue(chatList.supportFragmentManager.findFragmentByTag(ChatsFragment.FRAGMENT_TAG)?.isVisible == true)
        // Both Homes are destroyed so that, with frames paused, nothing is still waiting on frames
        // when the next test runs.
        homes.forEach { it.pause().stop().destroy() }
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aPhoneNumberAndItsSmsCodeLogTheUserInToParse() {
        // RfcPhoneNumbers gives PhoneNumberUtils its formatting here, which Robolectric leaves
        // null.
        Host.start()
        ParseUser.logOutInBackground().waitForCompletion() // a new device: no one signed in
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // The provider is scoped to the activity, so this is the same view model that the screen
        // uses.
        val phoneAuth = ViewModelProvider(activity)[PhoneAuthViewModel::class.java]
        // The empty string and a one-digit number are both refused for country code 44, and the
        // error that stays set is INVALID_PHONE_NUMBER.
        listOf("", "1").forEach { assertFalse(phoneAuth.verifyNumber(44, it)) }
        assertEquals(PhoneAuthViewModel.Error.INVALID_PHONE_NUMBER, phoneAuth.error.value)

        // A random three-digit tail from 100 to 999 varies the number between runs.
        val number = "7911123${(100..999).random()}"
        assertTrue(phoneAuth.verifyNumber(44, number))
        // call runs the suspending request, which must report success.
        assertTrue(call { phoneAuth.sendVerificationRequest(activity, 44, number) })
        // The code is read from the last FirebaseAuthSms log entry: the text after its first ": ",
        // cut to six characters, so "...: 123456" yields "123456".
        val code = ShadowLog.getLogsForTag("FirebaseAuthSms").last().msg.substringAfter(": ").take(6)

        // The wrong code always differs from the real one: if the sent code happens to be 000000,
        // 000001 is typed instead.
        phoneAuth.updateCode(if (code == "000000") "000001" else "000000")
        settle()
        assertEquals(PhoneAuthViewModel.Error.INVALID_CODE, phoneAuth.error.value)
        // After a wrong code, Parse still has no current user.
        assertNull(ParseUser.getCurrentUser())

        phoneAuth.updateCode(code)
        settle()
        assertTrue(phoneAuth.numberVerified.value)
        // fetch reloads the user from the server, so the assertions read saved fields and not
        // local state.
        val user = ParseUser.getCurrentUser().fetch<ParseUser>()
        assertEquals(number to 44, user.getString("phoneNumber") to user.getInt("countryCode"))
        // single() requires exactly one installation row on the server, and it must point at the
        // signed-in user.
        assertEquals(user.objectId, ParseQuery.getQuery<ParseObject>("_Installation").find().single().getParseUser("user")!!.objectId)
    }

    @Test
    fun theQuestionnaireLeadsToTheNextRoute() {
        val app = Host.start()
        // Each answer string maps to its expected route, and each pair gets a fresh
        // OnboardingActivity.
        mapOf(R.string.onboarding_i_am_single to OnboardingNavigation.CreateAccount, R.string.onboarding_i_am_a_wingman to OnboardingNavigation.InviteUser).forEach { (who, next) ->
            val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
            settle(activity)
            // These taps are, in order, get started, the role, the interest "Men" and the gender
            // "Female".
            listOf(app.getString(R.string.onboarding_get_started), app.getString(who), "Men", "Female").forEach { activity.click(it) }

            val state = activity.onboardingViewModel.onboardingState.value
            // isWingman must be true only for the InviteUser route, and the interest and gender
            // must match the taps.
            assertEquals(Triple(next == OnboardingNavigation.InviteUser, Interest.MEN, Gender.FEMALE), Triple(state.isWingman, state.interest, state.gender))
            // The state's own route calculation must agree with the route expected for that role.
            assertEquals(next, state.calculateNextDestination(false))
            // The screen of that route is shown: the account form, or the invite of the single friend.
            assertTrue(activity.shows(if (next == OnboardingNavigation.CreateAccount) "Create your profile" else app.getString(R.string.onboarding_what_is_your_single_friend)))
        }
    }

    @Test
    fun theHiddenLogInAsAnotherUserGetsNoKey() {
        val app = Host.start()
        // The other user exists on the server; the logout leaves the device with no one signed in.
        val other = signUp("name" to "Eve")
        ParseUser.logOutInBackground().waitForCompletion()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // The logo is the node whose content description contains the app name; it may not be
        // composed on the first frame.
        fun logo() = activity.nodes().firstOrNull { app.getString(R.string.app_name) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Up to five settles are allowed for the logo to appear; the !! below fails the test if it
        // never does.
        repeat(5) { if (logo() == null) settle(activity) }
        val logo = logo()!!
        // The logo's click action is invoked six times before the secret login field is typed
        // into.
        repeat(6) { action(logo, SemanticsActions.OnClick).invoke() }
        settle(activity)

        // The field is given the other user's objectId, which should sign in as that user if the
        // login allowed it.
        activity.type(app.getString(R.string.secret_login_text), other.objectId)
        activity.click(app.getString(R.string.login_as_user))

        // No one is signed in afterwards and no screen was started.
        assertNull(ParseUser.getCurrentUser())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anInvitedWingmanSeesTheSinglesInvitesRejectsOneAndAcceptsTheOther() {
        val app = Host.start()
        // Will's number is shared by both invites, so his outstanding invites come from both
        // singles.
        val number = phone()
        // Each single signs up and so becomes the current user, then invites Will by number; Sue
        // comes first, so singles[1] is Ann.
        val singles = listOf("Sue", "Ann").map { name ->
            signUp("firstName" to name, "phoneNumber" to phone(), "countryCode" to 44).also {
                call { relations.inviteWingman(InviteInfo(number, 44, "Will", true)) } }
        }
        // Will signs up last and is the current user for the rest of the test.
        val will = signUp("firstName" to "Will", "phoneNumber" to number, "countryCode" to 44)
        splashOpens() // Will opens the app: it loads him, and his team is watched from then on
        // Of Will's outstanding invites, the one from Sue is opened first; each is converted with
        // Will's own user as fetched.
        val rejected = Robolectric.buildActivity(ReceiveInviteActivity::class.java, ReceiveInviteActivity.createIntentReceiveInvite(app,
            call { relations.getOutstandingInvites() }.map { it.toInviteInfo(call { users.getUser(false) }) }.single { it.singleName == "Sue" }, null)).setup().get()

        assertEquals(app.getString(R.string.receive_invite_needs_you_as_wingman, "Sue"), rejected.findViewById<TextView>(R.id.body).text.toString())
        // The bottom button rejects Sue's invite; the screen then starts another
        // ReceiveInviteActivity for the remaining invite.
        rejected.findViewById<View>(R.id.bottom_button).performClick()
        settle()
        val accepted = Robolectric.buildActivity(ReceiveInviteActivity::class.java, shadowOf(rejected).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.receive_invite_needs_you_as_wingman, "Ann"), accepted.findViewById<TextView>(R.id.body).text.toString())
        // observeForever keeps the LiveData active without a lifecycle owner, so the watcher keeps
        // updating the team.
        val team = ViewModelProvider(accepted)[WingmanTeamViewModel::class.java].team.apply { observeForever {} }
        fun singles(): List<String> {
            // Up to five settles are allowed until the team reports Success; the cast below fails
            // the test otherwise.
            repeat(5) { if (team.value !is WatcherResult.Success) settle() } // the watcher subscribes in the background
            return (team.value as WatcherResult.Success).value.activeSingleFriends.map { it.singleFriend.firstName }
        }
        // Before any acceptance, Will's team has no active single friends.
        assertEquals(emptyList<String>(), singles())
        // The top button accepts Ann's invite and starts the profile-completion screen for a
        // result.
        accepted.findViewById<View>(R.id.top_button).performClick()
        settle()
        val profile = Robolectric.buildActivity(CompleteSingleFriendProfileActivity::class.java,
            shadowOf(accepted).nextStartedActivityForResult.intent).setup().get()
        // The first child of the relation-type group is tapped as the chosen relation.
        profile.findViewById<ViewGroup>(R.id.complete_single_friend_profile_relation_type).getChildAt(0).performClick()
        profile.findViewById<EditText>(R.id.complete_single_friend_profile_wingman_says_edit_text).setText("Kind and funny")
        profile.findViewById<View>(R.id.complete_single_friend_profile_finish_button).performClick()
        settle()

        // Accepting leaves no PendingWingmans row for Will's number.
        assertEquals(emptyList<Any>(), rows("PendingWingmans", "phoneNumber" to number))
        val relation = rows("WingmanRelations", "wingman" to will).single()
        // The new relation links Will to Ann (the second single) and keeps what he wrote about
        // her.
        assertEquals(singles[1].objectId to "Kind and funny", relation.getParseUser("singleFriend")!!.objectId to relation.getString("wingmanSays"))
        assertEquals(listOf("Ann"), singles())
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aSingleInvitesATypedNumberAsWingmanBySms() {
        val app = Host.start()
        // The contacts permission lets the contact list load without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Sue signs up as a single and stays signed in while she invites.
        signUp("firstName" to "Sue", "phoneNumber" to phone(), "countryCode" to 44, "single" to true)
        val screen = Robolectric.buildActivity(ContactListActivity::class.java,
            ContactListActivity.createIntentFindWingmanContacts(app)).setup().get()
        settle()
        val number = "7911123${(100..999).random()}"
        // onPhonePicked is called directly with a parsed +44 number, skipping the dialog that
        // would pass it on.
        screen.onPhonePicked(PhoneNumber.from("+44$number"), "Will Smith") // as the number dialog hands it on
        settle()
        screen.findViewById<View>(R.id.contact_list_finish).performClick()
        settle()

        // The invite row stores the number without its +44 prefix, and exactly one row must exist
        // for it.
        val invite = rows("PendingWingmans", "phoneNumber" to number).single()
        val sms = shadowOf(screen).nextStartedActivityForResult.intent
        // The SMS intent is addressed to the full international number.
        assertEquals(Uri.parse("smsto:+44$number"), sms.data)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("${app.getString(R.string.sms_link)}/${invite.getString("token")}"))
        // The token must be 32 lowercase hex digits, and the SMS body must contain the link built
        // from it.
        assertTrue(invite.getString("token")!!.matches(Regex("[0-9a-f]{32}"))) // a whole random UUID's digits
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aSingleWhoseFirstPickFailedPicksTheirWingmanAgain() {
        val app = Host.start()
        // The screen is opened with no one signed in, so the first pick cannot create an invite.
        ParseUser.logOutInBackground().waitForCompletion()
        val screen = Robolectric.buildActivity(ChooseFriendActivity::class.java, ChooseFriendActivity.createIntentChoosingWingman(app)).setup().get()
        settle()
        val number = "7911123${(100..999).random()}"
        // With no current user the invite fails, and no SMS screen is started.
        screen.onPhonePicked(PhoneNumber.from("+44$number"), "Will Smith") // no one signed in: the invite fails
        settle()
        assertNull(shadowOf(screen).nextStartedActivityForResult)

        // Sue is now signed in, and the same screen instance takes the second pick.
        signUp("firstName" to "Sue", "phoneNumber" to phone(), "countryCode" to 44, "single" to true)
        screen.onPhonePicked(PhoneNumber.from("+44$number"), "Will Smith")
        settle()
        // The retry starts the SMS to the picked number.
        assertEquals(Uri.parse("smsto:+44$number"), shadowOf(screen).nextStartedActivityForResult.intent.data)
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aWingmanInvitesAContactAsSingleBySms() {
        val app = Host.start()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val number = "7911123${(100..999).random()}"
        // The contact's name is stored in lower case, while the list below is searched for "Sara
        // Lee".
        provide(ContactsContract.AUTHORITY, 1L, "sara lee", "+44$number", null)
        val walt = signUp("firstName" to "Walt", "phoneNumber" to phone(), "countryCode" to 44)
        val screen = Robolectric.buildActivity(ContactListActivity::class.java, ContactListActivity.createIntentFindSingleContact(app)).setup().get()
        settle()
        val list = screen.findViewById<RecyclerView>(R.id.contact_list_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Sara Lee" in (it.findViewById<TextView>(R.id.list_item_contact_name)?.text ?: "") }.performClick()
        settle()
        screen.findViewById<View>(R.id.contact_list_finish).performClick()
        settle()
        val profile = Robolectric.buildActivity(CompleteSingleFriendProfileActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The first child of the relation, gender and interest groups is tapped in each.
        listOf(R.id.complete_single_friend_profile_relation_type, R.id.complete_single_friend_profile_gender_button_group,
            R.id.complete_single_friend_profile_interest_button_group).forEach { profile.findViewById<ViewGroup>(it).getChildAt(0).performClick() }
        profile.findViewById<EditText>(R.id.complete_single_friend_profile_wingman_says_edit_text).setText("Kind and funny")
        profile.findViewById<View>(R.id.complete_single_friend_profile_finish_button).performClick()
        settle()

        // The PendingUsers row stores the number without its prefix, and it links Walt as the
        // wingman.
        val invite = rows("PendingUsers", "phoneNumber" to number).single()
        assertEquals(walt.objectId to "Kind and funny", invite.getParseUser("wingman")!!.objectId to invite.getString("wingmanSays"))
        val sms = shadowOf(profile).nextStartedActivityForResult.intent
        // Only the trailing digits of the SMS address are compared, since the address may come
        // formatted, with separators between digit groups.
        assertEquals(number, sms.data!!.schemeSpecificPart.filter { it.isDigit() }.takeLast(number.length))
        assertTrue(sms.getStringExtra("sms_body")!!.contains("${app.getString(R.string.sms_link)}/${invite.getString("token")}"))
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aNewSingleCreatesTheAccountInvitesAWingmanSignsInAndTheUploadSavesIt() {
        val friend = "7911123${(100..999).random()}"
        // The new device's address book holds "Will Smith" at the friend's number.
        val activity = newDevice("Will Smith", friend)
        listOf(R.string.onboarding_get_started, R.string.onboarding_i_am_single).forEach { activity.click(activity.getString(it)) }
        listOf("Women", "Female").forEach { activity.click(it) }
        activity.pickPhoto()
        mapOf(R.string.onboarding_your_first_name to "Ann", R.string.onboarding_your_age to "30", R.string.onboarding_your_email to "ann@example.com",
            R.string.onboarding_your_city to "London").forEach { (field, value) -> activity.type(activity.getString(field), value) }
        // The search field opens the contact search, "Will Smith" picks the contact, and done
        // confirms the invite.
        listOf(activity.getString(R.string.onboarding_continue), "Start typing their name here", "Will Smith", activity.getString(R.string.onboarding_done)).forEach { activity.click(it) }
        // signIn returns the new number, which is later compared with the saved phoneNumber.
        val number = activity.signIn()
        // uploaded gathers every screen started while the account is saved.
        val started = activity.uploaded()

        val user = ParseUser.getCurrentUser().fetch<ParseUser>()
        // Gender and interest are stored as lowercase strings, and the age as a number.
        assertEquals(listOf(number, "Ann", 30, "ann@example.com", "London", "female", "women"),
            listOf("phoneNumber", "firstName", "age", "email", "city", "gender", "interestedIn").map { user.get(it) })
        // The saved photo's url is a file path on this host, and that file must exist.
        assertTrue(rows("UserPhotos", "user" to user).single().getParseFile("photo")!!.url.let { File(Uri.parse(it).path!!).exists() })
        // The friend's PendingWingmans row points back at the new single.
        assertEquals(user.objectId, rows("PendingWingmans", "phoneNumber" to friend).single().getParseUser("singleFriend")!!.objectId)
        // The SMS to the friend, then the invite-sent confirmation (the host hands back the latest start first).
        assertEquals(listOf(ConfirmationScreenActivity::class.java.name, Intent.ACTION_SENDTO), started.take(2).map { it.component?.className ?: it.action })
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aNewWingmanInvitesASingleFriendCompletesBothProfilesSignsInAndTheUploadSendsTheInvite() {
        val friend = "7911123${(100..999).random()}"
        val activity = newDevice("Sara Lee", friend)
        listOf(R.string.onboarding_get_started, R.string.onboarding_i_am_a_wingman).forEach { activity.click(activity.getString(it)) }
        // Besides the interest and gender, these taps open the contact search and pick "Sara Lee"
        // as the single friend.
        listOf("Men", "Female", "Start typing their name here", "Sara Lee", activity.getString(R.string.onboarding_done)).forEach { activity.click(it) }
        // With no placeholder, type fills the screen's only text field, here what the wingman
        // says.
        activity.type(null, "Kind and funny")
        activity.click(activity.getString(R.string.onboarding_finish))
        activity.pickPhoto()
        mapOf(R.string.onboarding_your_first_name to "Walt", R.string.onboarding_your_email to "walt@example.com").forEach { (field, value) -> activity.type(activity.getString(field), value) }
        activity.click(activity.getString(R.string.onboarding_continue))
        val number = activity.signIn()
        val started = activity.uploaded()

        val user = ParseUser.getCurrentUser().fetch<ParseUser>()
        // The wingman's phone number, first name and email are saved on the account.
        assertEquals(listOf(number, "Walt", "walt@example.com"), listOf("phoneNumber", "firstName", "email").map { user.get(it) })
        // The picked gallery photo gives exactly one UserPhotos row.
        assertEquals(1, rows("UserPhotos", "user" to user).size)
        val invite = rows("PendingUsers", "phoneNumber" to friend).single()
        // The invite links the wingman and holds the friend's profile as the wingman filled it in.
        assertEquals(listOf(user.objectId, "Kind and funny", "female", "men"), listOf(invite.getParseUser("wingman")!!.objectId) +
            listOf("wingmanSays", "gender", "interestedIn").map { invite.getString(it) })
        assertEquals(listOf(ConfirmationScreenActivity::class.java.name, Intent.ACTION_SENDTO), started.take(2).map { it.component?.className ?: it.action })
    }

    /** A new device, no one signed in, with a photo in its gallery and contact in its address book, and the onboarding screen open. */
    private fun newDevice(contact: String, number: String): OnboardingActivity {
        // Host.start() returns the application that the permissions, providers and streams below
        // are set on.
        val app = Host.start()
        // Frames come at the display's pace, as on a device: Robolectric's default runs each requested
        // frame at once, and a focused field's blinking cursor then never lets the looper idle.
        ShadowChoreographer.setPaused(true)
        ParseUser.logOutInBackground().waitForCompletion()
        // Firebase is signed out too, so the phone sign-in starts without an earlier session.
        Firebase.auth.signOut()
        // READ_MEDIA_IMAGES is given as a string, alongside the contacts permission.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.READ_CONTACTS)
        // The media row has id 1, and the uri registered below ends in "1" to match it.
        provide(MediaStore.AUTHORITY, 1L, "/sdcard/DCIM/sea.jpg", "image/jpeg", 0L)
        // Opening that image uri yields an 8×8 bitmap encoded as a JPEG at quality 90.
        shadowOf(app.contentResolver).registerInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), ByteArrayInputStream(
            ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()))
        provide(ContactsContract.AUTHORITY, 1L, contact, "+44$number", null)
        // The controller is kept in device so that closeDevice can tear the screen down after the
        // test.
        return Robolectric.buildActivity(OnboardingActivity::class.java).setup().also { device = it }.get().also { settle(it) }
    }

    /**
     * It is set only by newDevice, and closeDevice returns at once while it is null.
     */
    private var device: ActivityController<OnboardingActivity>? = null

    /**
     * Closes the new device's screen, so that its animations stop asking for frames: with frames
     * paced, Compose would otherwise wait for its last asked frame in the next test, never to come.
     * The user it signed in is signed out.
     */
    @After
    fun closeDevice() {
        // The Elvis return skips every step below for tests that opened no new device.
        device?.pause()?.stop()?.destroy() ?: return
        // One second of main-looper time lets the work posted by destroy run before the sign-outs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ParseUser.logOutInBackground().waitForCompletion()
        Firebase.auth.signOut()
    }

    /** Picks the gallery's photo in the picker that the photo button opens. */
    private fun Activity.pickPhoto() {
        // The photo button starts the picker for a result, and its intent is read back from the
        // shadow.
        click(getString(R.string.onboarding_choose_photos_from_camera_roll))
        val pick = shadowOf(this).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick).setup().get()
        (picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).run { performItemClick(this, 0, 0) }
        // The picker's result code and data are handed back to this activity, as if the picker had
        // finished.
        shadowOf(this).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Signs in on the phone screen, on a UK network, with a new UK number and the code sent to it; returns the number. */
    private fun Activity.signIn(): String = "7911124${(100..999).random()}".also { number ->
        shadowOf(getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gb")
        type(getString(R.string.onboarding_enter_phone_number), number)
        click(getString(R.string.onboarding_next))
        // The code screen must show the full number, with its prefix, that the code was sent to.
        assertTrue(shows(getString(R.string.onboarding_enter_the_code, "+44$number")))
        // The code is read from the log as in the phone test and typed into the code screen's only
        // field.
        type(null, ShadowLog.getLogsForTag("FirebaseAuthSms").last().msg.substringAfter(": ").take(6))
    }

    /** The screens started while the upload runs, the latest first. */
    private fun Activity.uploaded() = mutableListOf<Intent>().apply { repeat(5) { settle(this@uploaded); addAll(generateSequence { shadowOf(this@uploaded).nextStartedActivity }) } }

    /** Starts the launcher with the intent and returns the screen it opens. */
    private fun splashOpens(intent: Intent? = null): Intent {
        // A null intent launches the splash as the launcher would, with no deep link.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        settle()
        // This is the first intent the splash started; it is null if the splash started nothing,
        // which the callers' !! turns into a failure.
        return shadowOf(splash).nextStartedActivity
    }

    /** A user who went through onboarding as a single: signed in by phone, profile and mode saved. */
    private fun finishedUser(): ParseUser {
        // A random uid is signed in through the firebase auth data, with a token issued for that
        // uid.
        val uid = UUID.randomUUID().toString()
        ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to IssuedTokens.issue(uid))).waitForCompletion()
        // A three-byte file is saved as the profile photo; the save blocks until it finishes.
        val photo = File(Host.start().filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return ParseUser.getCurrentUser().apply {
            mapOf("phoneNumber" to "7700900123", "countryCode" to 44, "firstName" to "Ann", "age" to 30,
                "gender" to "female", "interestedIn" to "men", "city" to "London", "singleAlone" to true,
                "profilePhoto" to ParseFile(photo).apply { saveInBackground().waitForCompletion() }).forEach { (key, value) -> put(key, value) }
            // save() blocks, so the profile is on the server before the launcher reads it.
            save()
            // Recording Single as the device's initial mode completes what onboarding leaves
            // behind.
            UserPreferences(Host.start()).initialMode = UserMode.Single
        }
    }

    /** Android's RFC 3966 formatting of a number, which Robolectric leaves unformatted (null). */
    @Implements(PhoneNumberUtils::class)
    class RfcPhoneNumbers {
        companion object {
            /**
             * JvmStatic makes this a static method, matching the static method of PhoneNumberUtils
             * that it stands in for.
             */
            @JvmStatic
            @Implementation
            fun formatNumberToRFC3966(number: String?, defaultCountryIso: String?): String? = try {
                // The trimmed number is parsed against the default country and formatted as a tel:
                // URI, so "+447911123456" becomes a tel:+44 URI with hyphens between its groups.
                PhoneNumberUtil.getInstance().run { format(parse(number?.trim(), defaultCountryIso), PhoneNumberFormat.RFC3966) }
            } catch (e: NumberParseException) {
                // A number that cannot be parsed gives null, as unshadowed Robolectric does.
                null
            }
        }
    }

    /**
     * A MeasureSpec that fixes a view to exactly size pixels.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * This walks the view tree depth first and collects each Compose root, without descending into
     * one once it is found.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.nodes(): List<SemanticsNode> {
        // The list begins with the node itself, followed by all its descendants.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Besides the activity's window, dialogs that are showing are searched, so text in a
        // dialog can be tapped too.
        val windows = listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        // The unmerged tree keeps each text and action on its own node, so action() can climb to
        // whichever node holds the action.
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * The match is exact: "Men" does not match "Women", and a node can carry several Text entries.
     */
    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /**
     * first throws if no node shows that text, which fails the test.
     */
    private fun Activity.labelled(text: String) = nodes().first { it.says(text) }

    private fun Activity.shows(text: String) = nodes().any { it.says(text) }

    /** The action key of node (or of what holds it), as a finger or the keyboard reaches it. */
    private fun <T : Function<Boolean>> action(of: SemanticsNode, key: SemanticsPropertyKey<AccessibilityAction<T>>): T {
        var node: SemanticsNode? = of
        // If no holder up to the root has the key, node becomes null and the !! throws.
        while (node!!.config.getOrNull(key) == null) node = node.parent
        return node.config[key].action!!
    }

    /** Taps the clickable element labelled text, as a finger would, and lets the screen settle. */
    private fun Activity.click(text: String) {
        // The click goes to the labelled node or the nearest node above it that holds OnClick,
        // then the screen settles.
        action(labelled(text), SemanticsActions.OnClick).invoke()
        settle(this)
    }

    /** Types value into the field that shows placeholder (null: the screen's one field), as the keyboard would. */
    private fun Activity.type(placeholder: String?, value: String) {
        // With no placeholder, exactly one node on screen may accept text; single() throws
        // otherwise.
        val field = placeholder?.let { labelled(it) } ?: nodes().single { SemanticsActions.SetText in it.config }
        action(field, SemanticsActions.SetText).invoke(AnnotatedString(value))
        settle(this)
    }

    /** A content provider of the device (media store, contacts) that the host lacks: every query is answered with row, in the projection's columns. */
    private fun provide(authority: String, vararg row: Any?) = ShadowContentResolver.registerProviderInternal(authority, object : ContentProvider() {
        override fun onCreate() = true
        // A projection of a different length than row makes addRow throw.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = MatrixCursor(projection).apply { addRow(row) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    })

    /**
     * Idles the app; network callbacks registered meanwhile hear the network is up, and the screen's
     * Compose views are laid out each frame (a device's drawing does it, which Robolectric skips), as on a device.
     */
    private fun settle(screen: Activity? = null) = Host.settle(20, 500, 20) {
        screen?.let { roots(it.window.decorView) }?.forEach { compose -> compose.view.run { forceLayout(); measure(exactly(width), exactly(height)); layout(left, top, right, bottom) } }
    }
}
