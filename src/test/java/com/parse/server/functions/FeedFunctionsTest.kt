package com.parse.server.functions

import com.parse.ParseUser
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
    fun setUp() = startParse()

    private fun single(gender: String, interest: String, vararg fields: Pair<String, Any?>) =
        signUp("single" to true, "gender" to gender, "interestedIn" to interest, *fields)

    @Suppress("UNCHECKED_CAST")
    private fun singleFeed(vararg skip: ParseUser) =
        call<HashMap<String, Any>>("getSingleFeedV3", "skipIds" to skip.map { it.objectId }, "weights" to mapOf("age" to 2), "skipFeatured" to false)
            .let { (it["singles"] as List<ParseUser>).map { user -> user.objectId } }

    @Test
    fun feedHoldsTheSinglesWhoFitBothWaysAndShowInFeedsTheBoostedFirst() {
        val active = single("male", "women", "lastLogin" to Date())
        val boosted = single("male", "both", "boosted" to true)
        val left = listOf(single("male", "men"), single("female", "men"), single("male", "women", "includeInFeed" to false),
            signUp("gender" to "male", "interestedIn" to "women"))
        val skipped = single("male", "women")
        val mine = (left + active + boosted + skipped).map { it.objectId }

        signUp("gender" to "female", "interestedIn" to "men")
        val feed = singleFeed(skipped)

        assertEquals(listOf(boosted.objectId, active.objectId), feed.filter { it in mine })
    }

    @Test
    fun passedProfilesLeaveTheFeedComeBackForAnotherLookAndWithAReset() {
        val liked = single("male", "women")
        val passed = single("male", "women")
        val me = single("female", "men")
        val wingman = signUp()
        call<Any?>("passFeed", "single" to liked.objectId, "singleFriend" to me.objectId, "action" to "accept", "pending" to false)
        call<Any?>("passFeed", "single" to passed.objectId, "singleFriend" to me.objectId, "action" to "reject", "pending" to false)

        @Suppress("UNCHECKED_CAST")
        val wingmanFeed = call<HashMap<String, Any>>("getWingmanFeedV3", "skipIds" to emptyList<String>(), "single" to mapOf("id" to me.objectId),
            "skipFeatured" to true)["singles"] as List<ParseUser>
        assertTrue(wingmanFeed.none { it.objectId in listOf(liked.objectId, passed.objectId) })
        assertEquals(listOf(passed.objectId), call<List<ParseUser>>("showLast30V2", "single" to me.objectId).map { it.objectId })

        call<Any?>("resetFeed", "singleId" to me.objectId, "wingmanId" to wingman.objectId)
        signIn(me)
        assertTrue(singleFeed().containsAll(listOf(liked.objectId, passed.objectId)))
    }

    @Test
    fun wingmanAloneFeedFitsTheFriendTheyDescribe() {
        val fits = single("female", "men")
        val fitsOneWay = single("female", "women")
        val feed = call<List<ParseUser>>("getWingmanAloneFeed", "skipIds" to emptyList<String>(), "gender" to "male", "interestedIn" to "women",
            "wingmanId" to signUp().objectId).map { it.objectId }

        assertTrue(fits.objectId in feed && fitsOneWay.objectId !in feed)
    }
}
