/*
 * Robolectric tests that write users and rows through ParseBackend, then run them through the
 * parse mappers and the notifications API and check the domain objects that come out. setUp
 * initialises the backend before each test. Each test then creates data with logIn and row and
 * runs API calls through call. The assertions cover trimming, defaults for absent fields, dropping
 * incomplete photos, and the filtering and ordering of notifications.
 */
package com.pelreza.data.api.parse

import com.pelreza.data.ParseBackend
import com.pelreza.data.ParseBackend.call
import com.pelreza.data.ParseBackend.logIn
import com.pelreza.data.ParseBackend.row
import com.pelreza.data.api.ImageDownloader
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.UserStates
import com.pelreza.domain.model.notifications.NotificationType
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParseObjectsTest {
    @Before
    fun setUp() = ParseBackend.init()

    @Test
    fun parseUserBecomesAUserWithItsSettingsStatesAndPhotos() {
        // Photo c has neither index nor photoUrl, and a and b are listed out of index order, so
        // this one user checks both dropping and ordering.
        val user = logIn("map-user", "firstName" to " Ann ", "limitSearchDistance" to true, "searchMaxAge" to 1001,
            "single" to true, "pendingWingman" to true, "photos" to hashMapOf(
                "a" to hashMapOf("index" to 1, "photoId" to "p2", "photoUrl" to "https://img/2"),
                "b" to hashMapOf("index" to 0, "photoId" to "p1", "photoUrl" to "https://img/1"),
                "c" to hashMapOf("photoId" to "p3")))

        val mapped = user.toUser()

        assertEquals("Ann", mapped.firstName)
        // limitSearchDistance true is expected to become moreResults false, and searchMaxAge 1001
        // a maxAge of 61.
        assertEquals(false to 61, mapped.settings.moreResults to mapped.settings.maxAge)
        assertEquals(UserStates(true, false, false, false, false, true), mapped.states)
        assertEquals(setOf("p1", "p2"), mapped.photos.map { it.id }.toSet())
        // The main photo is p1, the one at index 0, even though it is listed after p2.
        assertEquals("https://img/1", mapped.photo?.photo)
    }

    @Test
    fun aPendingInviteWhoseSingleIsGoneAndThatHasNoNumberIsStillBuilt() {
        val jim = logIn("jim-pending", "firstName" to "Jim")
        val invite = row("PendingUsers", "wingman" to jim, "singleName" to "Kate")

        // The row has no countryCode or phoneNumber, so the relation must fall back to 0 and an
        // empty string.
        val relation = invite.toPendingRelation(true) as Relation.PendingRelation

        assertEquals(listOf("Kate", 0, ""), listOf(relation.name, relation.countryCode, relation.phoneNumber))
    }

    @Test
    fun pendingNotificationsOfAKnownTypeComeMostUrgentFirst() {
        val jim = logIn("jim-notify", "firstName" to "Jim")
        val me = logIn("me-notify", "firstName" to "Me")
        // Of these four rows, the unknown type and the one no longer pending must both be left
        // out.
        row("Notifications", "user" to me, "target" to jim, "type" to "match-request", "message" to "likes", "pending" to true)
        row("Notifications", "user" to me, "target" to jim, "type" to "nudge", "message" to "nudges", "pending" to true)
        row("Notifications", "user" to me, "target" to jim, "type" to "retired-type", "message" to "old", "pending" to true)
        row("Notifications", "user" to me, "target" to jim, "type" to "nudge", "message" to "seen", "pending" to false)
        val notifications = ParseApiNotifications(ParseApiUser(ImageDownloader(OkHttpClient()), RuntimeEnvironment.getApplication()))

        val pending = call { notifications.getPendingNotifications() }

        // NUDGE comes first although its row was written after the match-request row.
        assertEquals(listOf(NotificationType.NUDGE, NotificationType.MATCH_REQUEST), pending.map { it.type })
        assertEquals(listOf("Jim", "Jim"), pending.map { it.target.firstName })
        assertEquals(me.objectId, pending.first().me.id)
    }
}
