package com.parse.server.functions

import com.parse.ParseObject
import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.domain.model.notifications.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchFunctionsTest {
    @Before
    fun setUp() = ParseBackend.init()

    private fun relate(wingman: ParseUser, single: ParseUser) = ParseObject("WingmanRelations").apply {
        put("wingman", wingman)
        put("singleFriend", single)
        put("matches", 0)
        save()
    }

    private fun pending(user: ParseUser) = signIn(user).let { app { notifications.getPendingNotifications() } }

    @Test
    fun acceptedRequestBecomesAMatchWithItsChatAndUnmatchingRemovesBoth() {
        val single = signUp("firstName" to "Sam")
        val other = signUp("firstName" to "Cora")
        val wingman = signUp("firstName" to "Will")
        val relation = relate(wingman, single)
        app { matches.createPendingMatch(single.objectId, other.objectId, null, null) }

        val request = pending(other).single()
        assertEquals(listOf(NotificationType.MATCH_REQUEST, single.objectId, wingman.objectId, false),
            listOf(request.type, request.target.id, request.wingmanOfProspectiveMatch?.id, request.singleIntroduce))
        app { matches.createMatch(single.objectId) }
        assertTrue(app { notifications.getPendingNotifications() }.isEmpty())

        assertEquals(NotificationType.MATCH_SINGLE2 to other.objectId, pending(single).single().let { it.type to it.target.id })
        val wingmanNotification = pending(wingman).single()
        assertEquals(NotificationType.MATCH_WINGMAN to single.objectId, wingmanNotification.type to wingmanNotification.target2?.id)
        val match = app { matches.getMatchesByChats(emptyList()) }.single()
        assertEquals(listOf(single.objectId, other.objectId, wingmanNotification.chatId), listOf(match.user1.id, match.user2.id, match.chatId))
        val chat = chats().whereArrayContains("users", other.objectId).get().result.single()
        assertEquals("match" to listOf(single.objectId, other.objectId, wingman.objectId), chat.getString("type") to chat["users"])
        assertEquals(1, relation.fetch<ParseObject>().getInt("matches"))

        app { matches.removeMatch(match.id) }
        assertTrue(app { matches.getMatchesByChats(emptyList()) }.isEmpty() && chats().whereArrayContains("users", other.objectId).get().result.none())
    }

    @Test
    fun rejectedRequestCannotBeAcceptedAfter() {
        val other = signUp()
        val single = signUp()
        app { matches.introduceSingle(other.objectId) }
        assertEquals(true, pending(other).single().singleIntroduce)

        app { matches.rejectMatch(single.objectId) }

        assertTrue(app { notifications.getPendingNotifications() }.isEmpty())
        failure { matches.createMatch(single.objectId) }
    }

    @Test
    fun singleNudgesOnlyTheirOwnWingman() {
        val wingman = signUp()
        val stranger = signUp()
        val target = signUp()
        val single = signUp()
        relate(wingman, single)
        app { matches.createNudge(wingman.objectId, target.objectId) }
        failure { matches.createNudge(stranger.objectId, target.objectId) }

        assertEquals(NotificationType.NUDGE to target.objectId, pending(wingman).single().let { it.type to it.target2?.id })
    }
}
