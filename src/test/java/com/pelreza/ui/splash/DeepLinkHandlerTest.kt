/*
 * Checks DeepLinkHandler in two steps. parseLink splits a link into an action and its ids.
 * parseDeepLink, a suspend function run here with runBlocking, turns a link into a navigation
 * result.
 */
package com.pelreza.ui.splash

import android.net.Uri
import com.pelreza.data.ParseBackend
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var handler: DeepLinkHandler

    @Before
    fun setUp() {
        ParseBackend.init()
        // Only the first of the users pair is given to the handler.
        handler = DeepLinkHandler(ParseBackend.users(app).first)
    }

    @Test
    fun appLinkTakesTheActionFromTheHostAndTheIdsFromThePath() {
        // The wingman scheme gives the host as the action and every path segment as an id.
        assertEquals("profile" to listOf("u1", "f1"), handler.parseLink(Uri.parse("wingman://profile/u1/f1")))
    }

    @Test
    fun websiteLinkTakesTheActionFromThePath() {
        assertEquals("profile" to listOf("u1"), handler.parseLink(Uri.parse("https://pelreza.com/profile/u1")))
    }

    @Test
    fun noLinkOrAnotherSiteFallsThroughToTheSplash() {
        assertEquals("" to emptyList<String>(), handler.parseLink(null))
        // The same path on another host gives nothing, so the host is checked as well as the path.
        assertEquals("" to emptyList<String>(), handler.parseLink(Uri.parse("https://example.com/profile/u1")))
        assertEquals(Screen.SPLASH, runBlocking { handler.parseDeepLink(Uri.parse("wingman://invitation/i1")) }.screen)
        assertEquals(Screen.SPLASH, runBlocking { handler.parseDeepLink(Uri.parse("https://pelreza.com")) }.screen)
        // A chat link with no id falls through to the splash, unlike the link with c1 below.
        assertEquals(Screen.SPLASH, runBlocking { handler.parseDeepLink(Uri.parse("wingman://chat")) }.screen)
    }

    @Test
    fun chatLinkOpensTheChatList() {
        val result = runBlocking { handler.parseDeepLink(Uri.parse("wingman://chat/c1")) } as NavigationResult.OpenChat
        assertEquals(Screen.CHAT_LIST, result.screen)
        assertEquals("c1", result.chatId)
    }
}
