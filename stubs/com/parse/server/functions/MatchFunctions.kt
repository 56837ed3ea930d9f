/*
 * Part of the Parse server stand-in (com.parse.server): the app's cloud functions of the matches.
 * A single is put forward to another by a wingman (or introduces themself): a match-request
 * notification for the other, which createMatch turns into a Matches row with the chat it opens,
 * and rejectMatch drops; a single can nudge a wingman to put them forward.
 */
package com.parse.server.functions

import com.parse.ParseObject
import com.parse.ParseUser

internal val matchFunctions = mapOf<String, CloudFunction>(
    "createPendingMatch" to { p, u ->
        val me = u.orFail()
        val single = user(p.string("single"))
        if (me.objectId != single.objectId && !isWingmanOf(me, single)) fail("${me.objectId} is not a wingman of ${single.objectId}.")
        requestMatch(me, single, user(p.string("target")), (p["wingmanId"] as? String)?.let(::user) ?: me.takeIf { it.objectId != single.objectId },
            (p["wingman2Id"] as? String)?.let(::user), p["chatId"] as? String)
    },
    "introduceSingle" to { p, u -> u.orFail().let { me -> requestMatch(me, me, user(p.string("single")), null, null, null) } },
    "createMatch" to { p, u ->
        val me = u.orFail()
        val request = request(p, me)
        val single = request.getParseUser("target")!!.fetch<ParseUser>()
        val wingman = request.getParseUser("wingmanOfProspectiveMatch")?.fetch<ParseUser>()
        val wingman2 = request.getParseUser("wingman2")?.fetch<ParseUser>()
        val wingmen = listOfNotNull(wingman, wingman2).map { it.objectId }
        val chatId = openChat(mapOf("type" to "match", "users" to listOf(single.objectId, me.objectId) + wingmen,
            "singleIds" to listOf(single.objectId, me.objectId), "wingmanIds" to wingmen,
            "initiatorId" to (wingman ?: single).objectId, "recipientId" to me.objectId))
        ParseObject("Matches").apply {
            put("user1", single)
            put("user2", me)
            wingman?.let { put("wingman", it) }
            put("chatId", chatId)
            put("singleIntroduce", wingman == null)
            save()
        }
        closeRequest(request)
        if (wingman == null) notify("match-single", single, me, "You and ${me.firstName} like each other.", "chatId" to chatId)
        else {
            query("WingmanRelations").whereEqualTo("wingman", wingman).whereEqualTo("singleFriend", single).find()
                .forEach { it.put("matches", it.getInt("matches") + 1); it.save() }
            notify("match-single2", single, me, "${me.firstName} likes you too.", "target2" to wingman, "chatId" to chatId)
            notify("match-wingman", wingman, me, "${single.firstName} and ${me.firstName} are a match.", "target2" to single, "chatId" to chatId)
        }
        wingman2?.let { notify("match-wingman", it, single, "${me.firstName} and ${single.firstName} are a match.", "target2" to me, "chatId" to chatId) }
        Unit
    },
    "rejectMatch" to { p, u -> closeRequest(request(p, u.orFail())) },
    "createNudgeNotification" to { p, u ->
        val me = u.orFail()
        val wingman = user(p.string("wingman"))
        val target = user(p.string("single"))
        if (!isWingmanOf(wingman, me)) fail("${wingman.objectId} is not a wingman of ${me.objectId}.")
        notify("nudge", wingman, me, "${me.firstName} would like to meet ${target.firstName}.", "target2" to target)
        Unit
    },
    "removeMatch" to { p, u ->
        val me = u.orFail()
        val match = fetch<ParseObject>("Matches", p.string("matchId"))
        if (listOf("user1", "user2", "wingman").none { match.isUser(it, me) }) fail("${me.objectId} is not in match ${match.objectId}.")
        match.getString("chatId")?.let(::deleteChat)
        match.delete()
    },
)

/**
 * Me asks target to match with single, put forward by wingman (with the other side's wingman2) or
 * by single themself; a chat of me's it is asked from shows the match pending until it is answered.
 */
private fun requestMatch(me: ParseUser, single: ParseUser, target: ParseUser, wingman: ParseUser?, wingman2: ParseUser?, chatId: String?) {
    chatId?.let { chat(it, me) }
    val request = notify("match-request", target, single,
        if (wingman == null) "${single.firstName} would like to meet you." else "${wingman.firstName} thinks you and ${single.firstName} should meet.",
        "wingmanOfProspectiveMatch" to wingman, "wingman2" to wingman2, "singleIntroduce" to (wingman == null), "chatId" to chatId)
    chatId?.let { chats().document(it).update(mapOf("pendingMatch" to request.objectId)) }
}

/** The match request to me (p's user2) from single p's user1. */
private fun request(p: Map<String, Any?>, me: ParseUser): ParseObject {
    if (p["user2"] != me.objectId) fail("Only ${p["user2"]} can answer this match request.")
    return query("Notifications").whereEqualTo("type", "match-request").whereEqualTo("user", me).whereEqualTo("target", user(p.string("user1")))
        .find().firstOrNull() ?: fail("No match request from ${p["user1"]} to ${me.objectId}.")
}

private fun closeRequest(request: ParseObject) {
    request.getString("chatId")?.let { chats().document(it).update(mapOf("pendingMatch" to null)) }
    request.delete()
}
