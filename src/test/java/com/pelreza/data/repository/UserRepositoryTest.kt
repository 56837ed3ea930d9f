package com.pelreza.data.repository

import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.ParseBackend.call
import com.pelreza.data.ParseBackend.logIn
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
import com.pelreza.data.watchers.TeamWatcher
import com.pelreza.domain.model.UserMode
import kotlinx.coroutines.GlobalScope
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = UserPreferences(app)
    private lateinit var repository: UserRepository

    @Before
    fun setUp() {
        ParseBackend.init()
        val user = ParseApiUser(ImageDownloader(OkHttpClient()), app)
        val relations = ParseApiRelations(prefs)
        val teamWatcher = dagger.Lazy { TeamWatcher(app, repository, GlobalScope, relations) }
        lateinit var feed: FeedRepository
        val api = ParseApi(ParseApiMatches(user, { feed }, teamWatcher, app), ParseApiChat(), user, ParseApiSignUp(), relations,
            ParseApiNotifications(user))
        feed = FeedRepository(api, FeedCache(app))
        repository = UserRepository(app, feed, api, FirebaseLogin(), prefs, teamWatcher)
    }

    @Test
    fun modeIsWorkedOutFromTheFlagsOnceAndThenKept() {
        logIn("mode-both", "pendingSingle" to true, "wingmanAlone" to true)
        call { repository.fetchUserMode() }
        assertEquals(UserMode.Both, prefs.initialMode)

        ParseUser.getCurrentUser().apply { put("pendingSingle", false); save() }
        call { repository.fetchUserMode() }
        assertEquals(UserMode.Both, prefs.initialMode)
    }

    @Test
    fun wingmanWithNoSingleFriendsIsStoredAsWingmanAlone() {
        logIn("mode-wingman")
        call { repository.setInitialMode(UserMode.Wingman) }

        val stored = ParseUser.getCurrentUser().fetch<ParseUser>()
        assertEquals(true, stored.getBoolean("wingmanAlone"))
        assertFalse(stored.containsKey("singleAlone"))
    }
}
