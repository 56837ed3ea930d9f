package com.parse.server.functions

import com.parse.ParseException
import com.parse.ParseObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamFunctionsTest {
    @Before
    fun setUp() = startParse()

    @Test
    fun singleAcceptsAWingmansInviteToTheirPhoneAndGetsTheirWordsOnTheProfile() {
        val singlePhone = phone()
        val single = signUp("firstName" to "Ann", "phoneNumber" to singlePhone, "countryCode" to 44)
        val wingman = signUp("firstName" to "Bob")
        call<Any?>("inviteSingle", "phoneNumber" to singlePhone, "countryCode" to 44, "contactName" to "Annie", "token" to "t1",
            "relationType" to "Friend", "knownTime" to 5, "wingmanSays" to "Kind and funny", "gender" to "female", "interestedIn" to "men")
        assertTrue(wingman.fresh().getBoolean("pendingWingman"))

        signIn(single)
        val invite = rows("PendingUsers", "countryCode" to 44, "phoneNumber" to singlePhone).single()
        assertEquals(wingman.objectId, invite.getParseUser("wingman")!!.objectId)
        assertEquals(wingman.objectId, rows("Notifications", "user" to single, "type" to "wingman-invite").single().getParseUser("target")!!.objectId)
        call<Any?>("createWingmanRelation", "wingman" to wingman.objectId, "single" to single.objectId, "knownTime" to 5,
            "relationType" to "Friend", "wingmanSays" to "Kind and funny", "wingmanInvite" to true)

        val relation = call<List<ParseObject>>("getWingmanTeam").single()
        assertEquals("WingmanRelations", relation.className)
        assertTrue(rows("PendingUsers", "wingman" to wingman).isEmpty())
        val testimonial = single.fresh().getMap<Map<String, Any?>>("testimonials")!![relation.objectId]!!
        assertEquals("Kind and funny", testimonial["text"])
        assertTrue(single.getBoolean("single") && wingman.fresh().getBoolean("wingman") && !wingman.getBoolean("pendingWingman"))
        assertEquals(1, rows("Notifications", "user" to wingman, "type" to "new-single", "target" to single).size)

        call<Any?>("likeWingmanSays", "wingmanRelationId" to relation.objectId)
        assertEquals(listOf(single.objectId), single.fresh().getMap<Map<String, Any?>>("testimonials")!![relation.objectId]!!["likedBy"])
    }

    @Test
    fun wingmanWhoSignsUpLaterFindsTheInviteByPhoneAndCanTurnItDown() {
        val wingmanPhone = phone()
        val single = signUp("firstName" to "Cleo")
        call<Any?>("inviteWingman", "phoneNumber" to wingmanPhone, "countryCode" to 1, "contactName" to "Dan", "token" to "t2")
        assertTrue(single.fresh().getBoolean("pendingSingle"))

        val wingman = signUp("firstName" to "Daniel", "phoneNumber" to wingmanPhone, "countryCode" to 1)
        assertEquals(single.objectId, rows("PendingWingmans", "countryCode" to 1, "phoneNumber" to wingmanPhone).single().getParseUser("singleFriend")!!.objectId)
        call<Any?>("wingmanRejectsInvitation", "single" to single.objectId, "pending" to true)

        assertTrue(rows("PendingWingmans", "singleFriend" to single).isEmpty())
        assertEquals("Dan", rows("Notifications", "user" to single, "type" to "wingman-reject-invitation").single().getString("targetName"))
        assertTrue(!single.fresh().getBoolean("pendingSingle"))
        assertEquals(ParseException.SCRIPT_ERROR, failure("createWingmanRelation", "wingman" to wingman.objectId, "single" to single.objectId,
            "wingmanInvite" to false).code)
    }

    @Test
    fun wingmanRemovesTheirSingleAndTheTestimonialGoes() {
        val singlePhone = phone()
        val single = signUp("phoneNumber" to singlePhone, "countryCode" to 44)
        val wingman = signUp()
        call<Any?>("inviteSingle", "phoneNumber" to singlePhone, "countryCode" to 44, "contactName" to "Eve")
        signIn(single)
        call<Any?>("createWingmanRelation", "wingman" to wingman.objectId, "single" to single.objectId, "wingmanSays" to "Great cook", "wingmanInvite" to true)
        val relationId = call<List<ParseObject>>("getWingmanTeam").single().objectId
        assertEquals(ParseException.SCRIPT_ERROR, failure("removeSingle", "relationId" to relationId).code)

        signIn(wingman)
        call<Any?>("removeSingle", "relationId" to relationId)

        assertTrue(call<List<ParseObject>>("getSingleTeam").isEmpty())
        assertTrue(single.fresh().getMap<Any>("testimonials")!!.isEmpty() && !single.getBoolean("single"))
    }
}
