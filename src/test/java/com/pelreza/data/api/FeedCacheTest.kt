/*
 * Exercises FeedCache against the Robolectric application. A saved feed is read back for a single
 * user, with dev-feed entries placed ahead of it on the first read only. clear empties the feed
 * but keeps the wingman-alone choice unless clearInterest is passed.
 */
package com.pelreza.data.api

import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toSingleUser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedCacheTest {
    private val cache = FeedCache(RuntimeEnvironment.getApplication())
    private val single = User.EMPTY.copy(id = "single").toSingleUser()

    @Test
    fun savedFeedComesBackWithTheDevUsersAheadOfItOnce() {
        val profile = User.EMPTY.copy(id = "a", gender = Gender.FEMALE, birthday = LocalDate.of(1990, 1, 2))
        cache.saveUserFeed(single.id, listOf(profile))
        cache.addToDevFeed(User.EMPTY.copy(id = "dev"))

        // The first read puts the dev user ahead of the saved feed.
        assertEquals(listOf("dev", "a"), cache.getFeedForUser(single).map { it.id })
        val again = cache.getFeedForUser(single)
        // The second read returns only the saved profile, so a read consumes the dev entries.
        assertEquals(listOf("a"), again.map { it.id })
        // Gender and birthday survive the storage round trip.
        assertEquals(Gender.FEMALE, again[0].gender)
        assertEquals(LocalDate.of(1990, 1, 2), again[0].birthday)
    }

    @Test
    fun clearKeepsTheWingmanAloneChoiceUnlessAskedToClearIt() {
        cache.saveUserFeed(single.id, listOf(User.EMPTY.copy(id = "a")))
        cache.saveWingmanAlone(Gender.MALE, Interest.WOMEN)

        cache.clear()
        assertEquals(emptyList<User>(), cache.getFeedForUser(single))
        // A plain clear keeps the stored gender and interest pair.
        assertEquals(Gender.MALE to Interest.WOMEN, cache.getWingmanAloneInfo())

        cache.clear(clearInterest = true)
        // With clearInterest set, both values fall back to UNKNOWN.
        assertEquals(Gender.UNKNOWN to Interest.UNKNOWN, cache.getWingmanAloneInfo())
    }
}
