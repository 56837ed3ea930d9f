/*
 * Drives the home screen end to end under Robolectric against the backend set up by
 * ParseBackend.init. Each test creates users with person and befriend, signs in whoever acts, and
 * starts the app at its splash screen through launch. It then moves from screen to screen by
 * taking each started intent with next and building it with start. Between UI steps, settle idles
 * the main looper while backend work completes, and it draws the shown activity so that clicks
 * land on laid-out views. Assertions read the server's rows and chat documents directly. The
 * helpers share the mutable fields shown and stays, so they rely on the order in which the tests
 * call them.
 */
package com.evvivan.wingman.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evvivan.wingman.Host
import com.evvivan.wingman.Host.texts
import com.parse.ParseFile
import com.parse.ParseUser
import com.parse.server.functions.app
import com.parse.server.functions.PASSES
import com.parse.server.functions.chats
import com.parse.server.functions.fresh
import com.parse.server.functions.matches
import com.parse.server.functions.phone
import com.parse.server.functions.relations
import com.parse.server.functions.rows
import com.parse.server.functions.signIn
import com.parse.server.functions.signUp
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.data.api.parse.ParseApiChat
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.SingleInviteInfo
import com.pelreza.domain.model.UserMode
import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.R
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.home.wingman_screens.MatchSentActivity
import com.pelreza.ui.home.wingman_screens.YouArentQuiteAWingmanYetActivity
import com.pelreza.ui.screens.chat.ChatActivity
import com.pelreza.ui.splash.SplashActivity
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Runs before every test, because every helper below talks to the backend through the Parse
     * client.
     */
    @Before
    fun setUp() = ParseBackend.init()

    /** The in-process server outlives the test: its signed-in user would lead a later test's start home. */
    @After
    fun tearDown() {
        // Blocks until sign-out finishes, so the next test cannot start while this test's session
        // still stands.
        ParseUser.logOutInBackground().waitForCompletion()
    }

    @Test
    fun singleAcceptsAMatchRequestFromTheNotificationsAndGetsTheMatchWithItsChat() {
        // requestMatch leaves the notification with the other user, so that user is the one who
        // answers.
        val (single, other) = requestMatch()
        val request = answerRequest(other, R.id.feed_accept)
        assertTrue(request.isFinishing)
        // The accepter is stored as user2, and single() fails if accepting made no match or more
        // than one.
        val match = rows("Matches", "user2" to other).single()
        // The order is checked: the single put forward is user1 and the accepter is user2.
        assertEquals(listOf(single.objectId, other.objectId), listOf(match.getParseUser("user1")!!.objectId, match.getParseUser("user2")!!.objectId))
        // The answered request notification is gone afterwards.
        assertTrue(rows("Notifications", "type" to "match-request", "user" to other).isEmpty())

        // The chat is found through the accepter's membership, and its id must equal the match's
        // chatId with type match.
        val chat = chats().whereArrayContains("users", other.objectId).get().result.single()
        assertEquals(match.getString("chatId") to "match", chat.id to chat.getString("type"))
    }

    @Test
    fun singleRejectsAMatchRequestAndNoMatchNorChatIsMade() {
        val (_, other) = requestMatch()
        // Rejecting also finishes the request screen, just as accepting does.
        val request = answerRequest(other, R.id.feed_reject)
        assertTrue(request.isFinishing)
        assertTrue(rows("Matches", "user2" to other).isEmpty())
        assertTrue(rows("Notifications", "type" to "match-request", "user" to other).isEmpty())
        // none() checks that there is no chat at all with the other user as a member, not only no
        // match chat.
        assertTrue(chats().whereArrayContains("users", other.objectId).get().result.none())
    }

    @Test
    fun singleAcceptsAMatchRequestFromASingleWhoIntroducedHimself() {
        // With introduced set, the single is signed in when the pending match is made. Otherwise
        // befriend leaves the single's wingman signed in, and the request comes from that wingman.
        val (_, other) = requestMatch(introduced = true)
        // A self-introduction shows different notification text, so the default text would not be
        // found here.
        val request = answerRequest(other, R.id.feed_accept, "Sam would like to meet you.")
        val title = request.findViewById<TextView>(R.id.toolbar_title)
        assertEquals("Sam wants to connect", title.text.toString())
        // getGlobalVisibleRect returns true only for a view that is laid out and on screen, so the
        // title and the request root must actually be visible, not merely inflated.
        assertTrue(title.getGlobalVisibleRect(Rect()) && request.findViewById<View>(R.id.match_request_root).getGlobalVisibleRect(Rect()))
        assertTrue(request.isFinishing)
        // The match records that it came from the single himself.
        assertTrue(rows("Matches", "user2" to other).single().getBoolean("singleIntroduce"))
    }

    @Test
    fun singleSeesTheNewMatchAndGoesToItsChat() {
        val (single, other) = requestMatch()
        // The match is accepted directly on the server as the other user, so the home screen
        // starts with the match already made.
        signIn(other)
        app { matches.createMatch(single.objectId) }
        val chatId = rows("Matches", "user2" to other).single().getString("chatId")

        // Switching back to the single makes the home screen load the single's notifications,
        // where the new match appears.
        signIn(single)
        val match = start(openNotification(launch(UserMode.Single), "Cora likes you too."))
        assertTrue("Chat with Cora" in texts(match.window.decorView))
        match.findViewById<View>(R.id.match_notification_chat_with).performClick()
        // The chat screen is started after background work, so settle runs before the started
        // intent is read.
        settle()
        val chat = next()
        // The chat handed to the chat screen must be the match's own chat.
        assertEquals(ChatActivity::class.java.name to chatId, chat.component!!.className to chat.getParcelableExtra<Chat>(ChatActivity.KEY_CHAT)!!.chatId)
        // After the match notice has been opened, it is no longer pending.
        assertFalse(rows("Notifications", "type" to "match-single2", "user" to single).single().getBoolean("pending"))
    }

    /** Sam's wingman Will puts him forward to Cora, who has a wingman too, or Sam introduces himself; returns Sam and Cora. */
    private fun requestMatch(introduced: Boolean = false): Pair<ParseUser, ParseUser> {
        val single = person("Sam", Gender.MALE, Interest.WOMEN)
        val other = person("Cora", Gender.FEMALE, Interest.MEN)
        // Each side gets a wingman. The second befriend leaves the single's wingman signed in, and
        // that wingman is the one who makes the pending match below.
        befriend(person("Wendy", Gender.FEMALE, Interest.MEN), other)
        befriend(person("Will", Gender.MALE, Interest.WOMEN), single)
        if (introduced) signIn(single)
        app { matches.createPendingMatch(single.objectId, other.objectId, null, null) }
        return single to other
    }

    /** Other opens the match request with text from the notifications and answers it on the profile with button; returns the request screen. */
    private fun answerRequest(other: ParseUser, button: Int, text: String = "Will thinks you and Sam should meet."): Activity {
        signIn(other)
        val request = start(openNotification(launch(UserMode.Single), text))
        // Three rounds give the profile fragment time to attach; if it has not, findFragmentByTag
        // returns null and the !! throws.
        repeat(3) { settle() }
        (request as FragmentActivity).supportFragmentManager.findFragmentByTag("FEED_PROFILE")!!.requireView().findViewById<View>(button).performClick()
        // Further rounds let the answer reach the server and the screen finish before the caller
        // checks rows.
        repeat(3) { settle() }
        return request
    }

    @Test
    fun wingmanLikesACardForTheirFriendAndSeesTheMatchSent() {
        val other = person("Cora", Gender.FEMALE, Interest.MEN)
        befriend(person("Wendy", Gender.FEMALE, Interest.MEN), other)
        val single = person("Sam", Gender.MALE, Interest.WOMEN)
        val wingman = person("Will", Gender.MALE, Interest.WOMEN)
        befriend(wingman, single)

        // The default mode is Unknown, and the wingman from befriend is still signed in, so home
        // opens the wingman's feed.
        val home = launch() as FragmentActivity
        assertTrue("Cora" in texts(home.findViewById(R.id.feed_profile_card)))
        home.findViewById<View>(R.id.feed_profile_card).findViewById<View>(R.id.feed_accept).performClick()
        // The first swipe raises a confirmation popup, and confirm accepts it before anything is
        // checked.
        confirm(home)

        assertEquals(MatchSentActivity::class.java.name, next().component!!.className)
        val request = rows("Notifications", "type" to "match-request", "user" to other).single()
        // The request targets the single and names the wingman who sent it.
        assertEquals(single.objectId to wingman.objectId, request.getParseUser("target")!!.objectId to request.getParseUser("wingmanOfProspectiveMatch")!!.objectId)
    }

    @Test
    fun wingmanPassesACardForTheirFriendThePassIsRecordedAndCountedAndTheNextCardShows() {
        // candidates makes the first card the one whose lastLogin is newest.
        val (pia, _) = candidates()
        val single = person("Alex", Gender.FEMALE, Interest.WOMEN)
        val wingman = person("Will", Gender.MALE, Interest.WOMEN)
        befriend(wingman, single)

        val home = launch() as FragmentActivity
        assertTrue("Pia" in texts(home.findViewById(R.id.feed_profile_card)))
        home.findViewById<View>(R.id.feed_profile_card).findViewById<View>(R.id.feed_reject).performClick()
        confirm(home)

        assertTrue("Dana" in texts(home.findViewById(R.id.feed_profile_card)))
        // A pass row is keyed by the passed single and by the friend the feed serves, and single()
        // requires exactly one.
        val pass = rows(PASSES, "single" to pia, "singleFriend" to single).single()
        assertEquals(listOf("reject", wingman.objectId), listOf(pass.getString("action"), pass.getParseUser("by")!!.objectId))
        // swipesToday maps each single friend's id to that day's count, so one reject for this
        // friend gives 1.
        assertEquals(mapOf(single.objectId to 1), wingman.fresh().getMap<Int>("swipesToday"))
    }

    @Test
    fun singleLikesACardInTheirOwnFeedAndIntroducesThemself() {
        val (pia, _) = candidates()
        val single = person("Alex", Gender.FEMALE, Interest.WOMEN)
        befriend(person("Wendy", Gender.FEMALE, Interest.MEN), single)
        // befriend left the wingman signed in, so the single signs in to use the single's own
        // feed.
        signIn(single)

        val home = launch(UserMode.Single) as FragmentActivity
        assertTrue("Pia" in texts(home.findViewById(R.id.feed_profile_card)))
        home.findViewById<View>(R.id.feed_profile_card).findViewById<View>(R.id.feed_accept).performClick()
        confirm(home)
        // Liking in one's own feed opens a liked screen rather than the match-sent screen.
        val likedIntent = next()
        val liked = start(likedIntent)
        liked.findViewById<View>(R.id.single_liked_say_hi_layout).performClick()
        repeat(2) { settle() }
        // Robolectric does not deliver activity results by itself, so the liked screen's result
        // code is handed back to home, which then shows the next card.
        shadowOf(home).receiveResult(likedIntent, shadowOf(liked).resultCode, null)
        repeat(3) { settle() }
        assertTrue("Dana" in texts(home.findViewById(R.id.feed_profile_card)))

        val request = rows("Notifications", "type" to "match-request", "user" to pia).single()
        // The self-introduction message is built from the single's first name.
        assertEquals(single.objectId to "Alex would like to meet you.", request.getParseUser("target")!!.objectId to request.getString("message"))
    }

    @Test
    fun wingmanAloneDescribesTheirFriendAndBrowsesTheFeedForThem() {
        candidates()
        // This wingman has no single friend, because nobody is befriended.
        person("Will", Gender.MALE, Interest.MEN)
        val home = launch(UserMode.Wingman)
        val form = start(next())
        // Home finishes as the form opens: a wingman without friends is sent to describe one
        // first.
        assertTrue(home.isFinishing)
        form.findViewById<View>(R.id.complete_basic_info_gender_female).performClick()
        form.findViewById<View>(R.id.complete_basic_info_interest_women).performClick()
        form.findViewById<View>(R.id.complete_basic_info_finish_button).performClick()
        settle()

        val feed = start(next()) as FragmentActivity
        assertTrue("Pia" in texts(feed.findViewById(R.id.feed_profile_card)))
        feed.findViewById<View>(R.id.feed_profile_card).findViewById<View>(R.id.feed_accept).performClick()
        confirm(feed)
        // Liking a card without a linked single friend leads to this screen, not to the match-sent
        // screen.
        assertEquals(YouArentQuiteAWingmanYetActivity::class.java.name, next().component!!.className)
    }

    /** Two singles, women looking for women, who lead such a feed: Pia, just active, then Dana. */
    private fun candidates(): Pair<ParseUser, ParseUser> {
        // This lastLogin is one second older, which fixes the feed order: the other candidate
        // first, this one after a swipe.
        val dana = person("Dana", Gender.FEMALE, Interest.WOMEN, "single" to true, "lastLogin" to Date(System.currentTimeMillis() - 1000))
        return person("Pia", Gender.FEMALE, Interest.WOMEN, "single" to true, "lastLogin" to Date()) to dana
    }

    /** Waits for the card's swipe, confirms the first-swipe popup of home's feed, and waits for the next card. */
    private fun confirm(home: FragmentActivity) {
        repeat(2) { settle() }
        // The popup is a DialogFragment in the child fragment manager of one of home's fragments,
        // and single() fails if none or several are open.
        val popup = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        popup.requireView().findViewById<View>(R.id.nice_popup_positive).performClick()
        repeat(3) { settle() }
    }

    /** Opens the notification with text from home's notifications tab; returns the screen it starts. */
    private fun openNotification(home: Activity, text: String): Intent {
        home.findViewById<View>(R.id.notifications).performClick()
        settle()
        // Only rows already laid out are children, so the wanted notification must be on screen;
        // single() fails if none or several rows contain the text.
        val list = home.findViewById<RecyclerView>(R.id.activity_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.single { text in texts(it) }.performClick()
        settle()
        // The started intent is read from the shadow of the application that Host.start returns.
        return shadowOf(Host.start()).nextStartedActivity
    }

    @Test
    fun wingmanReadsTheMatchChatFromTheListSendsAMessageAndLeaves() {
        val single = person("Sam", Gender.MALE, Interest.WOMEN)
        val other = person("Cora", Gender.FEMALE, Interest.MEN)
        val wingman = person("Will", Gender.MALE, Interest.WOMEN)
        befriend(wingman, single)
        app { matches.createPendingMatch(single.objectId, other.objectId, null, null) }
        signIn(other)
        app { matches.createMatch(single.objectId) }
        // stays holds a member who remains in the chat. The wingman leaves the chat later, so it
        // can no longer be found through him.
        stays = other.objectId
        val chatId = chats().whereArrayContains("users", stays).get().result.single().id
        // The message is sent as the other user, so it counts as unread for the wingman.
        app { ParseApiChat().sendMessage(chatId, "Hi Sam") }

        signIn(wingman)
        val home = launch()
        home.findViewById<View>(R.id.chat).performClick()
        settle()
        val list = home.findViewById<RecyclerView>(R.id.activity_recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "Hi Sam" in texts(it) }
        // The row shows the unread count of one.
        assertTrue("1" in texts(row))
        row.performClick()
        val chat = start(next())
        assertTrue("Hi Sam" in texts(chat.findViewById(R.id.chat_recycler_view)))
        // Opening the chat resets the wingman's read counter, which is read back as a Long, hence
        // 0L.
        assertEquals(0L, (chat(chatId)["readCounters"] as Map<*, *>)[wingman.objectId])

        // A message of spaces must not be sent: the check below expects exactly two messages.
        chat.findViewById<TextView>(R.id.chat_input).text = "   "
        chat.findViewById<View>(R.id.chat_send_message).performClick()
        chat.findViewById<TextView>(R.id.chat_input).text = "Hello both"
        chat.findViewById<View>(R.id.chat_send_message).performClick()
        settle()
        assertEquals(listOf("Hi Sam", "Hello both"), messages(chatId))
        // The sent message appears once in the list, not twice.
        assertEquals(1, texts(chat.findViewById(R.id.chat_recycler_view)).count { it == "Hello both" })

        chat.findViewById<View>(R.id.chat_menu).performClick()
        chat.findViewById<View>(R.id.chat_menu_action_button).performClick()
        // The right button of the confirmation dialog makes the wingman leave the chat.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_button).performClick()
        settle()
        assertTrue(wingman.objectId !in chat(chatId)["users"] as List<*>)
        assertTrue(chat.isFinishing)
    }

    /** The chat as its document stands, found through one who stays in it. */
    private fun chat(chatId: String) = chats().whereArrayContains("users", stays).get().result.single { it.id == chatId }

    /**
     * Set by the chat test before chat() runs; reading it earlier throws, because it is lateinit.
     */
    private lateinit var stays: String

    /**
     * Sorting by sentAt gives the order of sending, whatever order the query returns.
     */
    private fun messages(chatId: String) =
        chats().document(chatId).collection("messages").get().result.sortedBy { it.getDate("sentAt") }.map { it.getString("text") }

    private fun person(name: String, gender: Gender, interest: Interest, vararg fields: Pair<String, Any?>): ParseUser {
        // Writes 16 bytes to a cache file named after the person, then uploads it and waits, so
        // the signed-up user holds a saved ParseFile.
        val photo = File(Host.start().cacheDir, "$name.png").apply { writeBytes(ByteArray(16)) }
        return signUp("firstName" to name, "name" to "$name Smith", "gender" to gender.toKnownString(), "interestedIn" to interest.toKnownString(),
            "city" to "London", "age" to 30, "birthday" to Date(0), "phoneNumber" to phone(), "countryCode" to 44,
            "profilePhoto" to ParseFile(photo).apply { saveInBackground().waitForCompletion() }, *fields)
    }

    /** The wingman invites the single by phone, and the single accepts; the wingman stays signed in. */
    private fun befriend(wingman: ParseUser, single: ParseUser) {
        signIn(wingman)
        // The invite uses the single's phone and first name, and the single then accepts it as the
        // signed-in user through createWingmanRelation.
        app { relations.inviteSingle(InviteInfo(single.getString("phoneNumber")!!, 44, single.getString("firstName")!!, true),
            SingleInviteInfo("Friend", 5, "Kind and funny", "School", Interest.WOMEN, Gender.MALE)) }
        signIn(single)
        app { relations.createWingmanRelation(wingman.objectId, single.objectId, true, 5, "Friend", "Kind and funny") }
        signIn(wingman)
    }

    /** Starts the app from its launcher, as one who chose mode in onboarding, and follows the screens it opens to home. */
    private fun launch(mode: UserMode = UserMode.Unknown): Activity {
        // The mode is stored in preferences before the splash screen is built.
        UserPreferences(Host.start()).initialMode = mode
        var activity = start(Intent(Host.start(), SplashActivity::class.java))
        // Follows every screen the splash opens until a HomeActivity is reached.
        while (activity !is HomeActivity) activity = start(next())
        return activity
    }

    /**
     * Builds the activity named by the intent's component and runs it through setup. It records
     * the activity in shown, so that settle draws it, and settles once.
     */
    private fun start(intent: Intent): Activity {
        // Class.forName returns Class<*>, so the cast to Class<Activity> is unchecked.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shown = activity
        settle()
        return activity
    }

    /** The next screen opened (not a permission request), given time as a busy machine needs. */
    private fun next() = Host.awaitStarted(5, ::settle) { it.component != null }

    /**
     * The screen that settle draws each frame, replaced by every start.
     */
    private var shown: Activity? = null

    /**
     * Idles the main looper while background work runs, doing what a device does and Robolectric
     * does not: tells each new network callback of its network and draws the shown screen each
     * frame (MotionLayout advances its transitions as it draws).
     */
    private fun settle() = Host.settle(40, 125, 15) { Host.draw(shown) }
}
