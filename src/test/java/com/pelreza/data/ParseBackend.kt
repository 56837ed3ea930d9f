package com.pelreza.data

import android.os.Looper
import com.evvivan.wingman.Host
import com.google.firebase.auth.IssuedTokens
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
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
        ParseUser.getCurrentUser().apply { fields.forEach { (key, value) -> put(key, value) }; save() }
    }

    fun row(className: String, vararg fields: Pair<String, Any>): ParseObject =
        ParseObject(className).apply { fields.forEach { (key, value) -> put(key, value) }; save() }

    fun <T> call(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { result.await() }
    }
}
