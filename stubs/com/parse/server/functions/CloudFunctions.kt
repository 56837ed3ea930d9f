/*
 * Part of the Parse server stand-in (com.parse.server): the app's cloud functions, as
 * ParseServer.functions registers them, and what their families share. Each does its work on the
 * server's store through the SDK stand-in, as the app's own calls do, and fails with a
 * ParseException when what it checks is missing or wrong.
 */
package com.parse.server.functions

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser

typealias CloudFunction = (params: Map<String, Any?>, user: ParseUser?) -> Any?

/** Every cloud function the app calls, by name. */
val cloudFunctions: Map<String, CloudFunction>
    get() = feedFunctions + teamFunctions + matchFunctions + chatFunctions + accountFunctions

internal fun fail(message: String): Nothing = throw ParseException(ParseException.SCRIPT_ERROR, message)

internal fun ParseUser?.orFail(): ParseUser = this ?: fail("No user is logged in.")

internal fun Map<String, Any?>.string(key: String): String = this[key] as? String ?: fail("Missing parameter: $key.")

internal fun query(className: String): ParseQuery<ParseObject> = ParseQuery.getQuery(className)

/** The object of className with objectId, fetched; fails (OBJECT_NOT_FOUND) if there is none. */
internal fun <T : ParseObject> fetch(className: String, objectId: String?): T =
    ParseObject.create(className).apply { this.objectId = objectId }.fetch()

internal fun user(objectId: String?): ParseUser = fetch("_User", objectId)

internal val ParseObject.firstName: String get() = getString("firstName") ?: getString("name") ?: ""

internal fun ParseObject.isUser(key: String, user: ParseObject) = getParseObject(key)?.objectId == user.objectId

internal fun isWingmanOf(wingman: ParseObject, single: ParseObject) =
    query("WingmanRelations").whereEqualTo("wingman", wingman).whereEqualTo("singleFriend", single).find().isNotEmpty()

/**
 * Raises the pending notification of type for user about target, as the app's notification
 * watcher reads it; one per type, user and target, so a repeat raises the same row again.
 */
internal fun notify(type: String, user: ParseObject, target: ParseObject, message: String, vararg fields: Pair<String, Any?>): ParseObject =
    (query("Notifications").whereEqualTo("type", type).whereEqualTo("user", user).whereEqualTo("target", target).find().firstOrNull()
        ?: ParseObject("Notifications")).apply {
        put("type", type)
        put("user", user)
        put("target", target)
        put("message", message)
        put("pending", true)
        fields.forEach { (key, value) -> put(key, value) }
        save()
    }

/** Sets user's single and wingman flags, and their pending forms, from the relations and invites they are in. */
internal fun refreshStates(user: ParseObject) {
    fun any(className: String, key: String) = query(className).whereEqualTo(key, user).find().isNotEmpty()
    user.put("single", any("WingmanRelations", "singleFriend"))
    user.put("wingman", any("WingmanRelations", "wingman"))
    user.put("pendingSingle", any("PendingWingmans", "singleFriend"))
    user.put("pendingWingman", any("PendingUsers", "wingman"))
    user.save()
}
