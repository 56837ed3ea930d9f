/*
 * Checks PhoneNumber parsing under Robolectric with CommonModule set up in non-debug mode before
 * each test. A number with no plus sign takes the default region, which shows as country 44 here,
 * while a +-prefixed number carries its own country code. Unparsable text gives an invalid object
 * with fixed strings rather than an exception. Equality compares the parsed number, not how it was
 * written.
 */
package com.pelreza.common

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberTest {
    @Before
    fun setUp() {
        CommonModule.init(CommonModule.Config(isDebug = false, context = RuntimeEnvironment.getApplication()))
    }

    @Test
    fun nationalNumberTakesTheDefaultRegionAndAPrefixedOneItsOwn() {
        val local = PhoneNumber.from("07700 900123")
        val prefixed = PhoneNumber.from("+1 650 253 0000")

        assertEquals(44, local.getCountryCode())
        // The leading trunk 0 is dropped: "07700 900123" becomes national number 7700900123, which
        // prints as +447700900123.
        assertEquals(7700900123L, local.getNumber())
        assertEquals("+447700900123", local.toString())
        assertEquals(1, prefixed.getCountryCode())
        assertEquals("US", prefixed.getIsoCountryCode())
    }

    @Test
    fun unparsableTextIsInvalidAndSaysSo() {
        val number = PhoneNumber.from("not a number")

        assertFalse(number.isNumberValid())
        assertEquals("Invalid number", number.toString())
        assertEquals("Invalid", number.getIsoCountryCode())
    }

    @Test
    fun sameNumberWrittenTwoWaysIsEqualAndAnotherIsNot() {
        // One number is written in international form and the other in national form, yet both
        // parse to the same value.
        assertEquals(PhoneNumber.from("+44 7700 900123"), PhoneNumber.from("07700900123"))
        assertNotEquals(PhoneNumber.from("+44 7700 900123"), PhoneNumber.from("+44 7700 900124"))
    }
}
