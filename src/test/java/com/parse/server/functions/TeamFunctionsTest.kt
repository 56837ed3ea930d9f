package com.parse.server.functions

import com.pelreza.data.ParseBackend
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.SingleInviteInfo
import com.pelreza.domain.model.notifications.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamFunctionsTest {
    @Before
    fun setUp() = ParseBackend.init()

    private fun pending() = app { notifications.getPendingNotifications() }.map { it.type to it.target.id }

    @Test
    fun singleAcceptsAWingmansInviteToTheirPhoneAndGetsTheirWordsOnTheProfile() {
        val phone = phone()
        val single = signUp("firstName" to "Ann", "phoneNumber" to phone, "countryCode" to 44)
        val wingman = signUp("firstName" to "Bob")
        app { relations.inviteSingle(InviteInfo(phone, 44, "Annie", true), SingleInviteInfo("Friend", 5, "Kind and funny", "School", Interest.MEN, Gender.FEMALE)) }
        assertTrue(app { users.getUser() }.states.isPendingWingman)

        signIn(single)
        val invite = app { relations.getOutstandingInvites() }.single()
        assertEquals(listOf(NotificationType.WINGMAN_INVITE to wingman.objectId), pending())
        app { relations.createWingmanRelation(invite.wingman!!.id, single.objectId, true, invite.knownTime, invite.relationType, invite.wingmanSays) }

        val relation = app { relations.getTeam() }.activeWingman.single()
        val me = app { users.getUser() }
        assertEquals(wingman.objectId to "Kind and funny", relation.wingman.id to me.testimonials.single().wingmanSays)
        assertTrue(me.states.isSingle && app { relations.getOutstandingInvites() }.isEmpty())
        app { relations.likeWingmanSays(relation.id) }
        assertEquals(listOf(single.objectId), app { users.getUser() }.testimonials.single().likedBy)

        signIn(wingman)
        assertEquals(listOf(NotificationType.NEW_SINGLE to single.objectId), pending())
        assertTrue(app { users.getUser() }.states.let { it.isWingman && !it.isPendingWingman })
    }

    @Test
    fun wingmanWhoSignsUpLaterFindsTheInviteByPhoneAndCanTurnItDown() {
        val phone = phone()
        val single = signUp("firstName" to "Cleo")
        app { relations.inviteWingman(InviteInfo(phone, 1, "Dan", true)) }
        assertEquals("Dan", app { relations.getTeam() }.pendingWingmen.single().name)

        signUp("firstName" to "Daniel", "phoneNumber" to phone, "countryCode" to 1)
        assertEquals(single.objectId, app { relations.getOutstandingInvites() }.single().singleFriend!!.id)
        app { relations.wingmanRejectsInvitation(single.objectId) }
        assertTrue(app { relations.getOutstandingInvites() }.isEmpty())

        signIn(single)
        assertEquals("Dan", app { notifications.getPendingNotifications() }.single { it.type == NotificationType.WINGMAN_REJECT_INVITATION }.targetName)
        assertTrue(app { relations.getTeam() }.isEmpty() && !app { users.getUser() }.states.isPendingSingle)
    }

    @Test
    fun onlyTheInvitedAcceptAnInviteAndOnlyTheWingmanRemovesTheirSingle() {
        val phone = phone()
        val single = signUp("phoneNumber" to phone, "countryCode" to 44)
        val wingman = signUp()
        app { relations.inviteSingle(InviteInfo(phone, 44, "Eve", true), SingleInviteInfo("Friend", 2, "Great cook", "Work", Interest.MEN, Gender.FEMALE)) }
        failure { relations.createWingmanRelation(wingman.objectId, signUp().objectId, true, 2, "Friend", "") }
        signIn(single)
        app { relations.createWingmanRelation(wingman.objectId, single.objectId, true, 2, "Friend", "Great cook") }
        val relationId = app { relations.getTeam() }.activeWingman.single().id
        failure { relations.removeSingle(relationId) }

        signIn(wingman)
        app { relations.removeSingle(relationId) }

        assertTrue(app { relations.getTeam() }.isEmpty())
        assertTrue(single.fresh().getMap<Any>("testimonials")!!.isEmpty() && !single.getBoolean("single"))
    }
}
