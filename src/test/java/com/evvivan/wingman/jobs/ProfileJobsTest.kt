/*
 * Drives the profile jobs under Robolectric: settings, the menu's links and account actions,
 * this-or-that answers, profile edits, and photo and video handling, including a wingman adding a
 * photo of their single. Tests create users with signUp and member, whose fields match a finished
 * onboarding, and reach Home through startHome, which launches the splash and builds each started
 * screen with open until Home appears. DeviceMedia is a static media store shared by the
 * before-hook, media and pick: the list is emptied before each test, media appends a file, and the
 * picker must list the newest first. settle and awaitStarted step the main looper so server calls
 * and posted work finish before the assertions read Parse rows or started intents. tile and drag
 * measure and lay out the photo grid themselves and send the touch events a finger would.
 */
package com.evvivan.wingman.jobs

import android.app.Activity
import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ListView
import com.google.android.material.textfield.TextInputLayout
import com.parse.ParseObject
import com.pelreza.ui.notifications.WingmanAddedSinglePhotoActivity
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity
import com.pelreza.ui.screens.edit_profile.HelpSingleShineActivity
import android.graphics.BitmapFactory
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import org.junit.Before
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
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
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowDialog
import com.evvivan.wingman.Host
import com.evvivan.wingman.Host.texts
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
    /** The device's media store (none on this host), empty, and the app allowed to read it. */
    @Before
    fun deviceMedia() {
        // The list is static and ids are list positions plus one, so it must start empty for each
        // test.
        DeviceMedia.files.clear()
        // Robolectric registers DeviceMedia under the media store authority, so the picker's
        // queries reach it.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        shadowOf(Host.start()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun settingsAreSavedReadBackAndTheFeedReset() {
        // The other user is a male single in the feed, to be passed on below.
        val other = signUp("gender" to "male", "singleAlone" to true)
        val home = startAsSingle()
        val me = ParseUser.getCurrentUser()
        // A reject pass for the other single gives the reset later a FeedPasses row to remove.
        call<Any?>("passFeed", "single" to other.objectId, "singleFriend" to me.objectId, "action" to "reject")
        // The toolbar's menu button opens the settings in Home's fragment container.
        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.menu).performClick()
        settle()
        with(home.findViewById<View>(R.id.home_fragment_container)) {
            // A distance of 25 on the slider is saved as 250 in searchDistance, as the assertion
            // below expects.
            findViewById<Slider>(R.id.settings_distance_slider).value = 25f
            findViewById<RangeSlider>(R.id.settings_age_slider).setValues(25f, 40f)
            findViewById<CompoundButton>(R.id.settings_include_in_feed_switch).isChecked = false
            findViewById<CompoundButton>(R.id.settings_push_notifications_switch).isChecked = false
            // The settle lets the screen take the new values before the save button reads them.
            settle()
            findViewById<View>(R.id.settings_save_and_continue_button).performClick()
        }
        settle()
        val saved = me.fetch<ParseUser>()
        assertEquals(listOf(250, 25, 40, false, false), listOf("searchDistance", "searchMinAge", "searchMaxAge", "includeInFeed", "allowPushNotifications").map { saved.get(it) })

        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.menu).performClick()
        settle()
        with(home.findViewById<View>(R.id.home_fragment_container)) {
            // Reopening the settings must show the saved age range, distance and switch.
            assertEquals("25 - 40", findViewById<TextView>(R.id.settings_age_label).text.toString())
            assertEquals(25f, findViewById<Slider>(R.id.settings_distance_slider).value)
            assertFalse(findViewById<CompoundButton>(R.id.settings_push_notifications_switch).isChecked)
            findViewById<View>(R.id.settings_reset_swipes_button).performClick()
        }
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Tapping the dialog's first list item resets the swipes, which must clear the user's
        // FeedPasses rows.
        dialog.listView.performItemClick(dialog.listView, 0, 0)
        settle()
        assertEquals(0, rows("FeedPasses", "singleFriend" to me).size)
    }

    @Test
    fun menuLinksSupportDataDownloadHideCardLogOutAndDeleteAccount() {
        // A wingman, who has invited a single friend, became a single too.
        val me = signUp(*member("Ana", UserMode.Single), "singleAlone" to true, "email" to "ana@example.com", "wingman" to true)
        // She invites a single friend while signed in, so her wingman role has a friend.
        call<Any?>("inviteSingle", "phoneNumber" to phone(), "countryCode" to 44, "contactName" to "Bea")
        val home = startHome(UserMode.Both)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile
        settle()
        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.menu).performClick()
        // In Both mode, the menu button on the profile tab starts MenuActivity, and its intent is
        // reused to reopen the menu below.
        val menuIntent = shadowOf(home).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, menuIntent?.component?.className)
        var menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        settle()
        // Each tap is followed by a settle so that dialogs and started screens appear.
        fun tap(id: Int) = menu.findViewById<View>(id).performClick().also { settle() }
        // A hidden view's text reads as the string "null", since null.toString() gives "null" in
        // Kotlin.
        fun shown(vararg ids: Int) = ids.map { menu.findViewById<TextView>(it).takeIf { it.isShown }?.text.toString() }
        assertEquals(listOf("Account options", "Download your data", "Privacy policy", "Support or feedback"),
            shown(R.id.account_options_label, R.id.download_your_data_label, R.id.privacy_policy_label, R.id.support_feedback_label))
        tap(R.id.how_wingman_works_label)
        assertEquals(menu.getString(R.string.faq_link), shadowOf(menu).nextStartedActivity.dataString)
        tap(R.id.privacy_policy_label)
        assertEquals(menu.getString(R.string.privacy_policy_link), shadowOf(menu).nextStartedActivity.dataString)
        tap(R.id.support_feedback_label)
        with(shadowOf(menu).nextStartedActivity) {
            assertEquals(listOf(menu.getString(R.string.support_email)), getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            // The support email must name the user's objectId.
            assertTrue(getStringExtra(Intent.EXTRA_TEXT)!!.contains("ID: ${me.objectId}"))
        }
        tap(R.id.download_your_data_label)
        // The dialog's left button confirms the download; only a ParseCoroutines log entry
        // starting "#downloadData" shows that it ran.
        dialogButton(R.id.left_button)
        assertTrue(ShadowLog.getLogsForTag("ParseCoroutines").any { it.msg.startsWith("#downloadData") })

        tap(R.id.account_options_label)
        assertEquals(listOf("Log out", "Delete account", "Hide my card"), shown(R.id.log_out_label, R.id.delete_account_label, R.id.hide_card_label))
        tap(R.id.hide_card_label)
        // The right button confirms hiding the card; the menu must end with
        // RESULT_SINGLE_CARD_GONE.
        dialogButton(R.id.right_button)
        assertEquals(MenuActivity.RESULT_SINGLE_CARD_GONE, shadowOf(menu).resultCode)
        // Hiding the card clears all three flags on the server.
        assertEquals(listOf(false, false, false), listOf("singleAlone", "includeInFeed", "single").map { me.fetch<ParseUser>().get(it) })
        // Home starts again from the launcher, and opens no screen by itself for the wingman she now is.
        shadowOf(home).callOnActivityResult(0, MenuActivity.RESULT_SINGLE_CARD_GONE, null)
        val screens = mutableListOf(open())
        // Screens are built one after another until a Home is reached.
        while (screens.last() !is HomeActivity) screens += open()
        settle()
        // Besides the screens built, any starts still queued on the application are checked;
        // intents without a component give null names.
        val started = screens.map { it.javaClass.name } + generateSequence { shadowOf(Host.start()).nextStartedActivity }.map { it.component?.className }
        // Nothing in that chain may ask the wingman she now is to complete her basic info.
        assertFalse(CompleteBasicInfoActivity::class.java.name in started)

        menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        tap(R.id.account_options_label)
        tap(R.id.log_out_label)
        val splash = shadowOf(menu).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // Splash clears the task, as a device does: the two Homes still running end there.
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The instrumentation runs pause, stop and destroy on both Homes, as the task clear would.
        listOf(home, screens.last()).forEach { with(InstrumentationRegistry.getInstrumentation()) { callActivityOnPause(it); callActivityOnStop(it); callActivityOnDestroy(it) } }
        assertNull(ParseUser.getCurrentUser())
        // Logging out also resets the device's initial mode to Unknown.
        assertEquals(UserMode.Unknown, UserPreferences(menu).initialMode)

        // signIn puts her back as the current user, so the menu can delete the account.
        signIn(me)
        menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        tap(R.id.account_options_label)
        tap(R.id.delete_account_label)
        dialogButton(R.id.right_button)
        assertEquals(SplashActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        // The account's _User row is gone from the server.
        assertEquals(0, rows("_User", "objectId" to me.objectId).size)
    }

    private fun dialogButton(id: Int) {
        // Only the latest dialog is searched, so it must be the one the last tap opened.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun thisOrThatAnswersAreSavedAndShownOnTheProfile() {
        // The questions must be due before Home starts, so that it offers them.
        dueQuestions()
        val home = startAsSingle()
        val (screen, options) = answerThisOrThat()
        val answers = rows("BinaryAnswers", "user" to ParseUser.getCurrentUser())
        // Each of the three questions is answered with its first option.
        assertEquals(listOf("option1", "option1", "option1"), answers.map { it.getString("answer") })
        assertTrue(screen.isFinishing)

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile
        settle()
        // The profile tab's list is read from the adapter, not from views, so rows that are not
        // laid out count too.
        val about = (home.findViewById<RecyclerView>(R.id.profile_recycler_view).adapter as ProfileAboutAdapter).currentList
        val shown = about.filterIsInstance<ProfileAboutItem.BinaryQuestions>().single().binaryQuestions
        // Every question marked isOption1 on the profile shows one of the options tapped.
        assertEquals(options.toSet(), shown.filter { it.isOption1 }.map { it.option1 }.toSet())
    }

    /** This-or-that questions on the server; the user was last at home yesterday, so today they are due. */
    private fun dueQuestions() {
        // ParseBackend.row adds three questions to the server, each with two options.
        listOf("Cats" to "Dogs", "Tea" to "Coffee", "Beach" to "Mountains").forEach { (one, two) -> ParseBackend.row("BinaryQuestions", "option1" to one, "option2" to two) }
        // The last timestamp is yesterday, which makes today's questions due.
        UserPreferences(Host.start()).setLatestTimestampForBinaryQuestions(LocalDate.now().minusDays(1))
    }

    /** On the questions that Home offered, continues and picks each question's first option; the questions screen and those options. */
    private fun answerThisOrThat(): Pair<Activity, List<String>> {
        // open() builds the screen that Home started, and its continue button leads on to the
        // questions.
        open().findViewById<View>(R.id.continue_button).performClick()
        settle()
        val screen = open()
        // For each of the three question views, the first option is tapped and its text recorded.
        val options = listOf(R.id.binary_questions_one, R.id.binary_questions_two, R.id.binary_questions_three).map {
            screen.findViewById<View>(it).findViewById<TextView>(R.id.option_one).apply { performClick() }.text.toString()
        }
        // The next button saves the answers and finishes the screen.
        screen.findViewById<View>(R.id.binary_questions_next).performClick()
        settle()
        return screen to options
    }

    @Test
    fun aWingmanEditsWhatTheySayAboutTheirSingleAndAnswersThisOrThat() {
        dueQuestions()
        // team leaves the wingman signed in at Home, so the answers below are the wingman's.
        val (single, wingman) = team()
        val options = answerThisOrThat().second
        // The controller is kept so the profile can be paused, restarted and resumed around the
        // edit screen.
        val screen = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.openProfileIntent(Host.start(), single.fetch<ParseUser>().toUser())).setup()
        val profile = screen.get()
        settle()
        // The tab at index 1 shows the About list, which must include the wingman's answers.
        profile.findViewById<TabLayout>(R.id.profile_tabs).let { it.selectTab(it.getTabAt(1)) }
        settle()
        val list = profile.findViewById<RecyclerView>(R.id.profile_recycler_view)
        assertTrue(texts(list).containsAll(options))
        val items = (list.adapter as ListAdapter<*, *>).currentList
        // The wingman-info item's edit listener starts the edit screen.
        items.filterIsInstance<ProfileAboutItem.WingmanInfo>().single().editListener!!()
        // The profile is paused and stopped, as it would be under the edit screen on a device.
        screen.pause().stop() // under the edit screen
        val edit = open()
        // The edit screen shows "Kind", which team saved as what the wingman says.
        assertEquals("Kind", edit.findViewById<TextView>(R.id.complete_single_friend_profile_wingman_says_edit_text).text.toString())
        edit.findViewById<EditText>(R.id.complete_single_friend_profile_wingman_says_edit_text).setText("Kind and very funny")
        edit.findViewById<View>(R.id.complete_single_friend_profile_relation_family).performClick()
        // A slider value of 10 is saved as knownTime 10.
        edit.findViewById<View>(R.id.complete_single_friend_profile_known_time_slider).findViewById<Slider>(R.id.slider).value = 10f
        edit.findViewById<View>(R.id.complete_single_friend_profile_finish_button).performClick()
        settle()
        val saved = rows("WingmanRelations", "wingman" to wingman, "singleFriend" to single).single()
        assertEquals(listOf("Kind and very funny", "Family", 10), listOf("wingmanSays", "relationType", "knownTime").map { saved.get(it) })
        assertTrue(edit.isFinishing)
        // Restart, then the result, then resume follows a device's order when it returns to a
        // screen.
        screen.restart()
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null)
        screen.resume()
        settle()
        // The RecyclerView binds only visible rows, so it scrolls to the last item up to five
        // times until the new text is shown.
        repeat(5) { if ("Kind and very funny" !in texts(list)) { list.scrollToPosition(list.adapter!!.itemCount - 1); settle() } }
        assertTrue("Kind and very funny" in texts(list))
    }

    @Test
    fun profileEditsAreSavedAndAnAgeUnder18Refused() {
        val home = startAsSingle()
        val me = ParseUser.getCurrentUser()
        val form = openEditProfile(home)
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        // An age of 17 must be refused with the form's error, and the server keeps age 30.
        type(R.id.edit_profile_birthday_edit_text, "17")
        settle()
        form.findViewById<View>(R.id.edit_profile_submit_button).performClick()
        settle()
        assertEquals("You must be at least 18 and less than 100 to use this service", form.findViewById<TextInputLayout>(R.id.edit_profile_birthday).error)
        assertEquals(30, me.fetch<ParseUser>().getInt("age"))

        type(R.id.edit_profile_birthday_edit_text, "31")
        type(R.id.edit_profile_name_edit_text, "Ana Lima")
        type(R.id.edit_profile_occupation_edit_text, "Chef")
        // "Leeds!" is saved as "Leeds", as the assertion below expects.
        type(R.id.edit_profile_location_edit_text, "Leeds!")
        type(R.id.edit_profile_bio_edit_text, "I cook")
        form.findViewById<View>(R.id.edit_profile_interest_women).performClick()
        settle()
        form.findViewById<View>(R.id.edit_profile_submit_button).performClick()
        settle()
        val saved = me.fetch<ParseUser>()
        // For age 31 the saved search range is 26 to 36, five years either side.
        assertEquals(listOf("Ana Lima", "Ana", 31, "Chef", "Leeds", "I cook", "women", 26, 36),
            listOf("name", "firstName", "age", "occupation", "city", "bio", "interestedIn", "searchMinAge", "searchMaxAge").map { saved.get(it) })
        // The birthday error is cleared after a valid save.
        assertNull(form.findViewById<TextInputLayout>(R.id.edit_profile_birthday).error)
    }

    @Test
    fun aNewSingleDragsTheirSecondPhotoFirstAndItIsSavedAsTheProfilePhoto() {
        // Only a phone number is saved, as a new user before creating the account.
        signUp("phoneNumber" to phone(), "countryCode" to 44)
        UserPreferences(Host.start()).initialMode = UserMode.Single
        val form = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get().also { settle() }
        form.findViewById<View>(R.id.btn_add_photo_from_camera_roll).performClick()
        // media gives the first photo 40×30 pixels.
        pick(form, media("wide.png"))
        form.findViewById<View>(R.id.btn_add_photo_from_camera_roll).performClick()
        // The second photo is 30×40 pixels, which tells it apart in the saved file.
        pick(form, media("tall.png", 30, 40))
        // The tile at position 1 is dragged before the tile at 0.
        drag(form.findViewById(R.id.edit_profile_pictures), 1, 0)
        form.findViewById<EditText>(R.id.create_account_first_name_edit_text).setText("Ana")
        form.findViewById<EditText>(R.id.create_account_age_edit_text).setText("30")
        form.findViewById<View>(R.id.create_account_button).performClick()
        settle()
        val photo = Uri.parse(ParseUser.getCurrentUser().fetch<ParseUser>().getParseFile("profilePhoto")!!.url).path
        // Only the bounds are decoded; a 30×40 result shows the dragged photo became the profile
        // photo.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(photo, it) }
        assertEquals(30 to 40, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun aPhotoAndAVideoAreAddedThenReorderedAndOneDeleted() {
        val home = startAsSingle()
        val me = ParseUser.getCurrentUser()
        var form = openEditProfile(home)
        fun grid() = form.findViewById<RecyclerView>(R.id.edit_profile_pictures)
        // Tile 0 of the empty grid starts the picker from Home, so pick reads Home's started
        // activities.
        tile(grid(), 0).performClick()
        pick(home, media("beach.png"))
        tile(grid(), 1).performClick()
        pick(home, media("clip.mp4"))
        form.findViewById<View>(R.id.edit_profile_submit_button).performClick()
        settle()
        fun photos() = rows("UserPhotos", "user" to me).sortedBy { it.getInt("index") }
        // The photo is saved at index 0 with no video file, and the video at index 1 with one.
        assertEquals(listOf(0 to false, 1 to true), photos().map { it.getInt("index") to (it.getParseFile("video") != null) })
        val video = photos()[1].objectId

        form = openEditProfile(home)
        // Dragging tile 0 past tile 1 moves the video first, so tile 1 is now the photo.
        drag(grid(), 0, 1)
        tile(grid(), 1).performClick()
        // The first tap shows the tile's delete button, which the second tap uses.
        tile(grid(), 1).findViewById<View>(R.id.delete_photo).performClick()
        settle()
        form.findViewById<View>(R.id.edit_profile_submit_button).performClick()
        settle()
        // Only the video remains, now at index 0.
        assertEquals(listOf(video to 0), photos().map { it.objectId to it.getInt("index") })
        // The user's own photo list must hold just the video as well.
        assertEquals(setOf(video), me.fetch<ParseUser>().toUser().photos.map { it.id }.toSet())
    }

    @Test
    fun aWingmanAddsAPhotoOfTheirSingleWhoRemovesItFromTheReview() {
        val (single, wingman) = team()
        // The single's own photo is saved while signed in as the single; signing the wingman back
        // in afterwards leaves the wingman current.
        val own = ParseObject("UserPhotos").apply { put("user", signIn(single)); put("photo", savedFile()); put("index", 0); save() }.also { signIn(wingman) }
        val profile = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.openProfileIntent(Host.start(), single.fetch<ParseUser>().toUser())).setup().get()
        settle()
        // The toolbar's right action on the single's profile starts the help-shine screen.
        profile.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.right_action).performClick()
        val shineScreen = Robolectric.buildActivity(HelpSingleShineActivity::class.java, awaitStarted { it.component != null }).setup().also { settle() }
        val shine = shineScreen.get()
        shine.findViewById<View>(R.id.add_button).performClick()
        pick(shine, media("bea.png"))
        shine.findViewById<View>(R.id.save_button).performClick()
        // A device destroys a finished screen at once, with whatever it still has running.
        while (!shine.isFinishing) shadowOf(Looper.getMainLooper()).runOneTask()
        shineScreen.pause().stop().destroy()
        settle()
        assertEquals(HomeActivity::class.java.name, awaitStarted { it.component != null }.component!!.className)
        // The photo the wingman added is the single's other UserPhotos row.
        val added = rows("UserPhotos", "user" to single).single { it.objectId != own.objectId }
        // The single's photo list names the wingman as that photo's uploader.
        assertEquals(wingman.objectId, single.fetch<ParseUser>().toUser().photos.single { it.id == added.objectId }.uploader)

        logOut()
        signIn(single)
        startHome(UserMode.Single)
        // Home started as the single shows the notification screen for the photo the wingman
        // added.
        val screen = Robolectric.buildActivity(WingmanAddedSinglePhotoActivity::class.java, awaitStarted { it.component?.className == WingmanAddedSinglePhotoActivity::class.java.name }).setup().get()
        settle()
        // The bottom button leads to the photo edit screen.
        screen.findViewById<View>(R.id.bottom_button).performClick()
        settle()
        val photos = open().findViewById<RecyclerView>(R.id.edit_profile_pictures)
        // Tile 1 is the wingman's photo, flagged by a visible marker.
        assertEquals(View.VISIBLE, tile(photos, 1).findViewById<View>(R.id.added_by_wingman).visibility)
        tile(photos, 1).performClick()
        tile(photos, 1).findViewById<View>(R.id.delete_photo).performClick()
        settle()
        // The save button sits outside the grid, so it is found from the root view.
        photos.rootView.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertEquals(listOf(own.objectId), rows("UserPhotos", "user" to single).map { it.objectId })
        assertEquals(listOf(own.objectId), single.fetch<ParseUser>().toUser().photos.map { it.id })
        // The notification is no longer pending after the review.
        assertFalse(rows("Notifications", "user" to single, "type" to "wingman-added-photo-of-single").single().getBoolean("pending"))
    }

    /** A single and their wingman (who invited them, and whom they accepted), the wingman signed in at home. */
    private fun team(): Pair<ParseUser, ParseUser> {
        val single = signUp(*member("Bea", UserMode.Single), "single" to true)
        val wingman = signUp(*member("Cal", UserMode.Wingman), "wingman" to true)
        // The wingman signed up last and is current, so the invite is sent from the wingman to the
        // single's number.
        call<Any?>("inviteSingle", "phoneNumber" to single.getString("phoneNumber"), "countryCode" to 44, "contactName" to "Bea")
        // The single signs in and creates the relation as the invited side, flagged as a wingman
        // invite.
        signIn(single)
        val relation = mapOf("wingman" to wingman.objectId, "single" to single.objectId, "knownTime" to 3, "relationType" to "Friend", "wingmanSays" to "Kind")
        // The relation keeps knownTime 3, the Friend type and "Kind" as what the wingman says.
        call<Any?>("createWingmanRelation", *relation.toList().toTypedArray(), "wingmanInvite" to true)
        signIn(wingman)
        // The wingman is left at Home in wingman mode for the caller.
        startHome(UserMode.Wingman)
        return single to wingman
    }

    /** The signed-in user logs out from the menu (as before another user signs in on the device). */
    private fun logOut() {
        // The menu is opened without an intent, and its account options lead to log out.
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        listOf(R.id.account_options_label, R.id.log_out_label).forEach { menu.findViewById<View>(it).performClick(); settle() }
        // Logging out is complete once the splash has been started.
        awaitStarted { it.component?.className == SplashActivity::class.java.name }
    }

    /** The edit screen, reached from the user's own profile. */
    private fun openEditProfile(home: HomeActivity): View {
        // The profile tab's right action opens the edit form in Home's container, which is
        // returned.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profile
        settle()
        home.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.right_action).performClick()
        settle()
        return home.findViewById(R.id.home_fragment_container)
    }

    /** A picture (or, named .mp4, a video whose first frame the device decodes) newly on the device. */
    private fun media(name: String, width: Int = 40, height: Int = 30): File {
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The file always holds PNG bytes; for an .mp4 name, the frame below is what the device
        // decodes.
        val file = File(Host.start().cacheDir, name).apply { outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The file is appended last, so it is the newest, and its id is its position plus one.
        DeviceMedia.files += file
        // The frame is registered at time 1 for the file's content uri, as a video's first frame.
        ShadowMediaMetadataRetriever.addFrame(Host.start(), DeviceMedia.uri(file), 1, frame)
        return file
    }

    /** In the picker the app opened from activity (the storage permission granted), taps the newest item, and hands back its result. */
    private fun pick(activity: Activity, newest: File) {
        // Starts that are not the picker, such as the permission request, are skipped until the
        // picker's request is found.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className == MatisseActivity::class.java.name }
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // The picker's first item must be the newest file.
        assertEquals(DeviceMedia.uri(newest), (list.adapter.getItem(0) as Item).uri)
        list.performItemClick(null, 0, 0)
        // The picker's result code and data are delivered to activity, as if the picker had
        // finished.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle()
    }

    /** The tile at position of the photo grid, laid out. */
    private fun tile(grid: RecyclerView, position: Int): View {
        val root = grid.rootView
        // The root is measured and laid out at its current size, so the grid binds the tiles it
        // shows.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        // findViewHolderForAdapterPosition is null for a position not laid out, and the !! then
        // fails.
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger's long press on the tile at from, dragged past the tile at to and let go, as ItemTouchHelper reads it. */
    private fun drag(grid: RecyclerView, from: Int, to: Int) {
        // Both tiles are read before the drag starts, and all positions below are taken from them.
        val (a, b) = tile(grid, from) to tile(grid, to)
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Float) {
            // The finger runs from the centre of the from tile toward the to tile; a step of 0.5
            // puts it halfway between their centres.
            val x = (a.left + a.right) / 2f + (b.left - a.left) * step
            val y = (a.top + a.bottom) / 2f + (b.top - a.top) * step
            grid.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
            // The down event is held for 1000 ms so that the press counts as a long press; each
            // later event waits 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (action == MotionEvent.ACTION_DOWN) 1000 else 50))
            tile(grid, from) // the frame drawn after the event
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        (1..12).forEach { touch(MotionEvent.ACTION_MOVE, 1.25f * it / 12) }
        // The finger is lifted at the final point, past the target tile.
        touch(MotionEvent.ACTION_UP, 1.25f)
        settle()
    }

    /**
     * The device's media store, which Robolectric does not have: the pictures and videos on the device
     * (files here) listed newest first, and opened, by their content uris.
     */
    class DeviceMedia : ContentProvider() {
        companion object {
            val files = mutableListOf<File>()
            /**
             * The id is the file's position plus one, under the video collection for .mp4 and the
             * image collection otherwise; the second file, "clip.mp4", gets video id 2.
             */
            fun uri(file: File): Uri = ContentUris.withAppendedId(if (file.extension == "mp4") MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.indexOf(file) + 1L)
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor = MatrixCursor(projection).apply {
            // Files are listed newest first, which is the order the picker shows them in.
            files.reversed().forEach { file ->
                val type = if (file.extension == "mp4") "video/mp4" else "image/png"
                // Every file reports a duration of 3000 ms, whether it is a picture or a video.
                val values = mapOf(MediaStore.MediaColumns._ID to files.indexOf(file) + 1L, MediaStore.MediaColumns.DATA to file.path,
                    MediaStore.MediaColumns.MIME_TYPE to type, MediaStore.MediaColumns.DURATION to 3000L)
                // A row is added only when the selection args contain its MIME type, so a query
                // without args lists nothing.
                if (args.orEmpty().contains(type)) addRow(projection!!.map { values[it] })
            }
        }

        /**
         * The id from the uri, minus one, is the file's position in the list.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** A single who finished onboarding (as its steps leave the user and the device), started from the launcher. */
    private fun startAsSingle(vararg fields: Pair<String, Any?>): HomeActivity {
        // The extra fields come after member's, so they can replace any of its values.
        signUp(*member("Ana", UserMode.Single), "singleAlone" to true, *fields)
        return startHome(UserMode.Single)
    }

    /** The fields onboarding leaves on a user who chose mode. */
    private fun member(name: String, mode: UserMode): Array<Pair<String, Any?>> {
        // Each call saves a new photo file for the profile.
        val photo = savedFile()
        // The birthday is the epoch date while age is 30; gender is female only for Single mode.
        return arrayOf(
            "phoneNumber" to phone(), "countryCode" to 44, "firstName" to name, "name" to name, "birthday" to Date(0), "age" to 30,
            "gender" to if (mode == UserMode.Single) "female" else "male", "interestedIn" to "men", "city" to "London", "profilePhoto" to photo,
        )
    }

    /**
     * A temp file of 64 zero bytes, saved to Parse before it is returned.
     */
    private fun savedFile() = ParseFile(File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64)) }).apply { saveInBackground().waitForCompletion() }

    /** The signed-in user, who chose mode on this device, starts the app from the launcher. */
    private fun startHome(mode: UserMode): HomeActivity {
        // The initial mode must be set before the splash starts, since the splash reads it to
        // route.
        UserPreferences(Host.start()).initialMode = mode
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        // Each screen the launcher chain starts is built in turn until Home appears.
        while (activity !is HomeActivity) activity = open()
        return activity
    }

    /** The next app screen activity started (system screens such as the permission request left aside), started and settled. */
    private fun open(): Activity {
        // Intents without a component, such as system screens, are passed over.
        val intent = awaitStarted { it.component != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** The next screen started that matches, awaited while the app works (home shows a new notification after 5 s). */
    private fun awaitStarted(matching: (Intent) -> Boolean) = Host.awaitStarted(20, ::settle, matching)

    /** Idles the app; network callbacks hear of the device's network, as a device's do when registered. */
    private fun settle() = Host.settle(10, 500, 30)
}
