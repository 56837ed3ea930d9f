/*
 * Part of the Parse server stand-in (com.parse.server): the app's cloud functions of the invites
 * and the wingman team. An invite is a PendingUsers row (a wingman invited a single) or a
 * PendingWingmans row (a single invited a wingman), found by the invitee's phone number or, once
 * they have an account, by pointer; accepting it makes a WingmanRelations row, and the wingman's
 * words a testimonial on the single's profile. The other side hears of each step by a
 * Notifications row of a type the app handles.
 */
package com.parse.server.functions

import com.parse.ParseObject
import com.parse.ParseUser

internal val teamFunctions = mapOf<String, CloudFunction>(
    "inviteSingle" to { p, u -> invite("PendingUsers", p, u.orFail()) },
    "inviteWingman" to { p, u -> invite("PendingWingmans", p, u.orFail()) },
    "createWingmanRelation" to { p, u ->
        val me = u.orFail()
        val wingman = user(p.string("wingman"))
        val single = user(p.string("single"))
        val byWingman = p["wingmanInvite"] == true
        if (me.objectId != wingman.objectId && me.objectId != single.objectId) fail("Only its wingman or single can accept an invite.")
        invites(wingman, single, byWingman).ifEmpty { fail("No invite between ${wingman.objectId} and ${single.objectId}.") }.forEach { it.delete() }
        val relation = ParseObject("WingmanRelations").apply {
            put("wingman", wingman)
            put("singleFriend", single)
            put("wingmanInvite", byWingman)
            put("matches", 0)
            listOf("knownTime", "relationType", "wingmanSays").forEach { put(it, p[it]) }
            save() // its trigger writes the wingman's words as a testimonial on the single's profile
        }
        if (byWingman) notify("new-single", wingman, single, "${single.firstName} accepted your invite.")
        else notify("single-invite-accepted", single, wingman, "${wingman.firstName} is now your wingman.")
        refreshStates(wingman)
        refreshStates(single)
    },
    "singleRejectsProfile" to { p, u ->
        val me = u.orFail()
        val wingman = user(p.string("wingman"))
        invites(wingman, me, true).ifEmpty { fail("No invite from ${wingman.objectId}.") }.forEach { it.delete() }
        notify("reject-profile", wingman, me, "${me.firstName} declined your invite.", "targetName" to me.firstName)
        refreshStates(wingman)
    },
    "wingmanRejectsInvitation" to { p, u ->
        val me = u.orFail()
        val single = user(p.string("single"))
        val invites = invites(me, single, false).ifEmpty { fail("No invite from ${single.objectId}.") }
        invites.forEach { it.delete() }
        notify("wingman-reject-invitation", single, me, "${me.firstName} declined your invite.",
            "targetName" to (invites.first().getString("wingmanName") ?: me.firstName))
        refreshStates(single)
    },
    "sendReminder" to { p, u ->
        val me = u.orFail()
        val single = user(p.string("single"))
        invites(me, single, true).ifEmpty { fail("No invite to ${single.objectId}.") }
        notify("wingman-invite", single, me, "${me.firstName} is waiting for you to accept their invite.")
        Unit
    },
    "removeSingle" to { p, u -> remove(p.string("relationId"), u.orFail(), "wingman", "PendingUsers") },
    "removeWingman" to { p, u -> remove(p.string("relationId"), u.orFail(), "singleFriend", "PendingWingmans") },
    "likeWingmanSays" to { p, u -> like(p.string("wingmanRelationId"), u.orFail(), true) },
    "unlikeWingmanSays" to { p, u -> like(p.string("wingmanRelationId"), u.orFail(), false) },
    "getWingmanTeam" to { _, u -> team(u.orFail(), "singleFriend", "PendingWingmans") },
    "getSingleTeam" to { _, u -> team(u.orFail(), "wingman", "PendingUsers") },
)

/**
 * Records me's invite (className PendingUsers: me is the wingman; PendingWingmans: the single) of
 * the phone number in p, in place of an earlier one to it, and tells its user if there is one.
 */
private fun invite(className: String, p: Map<String, Any?>, me: ParseUser) {
    val byWingman = className == "PendingUsers"
    val phoneNumber = p.string("phoneNumber")
    val countryCode = (p["countryCode"] as? Number)?.toInt() ?: fail("Missing parameter: countryCode.")
    val invitee = query("_User").whereEqualTo("phoneNumber", phoneNumber).whereEqualTo("countryCode", countryCode).find().firstOrNull()
    val (myKey, inviteeKey) = if (byWingman) "wingman" to "singleFriend" else "singleFriend" to "wingman"
    (query(className).whereEqualTo(myKey, me).whereEqualTo("phoneNumber", phoneNumber).whereEqualTo("countryCode", countryCode)
        .find().firstOrNull() ?: ParseObject(className)).apply {
        put(myKey, me)
        if (!byWingman) put("firstUser", me)
        invitee?.let { put(inviteeKey, it) }
        put("wingmanInvite", byWingman)
        put("phoneNumber", phoneNumber)
        put("countryCode", countryCode)
        put(if (byWingman) "singleName" else "wingmanName", p["contactName"])
        put(if (byWingman) "wingmanName" else "singleName", me.firstName)
        listOf("token", "relationType", "knownTime", "wingmanSays", "howMet", "gender", "interestedIn").forEach { key -> p[key]?.let { put(key, it) } }
        save()
    }
    if (invitee != null) {
        if (byWingman) notify("wingman-invite", invitee, me, "${me.firstName} wants to be your wingman.")
        else notify("single-invite", invitee, me, "${me.firstName} wants you as their wingman.")
    }
    refreshStates(me)
}

/** The open invites between wingman and single, sent by the wingman (byWingman) or by the single. */
private fun invites(wingman: ParseUser, single: ParseUser, byWingman: Boolean): List<ParseObject> {
    val (className, inviter, invitee) = if (byWingman) Triple("PendingUsers", "wingman", single) else Triple("PendingWingmans", "singleFriend", wingman)
    return query(className).whereEqualTo(inviter, if (byWingman) wingman else single).find().filter {
        it.isUser(if (byWingman) "singleFriend" else "wingman", invitee) ||
            it.getString("phoneNumber") == invitee.getString("phoneNumber") && it.getNumber("countryCode")?.toInt() == invitee.getNumber("countryCode")?.toInt()
    }
}

/** Ends the relation, or the invite of class pending, relationId, in which me is the myKey side. */
private fun remove(relationId: String, me: ParseUser, myKey: String, pending: String) {
    val relation = listOf("WingmanRelations", pending).firstNotNullOfOrNull { query(it).whereEqualTo("objectId", relationId).find().firstOrNull() }
    if (relation == null || !relation.isUser(myKey, me)) fail("No relation $relationId of ${me.objectId}.")
    relation.delete()
    listOfNotNull(relation.getParseUser("wingman"), relation.getParseUser("singleFriend")).forEach(::refreshStates)
}

/** Adds me to (liked) or takes me from the likes of the testimonial of the relation relationId. */
@Suppress("UNCHECKED_CAST")
private fun like(relationId: String, me: ParseUser, liked: Boolean) {
    fetch<ParseObject>("WingmanRelations", relationId).getParseUser("singleFriend")!!.editTestimonials {
        val testimonial = (get(relationId) as? Map<String, Any?> ?: fail("No testimonial of relation $relationId.")).toMutableMap()
        val likedBy = (testimonial["likedBy"] as? List<*>).orEmpty() - me.objectId
        testimonial["likedBy"] = if (liked) likedBy + me.objectId else likedBy
        put(relationId, testimonial)
    }
}

/** Me's relations in which me is the myKey side, the most matched first, then me's open invites of class pending. */
private fun team(me: ParseUser, myKey: String, pending: String): List<ParseObject> =
    query("WingmanRelations").whereEqualTo(myKey, me).orderByDescending("matches").find() + query(pending).whereEqualTo(myKey, me).find()

internal fun ParseUser.editTestimonials(edit: MutableMap<String, Any?>.() -> Unit) {
    fetch<ParseUser>()
    put("testimonials", getMap<Any?>("testimonials").orEmpty().toMutableMap().apply(edit))
    save()
}

/**
 * Keeps the single's testimonial of the relation in step with it (after each save and delete): the
 * wingman's words, relation type, known time and latest answer to each this-or-that question about
 * the single, its likes kept; none while the words are blank or once the relation is gone.
 */
internal fun writeTestimonial(relation: ParseObject) {
    val single = query("_User").whereEqualTo("objectId", relation.getParseUser("singleFriend")?.objectId).find().singleOrNull() as ParseUser? ?: return
    val wingman = relation.getParseUser("wingman")!!.fetchIfNeeded()
    val text = relation.getString("wingmanSays")?.takeIf { it.isNotBlank() && query("WingmanRelations").whereEqualTo("objectId", relation.objectId).find().isNotEmpty() }
    val answers = query("BinaryAnswers").whereEqualTo("user", single).whereEqualTo("wingman", wingman).orderByAscending("createdAt").include("question").find()
    single.editTestimonials {
        if (text == null) remove(relation.objectId)
        else put(relation.objectId, mapOf("wingman" to wingman, "wingmanName" to wingman.firstName, "text" to text, "relationId" to relation.objectId,
            "relationType" to relation.getString("relationType"), "knownTime" to relation.get("knownTime"),
            "likedBy" to ((get(relation.objectId) as? Map<*, *>)?.get("likedBy") ?: emptyList<String>()),
            "questions" to answers.associate { answer ->
                val question = answer.getParseObject("question")!!
                question.objectId to mapOf("objectId" to question.objectId, "option1" to question.getString("option1"),
                    "option2" to question.getString("option2"), "answer" to answer.getString("answer"))
            }))
    }
}
