/*
 * Test backend for the data tests. init points the data module at localhost endpoints. logIn and
 * row write the current user and other objects synchronously. users wires the repositories and API
 * the way the app wires them. call runs suspend code while the main looper is idled. Tests call
 * init in @Before, before any of the other methods.
 */
package com.pelreza.data

import android.app.Application
import android.os.Looper
import com.evvivan.wingman.Host
import com.google.firebase.auth.IssuedTokens
import com.parse.ParseObject
import com.parse.ParseUser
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data module on the in-process Parse server: log-ins as users of it, rows saved to it, and
 * suspend calls run off the main thread while its looper (where Parse calls back) is idled.
 */
object ParseBackend {
    fun init() = DataModule.init(Host.start(), DataModule.Config(
        false, "app", "key", "http://localhost/parse", "ws://localhost/parse", listOf("GB"), 2774))

    fun logIn(uid: String, vararg fields: Pair<String, Any>): ParseUser = run {
        val token = IssuedTokens.issue(uid)
        ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to token)).waitForCompletion()
        // The fields go onto whichever user the log-in made current, and all of them are saved in
        // a single save call.
        ParseUser.getCurrentUser().apply { fields.forEach { (key, value) -> put(key, value) }; save() }
    }

    /**
     * The save is synchronous, so the row exists on the server by the time it is returned.
     */
    fun row(className: String, vararg fields: Pair<String, Any>): ParseObject =
        ParseObject(className).apply { fields.forEach { (key, value) -> put(key, value) }; save() }

    /** The user repository and the Parse API over this server, joined as the app's singleton graph joins them. */
    fun users(app: Application): Pair<UserRepository, ParseApi> {
        val prefs = UserPreferences(app)
        val user = ParseApiUser(ImageDownloader(OkHttpClient()), app)
        val relations = ParseApiRelations(prefs)
        // lateinit breaks the construction cycle: TeamWatcher needs users, while UserRepository
        // needs the team watcher.
        lateinit var users: UserRepository
        lateinit var feed: FeedRepository
        // dagger.Lazy builds the TeamWatcher only on its first get, and by then users has been
        // assigned; an earlier get would throw UninitializedPropertyAccessException.
        val teamWatcher = dagger.Lazy { TeamWatcher(app, users, GlobalScope, relations) }
        // The { feed } lambda reads feed only when it is called, which is after feed is assigned
        // below.
        val api = ParseApi(ParseApiMatches(user, { feed }, teamWatcher, app), ParseApiChat(), user, ParseApiSignUp(), relations,
            ParseApiNotifications(user))
        feed = FeedRepository(api, FeedCache(app))
        users = UserRepository(app, feed, api, FirebaseLogin(), prefs, teamWatcher)
        return users to api
    }

    fun <T> call(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO so that the test thread stays free to pump the main
        // looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Parse callbacks that the block awaits are posted to the main looper; waiting without
        // idling it would never let them run.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // await returns the value, or rethrows the block's exception in the test.
        return runBlocking { result.await() }
    }
}
