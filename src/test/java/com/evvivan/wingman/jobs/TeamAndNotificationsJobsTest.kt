/*
 * Runs the app end to end under Robolectric against an in-process Parse server. Each test starts
 * the host, creates users through server functions and opens HomeActivity, then clicks, swipes and
 * taps real views and checks both the screens and the stored records. Every wait goes through
 * until, which steps the main looper in 125 ms slices, redraws an activity and polls a condition;
 * row, swipe, awaitStarted and popup build on it. Users are created in order because each user
 * call leaves that user signed in. Started activities are not launched automatically, so tests
 * pull the intent and build the activity themselves.
 */
package com.evvivan.wingman.jobs

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.evvivan.wingman.Host
import com.evvivan.wingman.notifications.WingmanPushNotificationsService
import com.google.firebase.auth.IssuedTokens
import com.google.firebase.messaging.RemoteMessage
import com.parse.ParseUser
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.server.ParseServer
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.R
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.home.single_liked.SingleLikedActivity
import com.pelreza.ui.screens.chat.ChatActivity
import com.parse.server.functions.rows
import com.pelreza.ui.notifications.more_than3_notifications.MoreThan3NotificationsActivity
import java.time.Duration
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts the host afresh and relies on tearDown signing out, so every scenario begins
 * with no signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class TeamAndNotificationsJobsTest {
    /** The in-process server outlives the test: its signed-in user would lead a later test's start home. */
    @After
    fun tearDown() {
        ParseUser.logOutInBackground().waitForCompletion()
    }

    /**
     * Three introductions plus one rejected invitation make four notifications, which arrive
     * together and bring up the summary screen instead of single notices.
     */
    @Test
    fun notificationsArrivingLiveOpenTheSummaryAndTheListOpensAndClearsOne() {
        val app = Host.start()
        val suitors = listOf("Ben", "Carl", "Eli").map { user(it) }
        val dan = user("Dan")
        // Created last, so Anna is the user the app runs as.
        val me = user("Anna", "singleAlone" to true)
        UserPreferences(app).initialMode = UserMode.Single
        // Dan can only reject an invitation that exists, so the invite is sent before his
        // rejection below.
        ParseServer.run("inviteWingman", mapOf("phoneNumber" to dan.getString("phoneNumber"), "countryCode" to 44, "contactName" to "Dan"), me)
        // Home is opened before the notifications are sent, so they reach a running app rather
        // than one starting up.
        val home = home(app)

        suitors.forEach { ParseServer.run("introduceSingle", mapOf("single" to me.objectId), it) }
        ParseServer.run("wingmanRejectsInvitation", mapOf("single" to me.objectId), dan)
        val summary = awaitStarted(app, MoreThan3NotificationsActivity::class.java)
        val more = Robolectric.buildActivity(MoreThan3NotificationsActivity::class.java, summary).setup().get()
        // The 4 is the three introductions plus the rejection.
        assertEquals("Anna, you have 4 new notifications", more.findViewById<TextView>(R.id.more_than3_notifications_title).text.toString())

        more.findViewById<View>(R.id.more_than3_notifications_show_me).performClick()
        // As the system hands it on: an intent that clears to the running Home and is single-top reaches its onNewIntent, another makes a new Home.
        val showMe = awaitStarted(app, HomeActivity::class.java)
        val toRunning = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Home is reused only when both flags are set; either flag alone builds a fresh
        // HomeActivity from the intent.
        val shown = if (showMe.flags and toRunning == toRunning) home.also { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, showMe) }
            else Robolectric.buildActivity(HomeActivity::class.java, showMe).setup().get()
        until { shown.findViewById<RecyclerView>(R.id.activity_recycler_view)?.adapter?.itemCount == 4 }
        row(shown.findViewById(R.id.activity_recycler_view)) { "Dan" in it }.performClick()
        awaitStarted(app, ConfirmationScreenActivity::class.java)
        // The last record of that type is the rejection tapped above; the tap clears its pending
        // flag on the server, so it is polled instead of read once.
        until { ParseServer.records("Notifications").last { it["type"] == "wingman-reject-invitation" }["pending"] == false }
    }

    /**
     * Walt invites Sara and Tina but only Sara accepts, so the team tab lists one member and one
     * pending invite.
     */
    @Test
    fun aWingmanSeesTheTeamRemindsAPendingSingleAndRemovesOne() {
        val app = Host.start()
        val sara = user("Sara")
        val tina = user("Tina")
        val me = user("Walt")
        UserPreferences(app).initialMode = UserMode.Wingman
        listOf(sara, tina).forEach { ParseServer.run("inviteSingle", mapOf("phoneNumber" to it.getString("phoneNumber"), "countryCode" to 44, "contactName" to it.getString("firstName")), me) }
        // Run as Sara, this relation stands for her accepting; Tina's invite stays pending, so she
        // is the one to remind.
        ParseServer.run("createWingmanRelation", mapOf("wingman" to me.objectId, "single" to sara.objectId, "wingmanInvite" to true), sara)
        val home = home(app)

        home.findViewById<View>(R.id.team).performClick()
        until { home.findViewById<TabLayout>(R.id.team_tabs) != null }
        // getTabAt returns null for an index past the last tab, so the !! fails at once if the
        // team screen has fewer than two tabs.
        home.findViewById<TabLayout>(R.id.team_tabs).getTabAt(1)!!.select()
        val list = home.findViewById<RecyclerView>(R.id.team_list_recycler_view)
        until { list.adapter?.itemCount == 2 }
        row(list) { it == "Tina" }.findViewById<View>(R.id.list_item_team_remind_them).performClick()
        // Null type matches only an intent with no component, which is what an SMS hand-off to
        // another app is.
        val sms = awaitStarted(app, null)
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // Reminding also writes a notification record on the server, checked here by its exact
        // message.
        assertTrue(ParseServer.records("Notifications").any { it["message"] == "Walt is waiting for you to accept their invite." })

        // Swiping Sara's row opens a confirmation dialog; its right button confirms the removal.
        swipe(list, row(list) { it == "Sara" })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_button).performClick()
        // Tina never got a relation, so once Sara's is removed no WingmanRelations row names Walt
        // as wingman.
        until { ParseQuery.getQuery<ParseObject>("WingmanRelations").whereEqualTo("wingman", me).find().isEmpty() }
        until { list.adapter?.itemCount == 1 }
        // row throws when nothing matches, so this line asserts Tina is still listed.
        row(list) { it == "Tina" }
    }

    /**
     * Walt's wingmanSays text appears on Sara's profile under "Walt says"; each tap on its like
     * button toggles her id in that testimonial's likedBy list on the server.
     */
    @Test
    fun aSingleSeesWhatHerWingmanSaysOnHerProfileAndLikesAndUnlikesIt() {
        val app = Host.start()
        val walt = user("Walt")
        val me = user("Sara")
        UserPreferences(app).initialMode = UserMode.Single
        ParseServer.run("inviteSingle", mapOf("phoneNumber" to me.getString("phoneNumber"), "countryCode" to 44, "contactName" to "Sara"), walt)
        ParseServer.run("createWingmanRelation", mapOf("wingman" to walt.objectId, "single" to me.objectId, "wingmanInvite" to true,
            "wingmanSays" to "Sara is the kindest person I know."), me)
        // Refetching gives the local signed-in user the fields the server functions wrote to her
        // record.
        me.fetch<ParseUser>()
        val home = home(app)
        // single() fails unless the user holds exactly one testimonial.
        fun likedBy() = (ParseServer.get("_User", me.objectId)["testimonials"] as Map<*, *>).values.single().let { (it as Map<*, *>)["likedBy"] as List<*> }

        home.findViewById<View>(R.id.profile).performClick()
        until { home.findViewById<TabLayout>(R.id.profile_tabs) != null }
        home.findViewById<TabLayout>(R.id.profile_tabs).getTabAt(1)!!.select()
        val list = home.findViewById<RecyclerView>(R.id.profile_recycler_view)
        until { list.adapter?.itemCount?.let { it > 0 } == true }
        val says = row(list) { it == "Sara is the kindest person I know." }
        assertEquals("Walt says", says.findViewById<TextView>(R.id.title).text.toString())
        says.findViewById<View>(R.id.like_button).performClick()
        until { likedBy() == listOf(me.objectId) }
        // The row is looked up again rather than reused, since the list may rebind after the first
        // like.
        row(list) { it == "Sara is the kindest person I know." }.findViewById<View>(R.id.like_button).performClick()
        until { likedBy().isEmpty() }
    }

    /**
     * Sara likes two cards in turn: for the first she picks a wingman to nudge, for the second she
     * says hi herself.
     */
    @Test
    fun aSingleLikesCardsAndNudgesAChosenWingmanOrIntroducesHerself() {
        val app = Host.start()
        val wingmen = listOf("Walt", "Will").map { user(it) }
        val cards = listOf("Bea", "Cleo").map { user(it, "interestedIn" to "women", "singleAlone" to true, "lastLogin" to Date()) }
        val me = user("Sara", "interestedIn" to "women")
        UserPreferences(app).initialMode = UserMode.Single
        wingmen.forEach {
            ParseServer.run("inviteWingman", mapOf("phoneNumber" to it.getString("phoneNumber"), "countryCode" to 44, "contactName" to it.getString("firstName")), me)
            ParseServer.run("createWingmanRelation", mapOf("wingman" to it.objectId, "single" to me.objectId), it)
        }
        me.fetch<ParseUser>()
        val home = home(app)
        val liked = mutableListOf<ParseUser>()
        // Waits for an unliked card, records it, accepts it, confirms the first-time popup, then
        // runs action on the liked screen and hands its result back to home.
        fun like(firstSwipe: Boolean, action: (SingleLikedActivity) -> Unit): ParseUser {
            val card = home.findViewById<View>(R.id.feed_profile_card)
            // After a like the previous card may still be showing, so the wait is for a card not
            // already in liked.
            until(home) { cards.any { it !in liked && it.getString("firstName") in texts(card) } }
            liked += cards.single { it.getString("firstName") in texts(card) }
            card.findViewById<View>(R.id.feed_accept).performClick()
            if (firstSwipe) {
                // Only the first accept shows the popup, and the liked screen does not start until
                // it is confirmed.
                until(home) { popup(home) != null }
                popup(home)!!.requireView().findViewById<View>(R.id.nice_popup_positive).performClick()
            }
            // Passing home keeps its frames drawn while the start is awaited.
            val started = awaitStarted(app, SingleLikedActivity::class.java, home)
            val screen = Robolectric.buildActivity(SingleLikedActivity::class.java, started).setup().get()
            action(screen)
            until(screen) { screen.isFinishing }
            // Robolectric does not return results between built activities, so the finished
            // screen's result code is delivered to home by hand.
            shadowOf(home).receiveResult(started, shadowOf(screen).resultCode, null)
            return liked.last()
        }

        val nudged = like(firstSwipe = true) {
            it.findViewById<View>(R.id.single_liked_say_wingman_introduce_layout).performClick()
            until(it) { it.findViewById<View>(R.id.select_wingman_recycler_view).isShown }
            row(it.findViewById(R.id.select_wingman_recycler_view)) { name -> name == "Will" }.performClick()
        }
        // Choosing Will yields one nudge notification addressed to him, wingmen[1].
        val nudge = rows("Notifications", "type" to "nudge", "user" to wingmen[1]).single()
        // target is Sara and target2 the card she liked.
        assertEquals(listOf(me.objectId, nudged.objectId), listOf(nudge.getParseUser("target")!!.objectId, nudge.getParseUser("target2")!!.objectId))
        val introduced = like(firstSwipe = false) { it.findViewById<View>(R.id.single_liked_say_hi_layout).performClick() }
        // Saying hi sends the liked card a match request from Sara marked singleIntroduce.
        assertTrue(rows("Notifications", "type" to "match-request", "user" to introduced, "target" to me).single().getBoolean("singleIntroduce"))
        // Each card has exactly one FeedPasses row for Sara, and the set shows both are "accept".
        assertEquals(setOf("accept"), cards.map { rows("FeedPasses", "singleFriend" to me, "single" to it).single().getString("action") }.toSet())
    }

    /**
     * The same profile view opens from a tapped feed card, a team row and a chat header, each in
     * its own tagged fragment.
     */
    @Test
    fun profilesOpenedFromAFeedCardTheTeamAndAChatShowThatUser() {
        val app = Host.start()
        user("Dora", "interestedIn" to "women", "singleAlone" to true, "lastLogin" to Date())
        val walt = user("Walt")
        val eve = user("Eve")
        val me = user("Sara", "interestedIn" to "women")
        UserPreferences(app).initialMode = UserMode.Single
        ParseServer.run("inviteWingman", mapOf("phoneNumber" to walt.getString("phoneNumber"), "countryCode" to 44, "contactName" to "Walt"), me)
        ParseServer.run("createWingmanRelation", mapOf("wingman" to walt.objectId, "single" to me.objectId), walt)
        ParseServer.run("introduceSingle", mapOf("single" to me.objectId), eve)
        // The match gives Sara a chat with Eve to open from the activity list.
        ParseServer.run("createMatch", mapOf("user1" to eve.objectId, "user2" to me.objectId), me)
        me.fetch<ParseUser>()
        val home = home(app)
        fun shown(screen: FragmentActivity, tag: String) =
            screen.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<TextView>(R.id.name_and_age)?.text?.toString()

        until(home) { "Dora" in texts(home.findViewById(R.id.feed_profile_card)) }
        val card = home.findViewById<View>(R.id.feed_motion_layout)
        // A tap is a down and an up at the card's centre; MotionLayout sees it as a click, not a
        // drag.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { card.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, card.width / 2f, card.height / 2f, 0)) }
        // "Dora, 30" pairs her name with the age 30 that user() gives everyone.
        until(home) { shown(home, "FEED_PROFILE") == "Dora, 30" }

        home.findViewById<View>(R.id.team).performClick()
        until(home) { home.findViewById<RecyclerView>(R.id.team_list_recycler_view)?.adapter?.itemCount == 1 }
        row(home.findViewById(R.id.team_list_recycler_view)) { it == "Walt" }.findViewById<View>(R.id.list_item_team_name).performClick()
        // The team profile is expected to show the name alone, without the age.
        until(home) { shown(home, "OTHER_PROFILE") == "Walt" }

        home.findViewById<View>(R.id.chat).performClick()
        until(home) { home.findViewById<RecyclerView>(R.id.activity_recycler_view)?.adapter?.itemCount?.let { it > 0 } == true }
        row(home.findViewById(R.id.activity_recycler_view)) { "Eve" in it }.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, awaitStarted(app, ChatActivity::class.java)).setup().get()
        until(chat) { chat.findViewById<TextView>(R.id.chat_name).text.contains("Eve") }
        chat.findViewById<View>(R.id.chat_name).performClick()
        // The chat's profile fragment lives in ChatActivity, so it is looked up there rather than
        // in home.
        until(chat) { shown(chat, "CHAT_PROFILE") == "Eve, 30" }
    }

    /**
     * A data-only push received while no screen is open must post a system notification whose tap
     * intent carries the message's URI.
     */
    @Test
    fun aPushInTheBackgroundShowsANotificationWhoseTapOpensTheDeepLink() {
        val app = Host.start()
        val service = Robolectric.buildService(WingmanPushNotificationsService::class.java).create().get()

        // The payload sits in a JSON string under "data"; its alert becomes the text and its uri
        // the target.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "push_id" to "p1", "channel" to "all",
            "data" to """{"alert":"Anna says: hi","uri":"wingman://chat/c42"}""")).build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() asserts exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Anna says: hi", shadowOf(shown).contentText)
        // savedIntent is the intent wrapped by the notification's PendingIntent.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(Uri.parse("wingman://chat/c42"), tap.data)
    }

    /** A user signed in with Firebase, as the app signs in, with a completed profile; the last one stays signed in. */
    private fun user(name: String, vararg fields: Pair<String, Any>): ParseUser {
        // A random id signs up a new account on each call instead of logging into an earlier one.
        val uid = UUID.randomUUID().toString()
        // Blocks until the login finishes, so getCurrentUser below is this new user.
        ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to IssuedTokens.issue(uid))).waitForCompletion()
        return ParseUser.getCurrentUser().apply {
            // The phone number is "7" plus nine random digits. Extra fields come after the
            // defaults, so a later put wins: "interestedIn" to "women" replaces "male".
            listOf("firstName" to name, "name" to name, "phoneNumber" to "7${(100_000_000..999_999_999).random()}", "countryCode" to 44,
                "age" to 30, "gender" to "female", "interestedIn" to "male", "city" to "London", *fields).forEach { (key, value) -> put(key, value) }
            // Saved synchronously so server functions called next see the profile.
            save()
        }
    }

    /** HomeActivity opened as the splash screen opens it for a signed-in user, once the device is online. */
    private fun home(app: Application): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also {
        // The network comes up only after setup, so the first load happens on going online; the
        // FEED fragment shows when it is done.
        Host.networkUp()
        until { it.supportFragmentManager.findFragmentByTag("FEED") != null }
    }

    /**
     * Idles the main looper while the app's background work goes on, until done holds (or fails after 30 s of looper time),
     * drawing shown each frame as a device does (MotionLayout advances its transitions as it draws).
     */
    private fun until(shown: Activity? = null, done: () -> Boolean) {
        // 60 rounds of 4 slices of 125 ms make the 30 s of looper time.
        repeat(60) {
            // Checked before idling, so a condition already true returns at once.
            if (done()) return
            repeat(4) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125))
                Host.draw(shown)
            }
            // A real sleep gives background threads wall-clock time, which idling the looper does
            // not.
            Thread.sleep(50)
        }
        // One last check after the final slice; if it is still false the test fails with "Not
        // reached".
        assertTrue("Not reached", done())
    }

    /** The row of a list that shows a text matching. */
    private fun row(list: RecyclerView, matching: (String) -> Boolean): View {
        // firstNotNullOf throws when no row matches, so a missing row fails the test; an adapter
        // must be attached.
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            val root = list.rootView
            // Measuring and laying out the whole window at its current size binds the position
            // just scrolled to, so its view holder exists.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            root.layout(root.left, root.top, root.right, root.bottom)
            // Hidden text is ignored, so a row matches only on what it shows.
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { row -> texts(row).any(matching) }
        }
    }

    /** A finger's left swipe across row of list, as ItemTouchHelper reads it. */
    private fun swipe(list: RecyclerView, row: View) {
        // Every event uses the row's vertical centre, so the gesture stays on that row.
        val y = (row.top + row.bottom) / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, step: Int) = list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, x, y, 0))
        // With a width of 1080 the finger goes down at 1079, moves to 972, 864 … 0 in 16 ms steps,
        // and lifts at 0 at 176 ms.
        touch(MotionEvent.ACTION_DOWN, list.width - 1f, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, list.width * (1 - it / 10f), it) }
        touch(MotionEvent.ACTION_UP, 0f, 11)
        // Returns once the swipe's confirmation dialog is showing.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /** The next activity of type (null: an implicit intent) that the app starts, skipping others (permission requests). */
    private fun awaitStarted(app: Application, type: Class<*>?, shown: Activity? = null): Intent {
        var started: Intent? = null
        until(shown) {
            // Drains queued starts; those before the match are consumed and dropped. With type
            // null only intents with no component match; any intent with an explicit package is
            // skipped.
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type?.name && it.`package` == null }
            started != null
        }
        // Non-null here, because until fails the test before returning without a match.
        return started!!
    }

    /**
     * Looks one level down, in each top-level fragment's children; null when no dialog fragment is
     * there.
     */
    private fun popup(home: HomeActivity) = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().firstOrNull()

    /**
     * Collects visible, non-blank texts depth-first; a hidden view hides its whole subtree, so
     * matches see only what a user would.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
