package com.evvivan.wingman.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evvivan.wingman.Host
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.parse.toUser
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.domain.model.RelationObject
import com.pelreza.ui.R
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoActivity
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity
import com.pelreza.ui.screens.fasttrack.FastTrackActivity
import com.pelreza.ui.screens.fasttrack.FastTrackShineLightActivity
import com.pelreza.ui.screens.menu.MenuActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Test
    fun goingToTheBackgroundAndBackLogsTheScreen() {
        val app = Host.start()
        freshProcess()
        val splash = Robolectric.buildActivity(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className) as Class<Activity>).setup()
        settle()
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup()
        splash.pause().stop().destroy()
        settle()

        val before = ParseQuery.getQuery<ParseObject>("BackgroundLogs").find().size
        onboarding.pause().stop()
        settle()
        onboarding.restart().start().resume()
        settle()

        val logs = ParseQuery.getQuery<ParseObject>("BackgroundLogs").find()
        assertEquals("resumed" to "", logs.drop(before).map { it.getString("state") to it.getString("screenName") }.lastOrNull())
    }

    @Test
    fun theShineALightCardIsSharedAsAnImage() {
        val app = Host.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val relation = RelationObject("r1", 12, "friend", "She is kind and funny", false, "+44 7900000001", "Tom", "Anna", "file:///nowhere/anna.jpg")
        val shine = Robolectric.buildActivity(FastTrackShineLightActivity::class.java, FastTrackShineLightActivity.constructIntent(app, relation)).setup().get()
        shine.findViewById<View>(R.id.next_button).performClick()
        val card = Robolectric.buildActivity(FastTrackActivity::class.java, shadowOf(shine).nextStartedActivity).setup().get()
        settle()

        card.findViewById<View>(R.id.share).performClick()
        settle()

        val share = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
    }

    @Test
    fun theDeveloperScreenIsRefusedToANumberNotAllowed() {
        Host.start()
        ParseBackend.logIn("dev-refused", "phoneNumber" to "7900000001", "countryCode" to 44, "name" to "Tom")
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        settle()

        assertEquals(View.GONE, menu.findViewById<View>(R.id.dev_options_label).visibility)
        menu.findViewById<View>(R.id.dev_options_label).performClick()

        assertEquals("You are not eligible for this screen", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun aWingmanBecomesASingleToo() {
        val app = Host.start()
        val user = ParseBackend.logIn("wingman-to-single", "name" to "Tom", "firstName" to "Tom", "phoneNumber" to "7900000002", "countryCode" to 44,
            "wingman" to true, "gender" to "male", "interestedIn" to "women")
        val form = Robolectric.buildActivity(CompleteBasicInfoActivity::class.java, CompleteBasicInfoActivity.createIntentToBecomeSingle(app)).setup().get()
        settle()

        form.findViewById<EditText>(R.id.complete_basic_info_city_edit_text).setText("Leeds")
        form.findViewById<EditText>(R.id.complete_basic_info_bio_edit_text).setText("I climb and cook")
        form.findViewById<View>(R.id.complete_basic_info_finish_button).performClick()
        settle()

        assertEquals(CreateAccountActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        user.fetch<ParseUser>()
        assertEquals(listOf("Leeds", "I climb and cook", true, true), listOf(user.getString("city"), user.getString("bio"), user.getBoolean("includeInFeed"), user.getBoolean("singleAlone")))
    }

    @Test
    fun aUserReportedFromTheChatsIsReportedAndConfirmed() {
        val app = Host.start()
        val other = ParseBackend.logIn("reported-single", "name" to "Max", "firstName" to "Max", "single" to true, "gender" to "male")
        val me = ParseBackend.logIn("reporting-single", "name" to "Ann", "firstName" to "Ann", "single" to true, "gender" to "female")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.openReportIntent(app, other.toUser())).setup().get()
        settle()

        home.findViewById<EditText>(R.id.report_text).setText("Rude messages")
        home.findViewById<View>(R.id.report_button).performClick()
        settle()

        assertEquals(ConfirmationScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val report = ParseQuery.getQuery<ParseObject>("Reports").whereEqualTo("reporter", me).find().single()
        assertEquals(other.objectId to "Rude messages", report.getParseUser("user")!!.objectId to report.getString("comment"))
    }

    /** The process-wide lifecycle as a new process starts it (earlier tests' activities left it started). */
    private fun freshProcess() {
        val owner = ProcessLifecycleOwner.get()
        listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(20)
    }
}
