package com.parse.server.functions

import android.os.Looper
import com.google.firebase.auth.IssuedTokens
import com.parse.Parse
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.util.UUID
import org.junit.Assert.assertThrows
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/* What the cloud function tests share: users signed in as the app signs them in, calls made as the app makes them. */

private val uids = mutableMapOf<String, String>()

internal fun startParse() = Parse.initialize(Parse.Configuration.Builder(RuntimeEnvironment.getApplication()).build())

/** A new user (Firebase log-in) with fields, who stays signed in. */
internal fun signUp(vararg fields: Pair<String, Any?>): ParseUser {
    val uid = UUID.randomUUID().toString()
    return logIn(uid).apply { fields.forEach { (key, value) -> put(key, value) }; save(); uids[objectId] = uid }
}

internal fun signIn(user: ParseUser): ParseUser = logIn(uids.getValue(user.objectId))

private fun logIn(uid: String): ParseUser =
    ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to IssuedTokens.issue(uid))).apply { waitForCompletion() }.result

/** The result of cloud function name called by the signed-in user, handed over on the main looper. */
@Suppress("UNCHECKED_CAST")
internal fun <T> call(name: String, vararg params: Pair<String, Any?>): T {
    var outcome: Pair<T?, ParseException?>? = null
    ParseCloud.callFunctionInBackground<T>(name, mapOf(*params)) { result, e -> outcome = result to e }
    val deadline = System.currentTimeMillis() + 10_000
    while (outcome == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    outcome!!.second?.let { throw it }
    return outcome!!.first as T
}

internal fun failure(name: String, vararg params: Pair<String, Any?>): ParseException =
    assertThrows(ParseException::class.java) { call<Any?>(name, *params) }

internal fun rows(className: String, vararg where: Pair<String, Any?>): List<ParseObject> =
    ParseQuery.getQuery<ParseObject>(className).apply { where.forEach { (key, value) -> whereEqualTo(key, value) } }.find()

internal fun ParseUser.fresh(): ParseUser = fetch()

internal fun phone() = "7${(100_000_000..999_999_999).random()}"
