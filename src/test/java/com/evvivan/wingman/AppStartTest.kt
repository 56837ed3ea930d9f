package com.evvivan.wingman

import android.os.Looper
import com.evvivan.wingman.connection.ParseApplication
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun freshStartRunsTheHiltGraphAndRoutesANewUserToOnboarding() {
        val app = Host.start() as ParseApplication
        assertNotNull(app.foregroundObserver)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }

        assertEquals(OnboardingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
