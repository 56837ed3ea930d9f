/*
 * Robolectric tests that drive whole user journeys through the app's screens against an in-process
 * Parse server. Each test starts the host and creates users through ParseBackend or the server's
 * signUp and signIn helpers. It then builds activities straight from the intents the previous
 * screen started, and checks both the screen that follows and the rows the server stored. settle
 * idles the main looper and pauses for the app's background work between steps, so assertions run
 * only after asynchronous saves have had time to land.
 */
package com.evvivan.wingman.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evvivan.wingman.Host
import com.evvivan.wingman.Host.texts
import com.evvivan.wingman.PlayServicesLocation
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.server.functions.PASSES
import com.parse.server.functions.app
import com.parse.server.functions.chats
import com.parse.server.functions.matches
import com.parse.server.functions.phone
import com.parse.server.functions.rows
import com.parse.server.functions.signIn
import com.parse.server.functions.signUp
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.FeedCache
import com.pelreza.data.api.parse.toUser
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.RelationObject
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.R
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity
import com.pelreza.ui.screens.chat.ChatActivity
import com.pelreza.ui.screens.fasttrack.FastTrackActivity
import com.pelreza.ui.screens.fasttrack.FastTrackShineLightActivity
import com.pelreza.ui.screens.menu.MenuActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /** The in-process server outlives the test: its signed-in user would lead a later test's start. */
    @After
    fun tearDown() {
        // waitForCompletion blocks until the logout ends, so the next test starts signed out.
        ParseUser.logOutInBackground().waitForCompletion()
    }

    /**
     * Background and foreground are seen through the process-wide lifecycle, so freshProcess
     * resets it first; rows from before the stop are counted so that only new ones are checked.
     */
    @Test
    fun goingToTheBackgroundAndBackLogsTheScreen() {
        val app = Host.start()
        freshProcess()
        // The launcher is taken from the manifest rather than named, so the test follows whatever
        // activity the app starts with.
        val splash = Robolectric.buildActivity(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className) as Class<Activity>).setup()
        settle()
        val next = shadowOf(splash.get()).nextStartedActivity
        // With nobody signed in, the launcher is expected to lead to onboarding.
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup()
        // The launcher activity is torn down so that only onboarding remains started, as after it
        // finishes on a device.
        splash.pause().stop().destroy()
        settle()

        // Rows logged so far, so only those added by the stop and restart below are examined.
        val before = ParseQuery.getQuery<ParseObject>("BackgroundLogs").find().size
        onboarding.pause().stop()
        settle()
        onboarding.restart().start().resume()
        settle()

        val logs = ParseQuery.getQuery<ParseObject>("BackgroundLogs").find()
        // Only the newest new row counts: it must record resuming with an empty screen name, and
        // if no row was added, lastOrNull gives null and the comparison fails.
        assertEquals("resumed" to "", logs.drop(before).map { it.getString("state") to it.getString("screenName") }.lastOrNull())
    }

    @Test
    fun theShineALightCardIsSharedAsAnImage() {
        val app = Host.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val relation = RelationObject("r1", 12, "friend", "She is kind and funny", false, "+44 7900000001", "Tom", "Anna", "file:///nowhere/anna.jpg")
        val shine = Robolectric.buildActivity(FastTrackShineLightActivity::class.java, FastTrackShineLightActivity.constructIntent(app, relation)).setup().get()
        shine.findViewById<View>(R.id.next_button).performClick()
        // Built from the intent the first screen started on next, so the relation arrives as that
        // screen passes it on.
        val card = Robolectric.buildActivity(FastTrackActivity::class.java, shadowOf(shine).nextStartedActivity).setup().get()
        settle()

        card.findViewById<View>(R.id.share).performClick()
        settle()

        val share = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image must have been inserted into the shared images collection, as the URI prefix
        // shows.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
    }

    @Test
    fun theDeveloperScreenIsRefusedToANumberNotAllowed() {
        Host.start()
        // The signed-in user's number is one that the developer screen does not allow.
        ParseBackend.logIn("dev-refused", "phoneNumber" to "7900000001", "countryCode" to 44, "name" to "Tom")
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        settle()

        assertEquals(View.GONE, menu.findViewById<View>(R.id.dev_options_label).visibility)
        // The hidden label is still clicked directly, to check that the click handler also
        // refuses, with a toast and no new activity.
        menu.findViewById<View>(R.id.dev_options_label).performClick()

        assertEquals("You are not eligible for this screen", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun aWingmanBecomesASingleToo() {
        val app = Host.start()
        val user = ParseBackend.logIn("wingman-to-single", "name" to "Tom", "firstName" to "Tom", "phoneNumber" to "7900000002", "countryCode" to 44,
            "wingman" to true, "gender" to "male", "interestedIn" to "women")
        // The form opens in its become-single mode for a user who so far is only a wingman.
        val form = Robolectric.buildActivity(CompleteBasicInfoActivity::class.java, CompleteBasicInfoActivity.createIntentToBecomeSingle(app)).setup().get()
        settle()

        form.findViewById<EditText>(R.id.complete_basic_info_city_edit_text).setText("Leeds")
        form.findViewById<EditText>(R.id.complete_basic_info_bio_edit_text).setText("I climb and cook")
        form.findViewById<View>(R.id.complete_basic_info_finish_button).performClick()
        settle()

        assertEquals(CreateAccountActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        // Refetched so the fields show what the server saved rather than the local copy.
        user.fetch<ParseUser>()
        // Finishing must store the city and bio, include the user in the feed and mark them as a
        // single on their own.
        assertEquals(listOf("Leeds", "I climb and cook", true, true), listOf(user.getString("city"), user.getString("bio"), user.getBoolean("includeInFeed"), user.getBoolean("singleAlone")))
    }

    @Test
    fun aUserReportedFromTheChatsIsReportedAndConfirmed() {
        val app = Host.start()
        val other = ParseBackend.logIn("reported-single", "name" to "Max", "firstName" to "Max", "single" to true, "gender" to "male")
        // Logging in the reporter second leaves it as the current user, so the report is filed by
        // it.
        val me = ParseBackend.logIn("reporting-single", "name" to "Ann", "firstName" to "Ann", "single" to true, "gender" to "female")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.openReportIntent(app, other.toUser())).setup().get()
        settle()

        home.findViewById<EditText>(R.id.report_text).setText("Rude messages")
        home.findViewById<View>(R.id.report_button).performClick()
        settle()

        assertEquals(ConfirmationScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // single fails if the report was saved twice or not at all.
        val report = ParseQuery.getQuery<ParseObject>("Reports").whereEqualTo("reporter", me).find().single()
        assertEquals(other.objectId to "Rude messages", report.getParseUser("user")!!.objectId to report.getString("comment"))
    }

    @Test
    fun aSingleUnmatchesFromTheChatAndTheChatCloses() {
        val app = Host.start()
        val sam = signUp("name" to "Sam", "firstName" to "Sam", "gender" to "male", "singleAlone" to true, "phoneNumber" to phone(), "countryCode" to 44)
        val cora = signUp("name" to "Cora", "firstName" to "Cora", "gender" to "female", "singleAlone" to true, "phoneNumber" to phone(), "countryCode" to 44)
        app { matches.introduceSingle(sam.objectId) } // Cora puts herself forward; Sam accepts.
        signIn(sam)
        app { matches.createMatch(cora.objectId) }
        // The match is found by its accepting user, so the test can later check that the unmatch
        // removed exactly this row.
        val match = rows("Matches", "user2" to sam).single()
        // Home opens in single mode, the mode both of these users are in.
        UserPreferences(app).initialMode = UserMode.Single
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.chat).performClick()
        settle()
        // row scrolls the list until the other single's chat is shown, since RecyclerView only
        // creates rows it shows.
        row(home.findViewById(R.id.activity_recycler_view), "Cora").performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()

        chat.findViewById<View>(R.id.chat_name).performClick()
        settle()
        row(chat.findViewById(R.id.profile_recycler_view), "Unmatch Cora").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()

        assertTrue(chat.isFinishing)
        assertEquals(emptyList<ParseObject>(), rows("Matches", "objectId" to match.objectId))
        // No chat may still list the accepting user.
        assertEquals(emptyList<Any>(), chats().whereArrayContains("users", sam.objectId).get().result.map { it.id })
    }

    @Test
    fun aWingmanAloneGivesTheFriendsBasicsAndGoesHome() {
        val app = Host.start()
        // As onboarding leaves one who chose wingman with no single friend (setInitialMode, updateUserStates).
        signUp("name" to "Will", "firstName" to "Will", "gender" to "male", "wingmanAlone" to true, "phoneNumber" to phone(), "countryCode" to 44)
        UserPreferences(app).initialMode = UserMode.Wingman
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        // Home finishes at once for a wingman alone whose friend's basics are not yet stored, and
        // starts the form instead.
        assertTrue(home.isFinishing)
        val form = Robolectric.buildActivity(CompleteBasicInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()

        // The city field is hidden in this mode; only the friend's gender and interest are asked
        // for.
        assertEquals(View.GONE, form.findViewById<View>(R.id.complete_basic_info_city).visibility)
        form.findViewById<View>(R.id.complete_basic_info_gender_female).performClick()
        form.findViewById<View>(R.id.complete_basic_info_interest_men).performClick()
        form.findViewById<View>(R.id.complete_basic_info_finish_button).performClick()
        settle()

        // The choices are stored locally in FeedCache.
        assertEquals(Gender.FEMALE to Interest.MEN, FeedCache(app).getWingmanAloneInfo())
        val next = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        settle()
        // With the basics saved, home stays open this time.
        assertFalse(next.isFinishing)
    }

    @Test
    @Config(shadows = [PlayServicesLocation::class])
    fun homeAsksASingleForTheLocationAfterFiveCardsAndSavesIt() {
        val app = Host.start()
        // Six other singles give the feed enough cards for the passes the loop needs.
        repeat(6) { signUp("name" to "Max $it", "firstName" to "Max", "gender" to "male", "interestedIn" to "women", "singleAlone" to true) }
        val me = signUp("name" to "Ann", "firstName" to "Ann", "gender" to "female", "interestedIn" to "men", "singleAlone" to true, "phoneNumber" to phone(), "countryCode" to 44)
        UserPreferences(app).initialMode = UserMode.Single
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix is stamped with the current time, so it is the newest one the fused client
        // shadow reports.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.8008; longitude = -1.5491; time = System.currentTimeMillis() })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get() as FragmentActivity
        // Home is drawn each round, because its cards move through MotionLayout transitions.
        settle(home)

        // Four cards passed (the card in place ignores a tap while it moves; the first left swipe asks to be confirmed).
        var rounds = 0
        // Passes are counted on the server, and the loop stops after 40 rounds so that a stuck
        // card fails the assertion instead of hanging.
        while (rows(PASSES, "singleFriend" to me).size < 4 && rounds++ < 40) {
            // Popups are dialog fragments inside home's fragments, so the child managers are
            // searched, and each popup is accepted before the next swipe.
            val popups = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()
            popups.forEach { it.requireView().findViewById<View>(R.id.nice_popup_positive).performClick() }
            if (popups.isEmpty()) home.findViewById<View>(R.id.feed_profile_card).findViewById<View>(R.id.feed_reject).performClick()
            settle(home)
        }
        settle(home)

        // The saved point is rounded to three decimals: 53.8008 gives 53.801 and -1.5491 gives
        // -1.549.
        assertEquals(53.801 to -1.549, me.fetch<ParseUser>().getParseGeoPoint("geoLocation")!!.let { it.latitude to it.longitude })
    }

    /** The shown row of list that holds text (the list scrolled to it). */
    private fun row(list: RecyclerView, text: String): View {
        // One pass per adapter position; the search stops at the first shown row that matches.
        repeat(list.adapter!!.itemCount) { position ->
            list.scrollToPosition(position)
            settle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }?.let { return it }
        }
        error("No row with $text")
    }

    /** The process-wide lifecycle as a new process starts it (earlier tests' activities left it started). */
    private fun freshProcess() {
        val owner = ProcessLifecycleOwner.get()
        // These private counters and flags of ProcessLifecycleOwner are set by reflection to their
        // starting values, so the next activity start counts as the first.
        listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // An already started lifecycle is moved down, so the next activity start sends ON_START
        // again.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /** Idles the app (drawing shown's frames, as MotionLayout needs to advance its transitions). */
    private fun settle(shown: Activity? = null) = Host.settle(10, 500, 50) { Host.draw(shown) }
}
