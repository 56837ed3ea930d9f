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
import androidx.lifecycle.ViewModelProvider
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import android.widget.EditText
import android.widget.TextView
import com.evvivan.wingman.Host
import com.google.firebase.auth.IssuedTokens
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
import com.pelreza.ui.home.HomeActivity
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    @After
    fun restoreConfig() = ParseConfig.changed.clear()

    @Test
    fun theAppStartRoutesNewFinishedOutdatedAndDeepLinkedUsers() {
        val app = Host.start()
        ParseUser.logOutInBackground().waitForCompletion()
        assertEquals(OnboardingActivity::class.java.name, splashOpens().component!!.className)

        val user = finishedUser()
        assertEquals(HomeActivity::class.java.name, splashOpens().component!!.className)

        val profile = Intent(Intent.ACTION_VIEW, Uri.parse("wingman://profile/${user.objectId}"))
        val home = splashOpens(profile)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(user.objectId, (home.extras!!.get(HomeActivity.KEY_PROFILE_TO_FEED) as User).id)

        ParseConfig.changed.setProperty("MinVersionAndroid", "2775")
        val outdated = splashOpens()
        assertEquals(MinVersionActivity::class.java.name, outdated.component!!.className)
        val screen = Robolectric.buildActivity(MinVersionActivity::class.java, outdated).setup().get()
        assertEquals(app.assets.open("parse_config.properties").reader().readLines().first { it.startsWith("UpdateMessage=") }
            .substringAfter("="), screen.findViewById<TextView>(R.id.min_version_message).text.toString())
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aPhoneNumberAndItsSmsCodeLogTheUserInToParse() {
        Host.start()
        ParseUser.logOutInBackground().waitForCompletion() // a new device: no one signed in
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val phoneAuth = ViewModelProvider(activity)[PhoneAuthViewModel::class.java]
        listOf("", "1").forEach { assertFalse(phoneAuth.verifyNumber(44, it)) }
        assertEquals(PhoneAuthViewModel.Error.INVALID_PHONE_NUMBER, phoneAuth.error.value)

        val number = "7911123${(100..999).random()}"
        assertTrue(phoneAuth.verifyNumber(44, number))
        assertTrue(call { phoneAuth.sendVerificationRequest(activity, 44, number) })
        val code = ShadowLog.getLogsForTag("FirebaseAuthSms").last().msg.substringAfter(": ").take(6)

        phoneAuth.updateCode(if (code == "000000") "000001" else "000000")
        settle()
        assertEquals(PhoneAuthViewModel.Error.INVALID_CODE, phoneAuth.error.value)
        assertNull(ParseUser.getCurrentUser())

        phoneAuth.updateCode(code)
        settle()
        assertTrue(phoneAuth.numberVerified.value)
        val user = ParseUser.getCurrentUser().fetch<ParseUser>()
        assertEquals(number to 44, user.getString("phoneNumber") to user.getInt("countryCode"))
        assertEquals(user.objectId, ParseQuery.getQuery<ParseObject>("_Installation").find().single().getParseUser("user")!!.objectId)
    }

    @Test
    fun theQuestionnaireLeadsToTheNextRoute() {
        Host.start()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        settle()
        listOf(R.string.onboarding_get_started, R.string.onboarding_i_am_single).forEach { activity.click(activity.getString(it)) }
        // The choices' buttons show no text in the host's semantics tree: chosen as their callbacks do.
        with(activity.onboardingViewModel) { updateInterest(Interest.MEN); updateProfileByPreferences(); updateGender(Gender.FEMALE) }
        settle()

        val state = activity.onboardingViewModel.onboardingState.value
        assertEquals(Triple(false, Interest.MEN, Gender.FEMALE), Triple(state.isWingman, state.interest, state.gender))
        assertEquals(OnboardingNavigation.CreateAccount, state.calculateNextDestination(false))
        assertEquals(OnboardingNavigation.InviteUser, activity.onboardingViewModel.apply { updateForMyFriend(true) }.onboardingState.value.calculateNextDestination(false))
    }

    @Test
    fun anInvitedWingmanSeesTheSinglesInvitesRejectsOneAndAcceptsTheOther() {
        val app = Host.start()
        val number = phone()
        val singles = listOf("Sue", "Ann").map { name ->
            signUp("firstName" to name, "phoneNumber" to phone(), "countryCode" to 44).also {
                call { relations.inviteWingman(InviteInfo(number, 44, "Will", true)) } }
        }
        val will = signUp("firstName" to "Will", "phoneNumber" to number, "countryCode" to 44)
        val rejected = Robolectric.buildActivity(ReceiveInviteActivity::class.java, ReceiveInviteActivity.createIntentReceiveInvite(app,
            call { relations.getOutstandingInvites() }.map { it.toInviteInfo(call { users.getUser(false) }) }.single { it.singleName == "Sue" }, null)).setup().get()

        assertEquals(app.getString(R.string.receive_invite_needs_you_as_wingman, "Sue"), rejected.findViewById<TextView>(R.id.body).text.toString())
        rejected.findViewById<View>(R.id.bottom_button).performClick()
        settle()
        val accepted = Robolectric.buildActivity(ReceiveInviteActivity::class.java, shadowOf(rejected).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.receive_invite_needs_you_as_wingman, "Ann"), accepted.findViewById<TextView>(R.id.body).text.toString())
        accepted.findViewById<View>(R.id.top_button).performClick()
        settle()
        val profile = Robolectric.buildActivity(CompleteSingleFriendProfileActivity::class.java,
            shadowOf(accepted).nextStartedActivityForResult.intent).setup().get()
        profile.findViewById<ViewGroup>(R.id.complete_single_friend_profile_relation_type).getChildAt(0).performClick()
        profile.findViewById<EditText>(R.id.complete_single_friend_profile_wingman_says_edit_text).setText("Kind and funny")
        profile.findViewById<View>(R.id.complete_single_friend_profile_finish_button).performClick()
        settle()

        assertEquals(emptyList<Any>(), rows("PendingWingmans", "phoneNumber" to number))
        val relation = rows("WingmanRelations", "wingman" to will).single()
        assertEquals(singles[1].objectId to "Kind and funny", relation.getParseUser("singleFriend")!!.objectId to relation.getString("wingmanSays"))
    }

    @Test
    @Config(shadows = [RfcPhoneNumbers::class])
    fun aSingleInvitesATypedNumberAsWingmanBySms() {
        val app = Host.start()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        signUp("firstName" to "Sue", "phoneNumber" to phone(), "countryCode" to 44, "single" to true)
        val screen = Robolectric.buildActivity(ContactListActivity::class.java,
            ContactListActivity.createIntentFindWingmanContacts(app)).setup().get()
        settle()
        val number = "7911123${(100..999).random()}"
        screen.onPhonePicked(PhoneNumber.from("+44$number"), "Will Smith") // as the number dialog hands it on
        settle()
        screen.findViewById<View>(R.id.contact_list_finish).performClick()
        settle()

        val invite = rows("PendingWingmans", "phoneNumber" to number).single()
        val sms = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Uri.parse("smsto:+44$number"), sms.data)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("${app.getString(R.string.sms_link)}/${invite.getString("token")}"))
    }

    /** Starts the launcher with the intent and returns the screen it opens. */
    private fun splashOpens(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        settle()
        return shadowOf(splash).nextStartedActivity
    }

    /** A user who went through onboarding as a single: signed in by phone, profile and mode saved. */
    private fun finishedUser(): ParseUser {
        val uid = UUID.randomUUID().toString()
        ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to IssuedTokens.issue(uid))).waitForCompletion()
        val photo = File(Host.start().filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return ParseUser.getCurrentUser().apply {
            mapOf("phoneNumber" to "7700900123", "countryCode" to 44, "firstName" to "Ann", "age" to 30,
                "gender" to "female", "interestedIn" to "men", "city" to "London", "singleAlone" to true,
                "profilePhoto" to ParseFile(photo).apply { saveInBackground().waitForCompletion() }).forEach { (key, value) -> put(key, value) }
            save()
            UserPreferences(Host.start()).initialMode = UserMode.Single
        }
    }

    /** Android's RFC 3966 formatting of a number, which Robolectric leaves unformatted (null). */
    @Implements(PhoneNumberUtils::class)
    class RfcPhoneNumbers {
        companion object {
            @JvmStatic
            @Implementation
            fun formatNumberToRFC3966(number: String?, defaultCountryIso: String?): String? = try {
                PhoneNumberUtil.getInstance().run { format(parse(number?.trim(), defaultCountryIso), PhoneNumberFormat.RFC3966) }
            } catch (e: NumberParseException) {
                null
            }
        }
    }

    private fun Activity.nodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Taps the clickable element labelled text, as a finger would, and lets the screen settle. */
    private fun Activity.click(text: String) {
        var node: SemanticsNode? = nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Idles the app; network callbacks registered meanwhile hear the network is up, as on a device. */
    private fun settle() = repeat(20) {
        Host.networkUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(20)
    }
}
