package com.parse.server.functions

import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.parse.toUser
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.toSingleUser
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedFunctionsTest {
    @Before
    fun setUp() = ParseBackend.init()

    private fun single(gender: String, interest: String, vararg fields: Pair<String, Any?>) =
        signUp("single" to true, "gender" to gender, "interestedIn" to interest, *fields)

    private fun pass(single: ParseUser, friend: ParseUser, action: String) =
        call<Any?>("passFeed", "single" to single.objectId, "singleFriend" to friend.objectId, "action" to action, "os" to "android", "pending" to false)

    @Test
    fun feedHoldsTheSinglesWhoFitBothWaysAndShowInFeedsTheBoostedFirst() {
        val active = single("male", "women", "lastLogin" to Date())
        val boosted = single("male", "both", "boosted" to true)
        val left = listOf(single("male", "men"), single("female", "men"), single("male", "women", "includeInFeed" to false),
            signUp("gender" to "male", "interestedIn" to "women"))
        val skipped = single("male", "women")
        val mine = (left + active + boosted + skipped).map { it.objectId }

        signUp("gender" to "female", "interestedIn" to "men")
        val feed = app { matches.getSingleFeed(listOf(skipped.objectId)) }.map { it.id }

        assertEquals(listOf(boosted.objectId, active.objectId), feed.filter { it in mine })
    }

    @Test
    fun passedProfilesLeaveTheFeedComeBackForAnotherLookAndWithAReset() {
        val liked = single("male", "women")
        val passed = single("male", "women")
        val me = single("female", "men")
        signUp()
        pass(liked, me, "accept")
        pass(passed, me, "reject")

        val feed = app { matches.getWingmanFeed(emptyList(), me.toUser().toSingleUser()) }.map { it.id }
        assertTrue(liked.objectId !in feed && passed.objectId !in feed)
        assertEquals(listOf(passed.objectId), app { matches.getLast30(me.objectId) }.map { it.id })

        app { relations.resetFeed(me.objectId) }
        signIn(me)
        assertTrue(app { matches.getSingleFeed(emptyList()) }.map { it.id }.containsAll(listOf(liked.objectId, passed.objectId)))
    }

    @Test
    fun wingmanAloneFeedFitsTheFriendTheyDescribe() {
        val fits = single("female", "men")
        val fitsOneWay = single("female", "women")
        val wingman = signUp()
        val feed = app { matches.getWingmanAloneFeed(emptyList(), Gender.MALE, Interest.WOMEN, wingman.objectId) }.map { it.id }

        assertTrue(fits.objectId in feed && fitsOneWay.objectId !in feed)
    }
}
