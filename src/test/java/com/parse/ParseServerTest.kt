package com.parse

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.firebase.auth.IssuedTokens
import com.parse.boltsinternal.Task
import com.parse.livequery.OkHttp3SocketClientFactory
import com.parse.livequery.SubscriptionHandling.Event
import com.parse.livequery.WorkingParseLiveQueryClient
import java.io.File
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParseServerTest {
    @Before
    fun setUp() {
        Parse.initialize(Parse.Configuration.Builder(RuntimeEnvironment.getApplication()).build())
    }

    private fun <T> Task<T>.await(): T = apply { waitForCompletion() }.also { if (isFaulted) throw error }.result

    private fun logIn(uid: String, token: String = IssuedTokens.issue(uid)) =
        ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to token)).await()

    @Test
    fun savedObjectIsFoundByAQueryAndReportedToASubscription() {
        val me = logIn("uid-query")
        val query = ParseQuery.getQuery<ParseObject>("Notifications").whereEqualTo("user", ParseUser.getCurrentUser())
        val events = LinkedBlockingQueue<Pair<Event, String>>()
        WorkingParseLiveQueryClient(URI("ws://localhost"), OkHttp3SocketClientFactory(OkHttpClient()))
            .subscribe(query).handleEvents { _, event, obj -> events.put(event to obj.getString("message")!!) }

        val notification = ParseObject("Notifications").apply { put("user", me); put("message", "hello") }
        notification.saveInBackground().await()
        val found = query.include("user").find().single()
        notification.put("user", ParseUser())
        notification.save()

        assertEquals(notification.objectId, found.objectId)
        assertEquals(me.objectId, found.getParseUser("user")!!.objectId)
        assertEquals("hello", found.getString("message"))
        assertEquals(Event.CREATE to "hello", events.poll(5, TimeUnit.SECONDS))
        assertEquals(Event.LEAVE to "hello", events.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun firebaseLogInChecksTheTokenAndFindsTheSameUserAgain() {
        val first = logIn("uid-login")
        val error = runCatching { logIn("uid-login", "forged") }.exceptionOrNull() as ParseException

        assertEquals(ParseException.OBJECT_NOT_FOUND, error.code)
        assertEquals(first.objectId, logIn("uid-login").objectId)
    }

    @Test
    fun fileIsKeptInTheAppsFilesAndConfigComesFromItsSettingsFile() {
        val source = File.createTempFile("photo", ".jpg").apply { writeText("jpeg") }
        val file = ParseFile(source).apply { saveInBackground().await() }
        val config = ParseConfig.getInBackground().await()

        assertEquals("jpeg", File(Uri.parse(file.url).path!!).readText())
        assertTrue(config.getInt("MinVersionAndroid") in 1..2774)
        assertTrue(config.getString("UpdateMessage")!!.isNotEmpty())
    }

    @Test
    fun pushIsShownAsANotification() {
        val app = RuntimeEnvironment.getApplication()
        ParsePushBroadcastReceiver().onReceive(app, Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
            .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, """{"alert": "Ann likes you"}"""))

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ann likes you", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun unknownCloudFunctionFailsOnTheMainLooper() {
        var error: ParseException? = null
        ParseCloud.callFunctionInBackground<Any>("noSuchFunction", emptyMap<String, Any>()) { _, e -> error = e }
        val deadline = System.currentTimeMillis() + 5000
        while (error == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ParseException.SCRIPT_ERROR, error!!.code)
        assertTrue(error!!.message!!.contains("Invalid function: \"noSuchFunction\""))
    }
}
