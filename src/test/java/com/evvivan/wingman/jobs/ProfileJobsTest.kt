package com.evvivan.wingman.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.tabs.TabLayout
import com.pelreza.data.api.parse.toUser
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.ui.screens.profile.ProfileAboutAdapter
import com.pelreza.ui.screens.profile.ProfileAboutItem
import com.pelreza.ui.home.HomeActivity
import com.pelreza.data.ParseBackend
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.parse.server.functions.call
import com.parse.server.functions.rows
import com.pelreza.ui.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.parse.server.functions.signIn
import com.pelreza.ui.screens.menu.MenuActivity
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowDialog
import com.evvivan.wingman.Host
import com.parse.ParseFile
import com.parse.ParseUser
import com.parse.server.functions.phone
import com.parse.server.functions.signUp
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.splash.SplashActivity
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @Test
    fun settingsAreSavedReadBackAndTheFeedReset() {
        val other = signUp("gender" to "male", "singleAlone" to true)
        val home = startAsSingle()
        val me = ParseUser.getCurrentUser()
        call<Any?>("passFeed", "single" to other.objectId, "singleFriend" to me.objectId, "action" to "reject")
        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.menu).performClick()
        settle()
        with(home.findViewById<View>(R.id.home_fragment_container)) {
            findViewById<Slider>(R.id.settings_distance_slider).value = 25f
            findViewById<RangeSlider>(R.id.settings_age_slider).setValues(25f, 40f)
            findViewById<CompoundButton>(R.id.settings_include_in_feed_switch).isChecked = false
            findViewById<CompoundButton>(R.id.settings_push_notifications_switch).isChecked = false
            settle()
            findViewById<View>(R.id.settings_save_and_continue_button).performClick()
        }
        settle()
        val saved = me.fetch<ParseUser>()
        assertEquals(listOf(250, 25, 40, false, false), listOf("searchDistance", "searchMinAge", "searchMaxAge", "includeInFeed", "allowPushNotifications").map { saved.get(it) })

        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.menu).performClick()
        settle()
        with(home.findViewById<View>(R.id.home_fragment_container)) {
            assertEquals("25 - 40", findViewById<TextView>(R.id.settings_age_label).text.toString())
            assertEquals(25f, findViewById<Slider>(R.id.settings_distance_slider).value)
            assertFalse(findViewById<CompoundButton>(R.id.settings_push_notifications_switch).isChecked)
            findViewById<View>(R.id.settings_reset_swipes_button).performClick()
        }
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(dialog.listView, 0, 0)
        settle()
        assertEquals(0, rows("FeedPasses", "singleFriend" to me).size)
    }

    @Test
    fun menuLinksSupportDataDownloadHideCardLogOutAndDeleteAccount() {
        val home = startAsSingle("email" to "ana@example.com", "wingman" to true)
        val me = ParseUser.getCurrentUser()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile
        settle()
        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.menu).performClick()
        val menuIntent = shadowOf(home).nextStartedActivity
        var menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        settle()
        fun tap(id: Int) = menu.findViewById<View>(id).performClick().also { settle() }
        tap(R.id.how_wingman_works_label)
        assertEquals(menu.getString(R.string.faq_link), shadowOf(menu).nextStartedActivity.dataString)
        tap(R.id.privacy_policy_label)
        assertEquals(menu.getString(R.string.privacy_policy_link), shadowOf(menu).nextStartedActivity.dataString)
        tap(R.id.support_feedback_label)
        with(shadowOf(menu).nextStartedActivity) {
            assertEquals(listOf(menu.getString(R.string.support_email)), getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertTrue(getStringExtra(Intent.EXTRA_TEXT)!!.contains("ID: ${me.objectId}"))
        }
        tap(R.id.download_your_data_label)
        dialogButton(R.id.left_button)
        assertTrue(ShadowLog.getLogsForTag("ParseCoroutines").any { it.msg.startsWith("#downloadData") })

        tap(R.id.account_options_label)
        tap(R.id.hide_card_label)
        dialogButton(R.id.right_button)
        assertEquals(MenuActivity.RESULT_SINGLE_CARD_GONE, shadowOf(menu).resultCode)
        assertEquals(listOf(false, false, false), listOf("singleAlone", "includeInFeed", "single").map { me.fetch<ParseUser>().get(it) })

        menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        tap(R.id.account_options_label)
        tap(R.id.log_out_label)
        assertEquals(SplashActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        assertNull(ParseUser.getCurrentUser())
        assertEquals(UserMode.Unknown, UserPreferences(menu).initialMode)

        signIn(me)
        menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        tap(R.id.account_options_label)
        tap(R.id.delete_account_label)
        dialogButton(R.id.right_button)
        assertEquals(SplashActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        assertEquals(0, rows("_User", "objectId" to me.objectId).size)
    }

    private fun dialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun thisOrThatAnswersAreSavedAndShownOnTheProfile() {
        val questions = listOf("Cats" to "Dogs", "Tea" to "Coffee", "Beach" to "Mountains")
        questions.forEach { (one, two) -> ParseBackend.row("BinaryQuestions", "option1" to one, "option2" to two) }
        // The user was last at home yesterday, so today the questions are due.
        UserPreferences(Host.start()).setLatestTimestampForBinaryQuestions(LocalDate.now().minusDays(1))
        val home = startAsSingle()
        val confirmation = open(home)
        confirmation.findViewById<View>(R.id.continue_button).performClick()
        settle()
        val screen = open(confirmation)
        listOf(R.id.binary_questions_one, R.id.binary_questions_two, R.id.binary_questions_three).forEach {
            screen.findViewById<View>(it).findViewById<View>(R.id.option_one).performClick()
        }
        screen.findViewById<View>(R.id.binary_questions_next).performClick()
        settle()
        val answers = rows("BinaryAnswers", "user" to ParseUser.getCurrentUser())
        assertEquals(listOf("option1", "option1", "option1"), answers.map { it.getString("answer") })
        assertTrue(screen.isFinishing)

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile
        settle()
        val about = (home.findViewById<RecyclerView>(R.id.profile_recycler_view).adapter as ProfileAboutAdapter).currentList
        val shown = about.filterIsInstance<ProfileAboutItem.BinaryQuestions>().single().binaryQuestions
        assertEquals(questions.map { it.first }.toSet(), shown.filter { it.isOption1 }.map { it.option1 }.toSet())
    }

    @Test
    fun aWingmanEditsWhatTheySayAboutTheirSingle() {
        val single = signUp(*member("Bea", UserMode.Single), "single" to true)
        val wingman = signUp(*member("Cal", UserMode.Wingman), "wingman" to true)
        call<Any?>("inviteSingle", "phoneNumber" to single.getString("phoneNumber"), "countryCode" to 44, "contactName" to "Bea")
        signIn(single)
        val relation = mapOf("wingman" to wingman.objectId, "single" to single.objectId, "knownTime" to 3, "relationType" to "Friend", "wingmanSays" to "Kind")
        call<Any?>("createWingmanRelation", *relation.toList().toTypedArray(), "wingmanInvite" to true)
        signIn(wingman)
        startHome(UserMode.Wingman)

        val profile = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.openProfileIntent(Host.start(), single.fetch<ParseUser>().toUser())).setup().get()
        settle()
        profile.findViewById<TabLayout>(R.id.profile_tabs).let { it.selectTab(it.getTabAt(1)) }
        settle()
        val items = (profile.findViewById<RecyclerView>(R.id.profile_recycler_view).adapter as ListAdapter<*, *>).currentList
        items.filterIsInstance<ProfileAboutItem.WingmanInfo>().single().editListener!!()
        val edit = open(profile)
        assertEquals("Kind", edit.findViewById<TextView>(R.id.complete_single_friend_profile_wingman_says_edit_text).text.toString())
        edit.findViewById<EditText>(R.id.complete_single_friend_profile_wingman_says_edit_text).setText("Kind and very funny")
        edit.findViewById<View>(R.id.complete_single_friend_profile_relation_family).performClick()
        edit.findViewById<View>(R.id.complete_single_friend_profile_known_time_slider).findViewById<Slider>(R.id.slider).value = 10f
        edit.findViewById<View>(R.id.complete_single_friend_profile_finish_button).performClick()
        settle()
        val saved = rows("WingmanRelations", "wingman" to wingman, "singleFriend" to single).single()
        assertEquals(listOf("Kind and very funny", "Family", 10), listOf("wingmanSays", "relationType", "knownTime").map { saved.get(it) })
        assertTrue(edit.isFinishing)
    }

    /** A single who finished onboarding (as its steps leave the user and the device), started from the launcher. */
    private fun startAsSingle(vararg fields: Pair<String, Any?>): HomeActivity {
        signUp(*member("Ana", UserMode.Single), "singleAlone" to true, *fields)
        return startHome(UserMode.Single)
    }

    /** The fields onboarding leaves on a user who chose mode. */
    private fun member(name: String, mode: UserMode): Array<Pair<String, Any?>> {
        val photo = ParseFile(java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64)) }).apply { saveInBackground().waitForCompletion() }
        return arrayOf(
            "phoneNumber" to phone(), "countryCode" to 44, "firstName" to name, "name" to name, "birthday" to Date(0), "age" to 30,
            "gender" to if (mode == UserMode.Single) "female" else "male", "interestedIn" to "men", "city" to "London", "profilePhoto" to photo,
        )
    }

    /** The signed-in user, who chose mode on this device, starts the app from the launcher. */
    private fun startHome(mode: UserMode): HomeActivity {
        UserPreferences(Host.start()).initialMode = mode
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        while (activity !is HomeActivity) activity = open(activity)
        return activity
    }

    /** The next app screen activity started (system screens such as the permission request left aside), started and settled. */
    private fun open(activity: Activity): Activity {
        val intent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Idles the app; network callbacks hear of the device's network, as a device's do when registered. */
    private fun settle() = repeat(10) {
        Host.networkUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(30)
    }
}
