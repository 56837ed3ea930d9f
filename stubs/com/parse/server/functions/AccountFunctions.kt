/*
 * Part of the Parse server stand-in (com.parse.server): the app's cloud functions of the account.
 * Linking a phone number's account to its Firebase user, deleting an account with everything that
 * belongs to it, its data for download, reports, the binary questions, photos a wingman adds to a
 * single's profile, and the app's background log; signing in as another user is refused. Its
 * triggers keep each user's photos (the map the app reads) in step with their UserPhotos rows, and
 * each single's testimonials with their wingmen's relations and answers.
 */
package com.parse.server.functions

import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.server.ParseServer
import org.json.JSONArray
import org.json.JSONObject

/** Per class, the pointer keys by which a row belongs to a user. */
private val owned = mapOf(
    "WingmanRelations" to listOf("wingman", "singleFriend"),
    "PendingUsers" to listOf("wingman", "singleFriend"),
    "PendingWingmans" to listOf("firstUser", "wingman", "singleFriend"),
    "Matches" to listOf("user1", "user2", "wingman"),
    "Notifications" to listOf("user", "target", "target2", "wingmanOfProspectiveMatch"),
    "UserPhotos" to listOf("user"),
    "BinaryAnswers" to listOf("user", "wingman"),
    PASSES to listOf("single", "singleFriend", "by"),
    "BackgroundLogs" to listOf("user"),
)

private fun ownedBy(user: ParseObject, className: String) = ParseQuery.or(owned[className]!!.map { query(className).whereEqualTo(it, user) })

internal val accountFunctions = mapOf<String, CloudFunction>(
    "prepareUserForFirebase" to { p, _ ->
        val uid = p.string("uid")
        val accounts = query("_User").whereEqualTo("phoneNumber", p.string("phoneNumber")).whereEqualTo("countryCode", (p["countryCode"] as? Number)?.toInt())
            .find().filter { it.getMap<Any>("authData")?.containsKey("firebase") != true }
        accounts.forEach { it.put("authData", mapOf("firebase" to mapOf("id" to uid))); it.save() }
        "${accounts.size}"
    },
    "getSigninTokenForUser" to { _, _ -> fail("Signing in as another user is not allowed.") },
    "deleteAccount" to { p, u ->
        val me = u.orFail()
        if (p["userId"] != me.objectId) fail("Only its user can delete an account.")
        val others = mutableSetOf<String>()
        owned.keys.forEach { className ->
            ownedBy(me, className).find().forEach { row ->
                if (className == "Matches") row.getString("chatId")?.let(::deleteChat)
                if (className in listOf("WingmanRelations", "PendingUsers", "PendingWingmans"))
                    others += listOfNotNull(row.getParseObject("wingman"), row.getParseObject("singleFriend")).map { it.objectId } - me.objectId
                row.delete()
            }
        }
        chats().whereArrayContains("users", me.objectId).get().result.forEach { leave(it, me.objectId) }
        others.forEach { refreshStates(user(it)) }
        me.delete()
        me.objectId
    },
    "downloadData" to { _, u ->
        val me = u.orFail()
        JSONObject(owned.keys.associateWith { className ->
            JSONArray(ParseServer.records(className).filter(ownedBy(me, className)::matches).map { JSONObject(it.mapValues { (_, value) -> "$value" }) })
        } + ("_User" to JSONObject(ParseServer.get("_User", me.objectId).mapValues { (_, value) -> "$value" }))).toString()
    },
    "reportUser" to { p, u ->
        ParseObject("Reports").apply {
            put("reporter", u.orFail())
            put("user", user(p.string("userId")))
            put("comment", p["comment"])
            save()
        }.objectId
    },
    "getBinaryQuestions" to { _, u -> u.orFail().let { query("BinaryQuestions").find().shuffled().take(3) } },
    "wingmanAddedPhotoOfSingle" to { p, u ->
        val me = u.orFail()
        val single = user(p.string("singleId"))
        if (!isWingmanOf(me, single)) fail("${me.objectId} is not a wingman of ${single.objectId}.")
        val known = (p["photoIds"] as? List<*>).orEmpty()
        val added = query("UserPhotos").whereEqualTo("user", single).find().filter { it.objectId !in known }.ifEmpty { fail("No new photo of ${single.objectId}.") }
        single.put("photos", single.getMap<Any?>("photos").orEmpty() + added.associate {
            it.objectId to mapOf("index" to it.getInt("index"), "photoId" to it.objectId, "photoUrl" to it.getParseFile("photo")?.url,
                "videoUrl" to it.getParseFile("video")?.url, "uploader" to me.objectId)
        })
        single.save()
        notify("wingman-added-photo-of-single", single, me, "${me.firstName} added a ${if (p["isVideo"] == true) "video" else "photo"} of you.")
        added.joinToString(",") { it.objectId }
    },
    "backgroundLog" to { p, u ->
        ParseObject("BackgroundLogs").apply {
            u?.let { put("user", it) }
            (p["backgroundData"] as? Map<*, *>).orEmpty().forEach { (key, value) -> put(key as String, value) }
            save()
        }
        Unit
    },
)

/**
 * After each save and delete, by class: the user's photos follow their UserPhotos rows, each naming
 * who saved it as its uploader; a single's testimonials follow their WingmanRelations rows and the
 * wingmen's BinaryAnswers about them.
 */
internal val triggers = mapOf<String, (Map<String, Any?>) -> Unit>(
    "UserPhotos" to { row ->
        val owner = ParseObject.fromRecord<ParseObject>("UserPhotos", row).getParseUser("user")?.objectId
        query("_User").whereEqualTo("objectId", owner).find().singleOrNull()?.let { user ->
            val known = user.getMap<Map<String, Any?>>("photos").orEmpty()
            user.put("photos", query("UserPhotos").whereEqualTo("user", user).find().associate {
                it.objectId to mapOf("index" to it.getInt("index"), "photoId" to it.objectId, "photoUrl" to it.getParseFile("photo")?.url,
                    "videoUrl" to it.getParseFile("video")?.url, "uploader" to (known[it.objectId]?.get("uploader") ?: ParseUser.getCurrentUser()?.objectId))
            })
            user.save()
        }
    },
    "WingmanRelations" to { row -> writeTestimonial(ParseObject.fromRecord("WingmanRelations", row)) },
    "BinaryAnswers" to { row ->
        val answer = ParseObject.fromRecord<ParseObject>("BinaryAnswers", row)
        answer.getParseUser("wingman")?.let { wingman ->
            query("WingmanRelations").whereEqualTo("wingman", wingman).whereEqualTo("singleFriend", answer.getParseUser("user")).find().forEach(::writeTestimonial)
        }
    },
)
