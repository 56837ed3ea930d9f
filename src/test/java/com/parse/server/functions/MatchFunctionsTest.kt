package com.parse.server.functions

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchFunctionsTest {
    @Before
    fun setUp() = startParse()

    private fun relate(wingman: ParseUser, single: ParseUser) = ParseObject("WingmanRelations").apply {
        put("wingman", wingman)
        put("singleFriend", single)
        put("matches", 0)
        save()
    }

    private fun notification(user: ParseUser, type: String) = rows("Notifications", "user" to user, "type" to type).single()

    @Test
    fun acceptedRequestBecomesAMatchWithItsChatAndUnmatchingRemovesBoth() {
        val single = signUp("firstName" to "Sam")
        val other = signUp("firstName" to "Cora")
        val wingman = signUp("firstName" to "Will")
        val relation = relate(wingman, single)
        call<Any?>("createPendingMatch", "single" to single.objectId, "target" to other.objectId)

        signIn(other)
        val request = notification(other, "match-request")
        assertEquals(single.objectId, request.getParseUser("target")!!.objectId)
        assertEquals(wingman.objectId, request.getParseUser("wingmanOfProspectiveMatch")!!.objectId)
        call<Any?>("createMatch", "user1" to single.objectId, "user2" to other.objectId)

        val match = rows("Matches", "user2" to other).single()
        assertEquals(listOf(single.objectId, wingman.objectId), listOf("user1", "wingman").map { match.getParseUser(it)!!.objectId })
        val chat = chats().whereArrayContains("users", wingman.objectId).get().result.single()
        assertEquals(match.getString("chatId"), chat.id)
        assertEquals("match" to listOf(single.objectId, other.objectId, wingman.objectId), chat.getString("type") to chat["users"])
        assertEquals(other.objectId, notification(single, "match-single2").getParseUser("target")!!.objectId)
        assertEquals(single.objectId, notification(wingman, "match-wingman").getParseUser("target2")!!.objectId)
        assertEquals(1, relation.fetch<ParseObject>().getInt("matches"))
        assertTrue(rows("Notifications", "user" to other, "type" to "match-request").isEmpty())

        call<Any?>("removeMatch", "matchId" to match.objectId)
        assertTrue(rows("Matches", "user2" to other).isEmpty() && chats().whereArrayContains("users", other.objectId).get().result.none())
    }

    @Test
    fun rejectedRequestCannotBeAcceptedAfter() {
        val other = signUp()
        val single = signUp()
        call<Any?>("introduceSingle", "single" to other.objectId)
        assertTrue(notification(other, "match-request").getBoolean("singleIntroduce"))

        signIn(other)
        call<Any?>("rejectMatch", "user1" to single.objectId, "user2" to other.objectId)

        assertTrue(rows("Notifications", "user" to other, "type" to "match-request").isEmpty())
        assertEquals(ParseException.SCRIPT_ERROR, failure("createMatch", "user1" to single.objectId, "user2" to other.objectId).code)
    }

    @Test
    fun singleNudgesOnlyTheirOwnWingman() {
        val wingman = signUp()
        val stranger = signUp()
        val target = signUp()
        val single = signUp()
        relate(wingman, single)
        call<Any?>("createNudgeNotification", "wingman" to wingman.objectId, "single" to target.objectId)

        assertEquals(target.objectId, notification(wingman, "nudge").getParseUser("target2")!!.objectId)
        assertEquals(ParseException.SCRIPT_ERROR, failure("createNudgeNotification", "wingman" to stranger.objectId, "single" to target.objectId).code)
    }
}
