/*
 * Reaches SettingsFragment's private rules by reflection and checks them with worked values:
 * slider steps against miles, the age range set up from the user's age and stored limits, and how
 * a RangeSlider's thumbs are moved.
 */
package com.pelreza.ui.screens.settings

import android.view.ContextThemeWrapper
import com.google.android.material.slider.RangeSlider
import com.pelreza.domain.model.UserSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The settings screen's slider rules, called on the fragment itself.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private val fragment = SettingsFragment()

    @Suppress("UNCHECKED_CAST")
    private fun <T> rule(name: String, vararg args: Any): T = SettingsFragment::class.java.declaredMethods
        .first { it.name == name }.apply { isAccessible = true }.invoke(fragment, *args) as T

    private fun settings(minAge: Int?, maxAge: Int?, age: Int?) =
        SettingsResult.GetUserSettings(UserSettings(null, minAge, maxAge, null, null, null), age)

    @Test
    fun distanceStepsAreTensOfMilesWithTheLastStepForAnyDistance() {
        // Step 0 gives 10, steps 25 and 59 give ten times their value, and the top step 60 gives
        // 1001.
        assertEquals(listOf(10, 250, 590, 1001), listOf(0, 25, 59, 60).map { rule<Int>("adjustDistance", it) })
        assertEquals(listOf(25, 59, 60), listOf(250, 590, 1001).map { rule<Int>("sliderValueFromDistance", it) })
        assertEquals("500+", rule<String>("formatDistance", 1001))
    }

    @Test
    fun ageRangeStartsFiveYearsAroundTheUserWithinEighteenToSixtyOne() {
        assertEquals(25, rule<Int>("initializeMinAge", settings(null, null, 30)))
        assertEquals(35, rule<Int>("initializeMaxAge", settings(null, null, 30)))
        assertEquals(18, rule<Int>("initializeMinAge", settings(null, null, 20)))
        assertEquals(61, rule<Int>("initializeMaxAge", settings(null, null, 60)))
        // Stored limits too close to an end are pulled back to leave five years: a minimum of 60
        // becomes 61 − 5 = 56, and a maximum of 19 becomes 18 + 5 = 23.
        assertEquals(56, rule<Int>("initializeMinAge", settings(60, null, 30)))
        assertEquals(23, rule<Int>("initializeMaxAge", settings(null, 19, 30)))
    }

    @Test
    fun movedThumbPushesTheOtherToKeepFiveYearsApart() {
        // RangeSlider needs a MaterialComponents theme, hence the wrapper around the app context.
        val slider = RangeSlider(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents))
        slider.valueFrom = 18f
        slider.valueTo = 61f
        rule<Unit>("onLeftSlided", 40f, slider)
        assertEquals(listOf(35f, 40f), slider.values)
        // This call starts from the [35, 40] that the left move produced, so the order of the two
        // calls matters.
        rule<Unit>("onRightSlided", 58f, slider)
        assertEquals(listOf(58f, 61f), slider.values)
    }
}
