package com.pelreza.ui.splash

import android.net.Uri
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.FeedCache
import com.pelreza.data.api.ImageDownloader
import com.pelreza.data.api.parse.ParseApi
import com.pelreza.data.api.parse.ParseApiChat
import com.pelreza.data.api.parse.ParseApiMatches
import com.pelreza.data.api.parse.ParseApiNotifications
import com.pelreza.data.api.parse.ParseApiRelations
import com.pelreza.data.api.parse.ParseApiSignUp
import com.pelreza.data.api.parse.ParseApiUser
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.data.login.FirebaseLogin
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.data.watchers.TeamWatcher
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
        val prefs = UserPreferences(app)
        val user = ParseApiUser(ImageDownloader(OkHttpClient()), app)
        val relations = ParseApiRelations(prefs)
        lateinit var repository: UserRepository
        lateinit var feed: FeedRepository
        val teamWatcher = dagger.Lazy { TeamWatcher(app, repository, GlobalScope, relations) }
        val api = ParseApi(ParseApiMatches(user, { feed }, teamWatcher, app), ParseApiChat(), user, ParseApiSignUp(), relations,
            ParseApiNotifications(user))
        feed = FeedRepository(api, FeedCache(app))
        repository = UserRepository(app, feed, api, FirebaseLogin(), prefs, teamWatcher)
        handler = DeepLinkHandler(repository)
    }

    @Test
    fun appLinkTakesTheActionFromTheHostAndTheIdsFromThePath() {
        assertEquals("profile" to listOf("u1", "f1"), handler.parseLink(Uri.parse("wingman://profile/u1/f1")))
    }

    @Test
    fun websiteLinkTakesTheActionFromThePath() {
        assertEquals("profile" to listOf("u1"), handler.parseLink(Uri.parse("https://pelreza.com/profile/u1")))
    }

    @Test
    fun noLinkOrAnotherSiteFallsThroughToTheSplash() {
        assertEquals("" to emptyList<String>(), handler.parseLink(null))
        assertEquals("" to emptyList<String>(), handler.parseLink(Uri.parse("https://example.com/profile/u1")))
        assertEquals(Screen.SPLASH, runBlocking { handler.parseDeepLink(Uri.parse("wingman://invitation/i1")) }.screen)
    }

    @Test
    fun chatLinkOpensTheChatList() {
        val result = runBlocking { handler.parseDeepLink(Uri.parse("wingman://chat/c1")) } as NavigationResult.OpenChat
        assertEquals(Screen.CHAT_LIST, result.screen)
        assertEquals("c1", result.chatId)
    }
}
