/*
 * Stand-in for the Parse server (none can be had here), run in the app's process behind the Parse
 * SDK stand-in (com.parse): the objects of each class by objectId, in memory; `_User` log-in by
 * auth data; files in the app's files; the cloud functions by name; LiveQuery events raised on
 * each save and delete to the subscriptions whose query the object starts, goes on or stops
 * matching, and the triggers run after them; at its start, the CountryCode rows of a data file.
 * Cloud functions use the SDK as the app does (ParseQuery.find, ParseObject.save / delete / fetch)
 * and fail by throwing a ParseException.
 */
package com.parse.server

import android.net.Uri
import com.google.firebase.auth.IssuedTokens
import com.parse.Parse
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.livequery.SubscriptionHandling.Event
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.BiConsumer

object ParseServer {
    /** The cloud functions by name: each gets the call's params and the caller's user. */
    val functions: MutableMap<String, (params: Map<String, Any?>, user: ParseUser?) -> Any?> = com.parse.server.functions.cloudFunctions.toMutableMap()

    /** The triggers by class, run after each save and delete of its objects with the record (the deleted one on delete). */
    private val triggers = com.parse.server.functions.triggers
    private val classes = mutableMapOf<String, MutableMap<String, MutableMap<String, Any?>>>()
    private val subscriptions = CopyOnWriteArrayList<Pair<ParseQuery<*>, BiConsumer<Event, Map<String, Any?>>>>()

    /** The CountryCode rows that a real server holds, from the app's data file (assets/country_codes.csv) beside its Parse Config. */
    init {
        Parse.getApplicationContext().assets.open("country_codes.csv").reader().readLines().drop(1).forEach { line ->
            val (order, country, code, letter) = line.split(",")
            save("CountryCode", null, mapOf("Order" to order.toInt(), "Country" to country, "CountryCode" to code, "CountryLetter" to letter))
        }
    }

    private fun newId(length: Int) = UUID.randomUUID().toString().replace("-", "").take(length)

    @Synchronized
    fun records(className: String): List<Map<String, Any?>> = classes[className].orEmpty().values.map { HashMap(it) }

    @Synchronized
    fun get(className: String, objectId: String?): Map<String, Any?> =
        objectId?.let { classes[className]?.get(it) }?.let { HashMap(it) } ?: throw ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.")

    /** Applies changes (a null value removes the key) to the object, created when objectId is null. */
    @Synchronized
    fun save(className: String, objectId: String?, changes: Map<String, Any?>): Map<String, Any?> {
        val before = objectId?.let { get(className, it) }
        val now = Date()
        val record = HashMap(before ?: mapOf("objectId" to newId(10), "createdAt" to now))
        changes.forEach { (key, value) -> if (value == null) record.remove(key) else record[key] = value }
        record["updatedAt"] = now
        classes.getOrPut(className) { mutableMapOf() }[record["objectId"] as String] = record
        publish(className, before, record)
        triggers[className]?.invoke(HashMap(record))
        return HashMap(record)
    }

    @Synchronized
    fun delete(className: String, objectId: String?) {
        val record = get(className, objectId)
        publish(className, record, null)
        classes.getValue(className).remove(objectId!!)
        triggers[className]?.invoke(record)
    }

    /** The `_User` of these auth data, created on its first log-in; a "firebase" id needs its token. */
    @Synchronized
    fun logInWith(authType: String, authData: Map<String, String>): Map<String, Any?> {
        val id = authData["id"]
        if (authType != "firebase" || id == null || !IssuedTokens.isValid(id, authData["access_token"] ?: ""))
            throw ParseException(ParseException.OBJECT_NOT_FOUND, "$authType auth is invalid for this user.")
        val auth = mapOf(authType to mapOf("id" to id))
        // The new `_User` holds only its authData, whereas Parse Server would also give it a
        // random username and return a session token with it.
        return records("_User").find { it["authData"] == auth } ?: save("_User", null, mapOf("authData" to auth))
    }

    fun saveFile(file: File): String {
        val target = File(File(Parse.getApplicationContext().filesDir, "parse_files").apply { mkdirs() }, "${newId(32)}_${file.name}")
        file.copyTo(target)
        return Uri.fromFile(target).toString()
    }

    fun run(name: String, params: Map<String, Any?>, user: ParseUser?): Any? {
        val function = functions[name] ?: throw ParseException(ParseException.SCRIPT_ERROR, "Invalid function: \"$name\"")
        return try {
            function(params, user)
        } catch (e: ParseException) {
            throw e
        } catch (e: Exception) {
            throw ParseException(ParseException.SCRIPT_ERROR, e.message)
        }
    }

    /** Hands the listener each event of the query with the object's record; returns the subscription. */
    fun subscribe(query: ParseQuery<*>, listener: BiConsumer<Event, Map<String, Any?>>): Any =
        (query to listener).also { subscriptions += it }

    fun unsubscribe(subscription: Any?) {
        subscriptions.remove(subscription)
    }

    private fun publish(className: String, before: Map<String, Any?>?, after: Map<String, Any?>?) {
        for ((query, listener) in subscriptions) {
            if (query.className != className) continue
            val was = before != null && query.matches(before)
            val now = after != null && query.matches(after)
            val event = when {
                was && now -> Event.UPDATE
                now -> if (before == null) Event.CREATE else Event.ENTER
                was -> if (after == null) Event.DELETE else Event.LEAVE
                else -> continue
            }
            listener.accept(event, HashMap(after ?: before))
        }
    }
}
