/*
 * Runs ParseApiRelations against the in-process Parse server. Rows are written directly with row,
 * then the API is called through call, which idles the main looper. Each logIn makes that user
 * current, so the last user logged in is the viewer. The first test matches invites on the
 * viewer's country code and phone number. The second splits the live team by which side of each
 * relation the viewer is on.
 */
package com.pelreza.data.api.parse

import com.pelreza.data.ParseBackend
import com.pelreza.data.ParseBackend.call
import com.pelreza.data.ParseBackend.logIn
import com.pelreza.data.ParseBackend.row
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.toInviteInfo
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParseApiRelationsTest {
    private val relations = ParseApiRelations(UserPreferences(RuntimeEnvironment.getApplication()))

    @Before
    fun setUp() = ParseBackend.init()

    @Test
    fun invitesAreFoundByMyPhoneNumberAndShownAsFromTheirSender() {
        val jim = logIn("jim-invite", "firstName" to "Jim")
        val kate = logIn("kate-invite", "firstName" to "Kate", "countryCode" to 44, "phoneNumber" to "7700900222")
        // This row uses the same country code and number as kate, so it is the invite found for
        // her.
        row("PendingUsers", "wingman" to jim, "countryCode" to 44, "phoneNumber" to "7700900222", "singleName" to "Katie",
            "wingmanSays" to "A star", "knownTime" to 5)
        // A row with a different number; single() below fails if it is returned as well.
        row("PendingWingmans", "countryCode" to 44, "phoneNumber" to "7700900999", "wingmanName" to "Other")

        val invite = call { relations.getOutstandingInvites() }.single()
        val info = invite.toInviteInfo(kate.toUser())

        assertEquals(Invite.Type.Wingman, info.inviteType)
        assertEquals(jim.objectId, info.wingmanId)
        assertEquals("Jim", info.inviterName)
        // inviteeName comes from the row's singleName, not from the user's firstName.
        assertEquals("Katie", info.inviteeName)
        assertEquals("A star" to 5, info.wingmanSays to info.knownTime)
    }

    @Test
    fun liveTeamPutsMyWingmenAndMySingleFriendsApartWithTheirPendingInvites() {
        val jim = logIn("jim-team", "firstName" to "Jim")
        val kate = logIn("kate-team", "firstName" to "Kate")
        // Logged in last, so this user is the viewer for every relation below.
        val me = logIn("me-team", "firstName" to "Me")
        // The viewer is the single and jim the wingman, so jim appears as an active wingman.
        row("WingmanRelations", "singleFriend" to me, "wingman" to jim)
        // The viewer is the wingman here, so kate appears as an active single friend.
        row("WingmanRelations", "singleFriend" to kate, "wingman" to me)
        row("PendingWingmans", "firstUser" to me, "singleFriend" to me, "wingmanName" to "Ann", "countryCode" to 44, "phoneNumber" to "1")
        // A pending row with the viewer as wingman becomes a pending single friend whose
        // wingmanInvite is true.
        row("PendingUsers", "wingman" to me, "singleName" to "Bob", "countryCode" to 44, "phoneNumber" to "2")

        // first() takes only the flow's first emission, which already holds all four groups.
        val team = call { relations.getLiveTeam().first() }

        assertEquals(listOf("Jim"), team.activeWingman.map { it.wingman.firstName })
        assertEquals(listOf("Ann"), team.pendingWingmen.map { it.name })
        assertEquals(listOf("Kate"), team.activeSingleFriends.map { it.singleFriend.firstName })
        assertEquals(listOf("Bob"), team.pendingSingleFriends.map { it.name })
        assertEquals(listOf(true), team.pendingSingleFriends.map(Relation::wingmanInvite))
    }
}
