/*
 * Helpers shared by the server-side job tests. signUp logs in through the firebase provider with a
 * random uid, stores the given fields, and records the uid under the new objectId. signIn later
 * logs the same user back in by looking up that uid, so it only works for users made by signUp.
 * The users, relations and matches getters build fresh data-layer objects on every read. Cloud
 * functions and the app's suspend calls both wait by idling the main looper, because Parse
 * delivers its callbacks there.
 */
package com.parse.server.functions

import android.os.Looper
import com.google.firebase.auth.IssuedTokens
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.ImageDownloader
import com.pelreza.data.api.parse.ParseApiMatches
import com.pelreza.data.api.parse.ParseApiRelations
import com.pelreza.data.api.parse.ParseApiUser
import com.pelreza.data.api.prefs.UserPreferences
import java.util.UUID
import okhttp3.OkHttpClient
import com.evvivan.wingman.Host
import org.robolectric.Shadows.shadowOf

/* What the job tests share: users signed in as the app signs them in, and the app's own calls. */

private val uids = mutableMapOf<String, String>()
/**
 * A getter, not a stored value, so every read calls Host.start() again.
 */
internal val context get() = Host.start()
internal val users get() = ParseApiUser(ImageDownloader(OkHttpClient()), context)
internal val relations get() = ParseApiRelations(UserPreferences(context))
/**
 * The feed and team-watcher lambdas throw if invoked, so only match calls that need neither of
 * them work through this instance.
 */
internal val matches get() = ParseApiMatches(users, { error("Not used") }, { error("Not used") }, context)

/** A new user (Firebase log-in) with fields, who stays signed in. */
internal fun signUp(vararg fields: Pair<String, Any?>): ParseUser {
    val uid = UUID.randomUUID().toString()
    // The uid is recorded after save, keyed by the objectId the log-in gave the user; signIn's
    // getValue throws NoSuchElementException for any user not recorded here.
    return logIn(uid).apply { fields.forEach { (key, value) -> put(key, value) }; save(); uids[objectId] = uid }
}

internal fun signIn(user: ParseUser): ParseUser = logIn(uids.getValue(user.objectId))

/**
 * waitForCompletion blocks the calling thread until the log-in task ends, and result is then read
 * from that finished task.
 */
private fun logIn(uid: String): ParseUser =
    ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to IssuedTokens.issue(uid))).apply { waitForCompletion() }.result

/** Runs a call of the app's (off the main thread, its callbacks on the main looper). */
internal fun <T> app(block: suspend () -> T): T = ParseBackend.call(block)

/** The result of cloud function name called by the signed-in user, for the calls the app makes with more than the data layer. */
@Suppress("UNCHECKED_CAST")
internal fun <T> call(name: String, vararg params: Pair<String, Any?>): T {
    // Stays null until the callback runs; the pair holds either the result or the exception.
    var outcome: Pair<T?, ParseException?>? = null
    ParseCloud.callFunctionInBackground<T>(name, mapOf(*params)) { result, e -> outcome = result to e }
    // Parse posts the callback to the main looper, so that looper is idled until the callback has
    // set outcome.
    while (outcome == null) shadowOf(Looper.getMainLooper()).idle()
    // A server error is rethrown as the ParseException itself; otherwise the result is cast
    // unchecked, so a wrong T only fails where the value is used.
    outcome!!.second?.let { throw it }
    return outcome!!.first as T
}

/**
 * Each pair adds an equality constraint, so several pairs are ANDed; with no pairs every row of
 * the class is returned.
 */
internal fun rows(className: String, vararg where: Pair<String, Any?>): List<ParseObject> =
    ParseQuery.getQuery<ParseObject>(className).apply { where.forEach { (key, value) -> whereEqualTo(key, value) } }.find()

internal fun ParseUser.fresh(): ParseUser = fetch()

/**
 * Gives ten digits: a 7 followed by a random value from 100000000 to 999999999, for example
 * 7123456789.
 */
internal fun phone() = "7${(100_000_000..999_999_999).random()}"
