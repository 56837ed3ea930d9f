/*
 * Robolectric tests of UserRepository against the ParseBackend helper. They check how the user
 * mode and user type are worked out from the current user's flags and rows, and where the result
 * is stored. setUp builds a new repository after ParseBackend.init(). The tests read the chosen
 * mode back through UserPreferences on the same application.
 */
package com.pelreza.data.repository

import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.ParseBackend.call
import com.pelreza.data.ParseBackend.logIn
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.UserMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = UserPreferences(app)
    private lateinit var repository: UserRepository

    @Before
    fun setUp() {
        ParseBackend.init()
        repository = ParseBackend.users(app).first
    }

    @Test
    fun modeIsWorkedOutFromTheFlagsOnceAndThenKept() {
        logIn("mode-both", "pendingSingle" to true, "wingmanAlone" to true)
        call { repository.fetchUserMode() }
        assertEquals(UserMode.Both, prefs.initialMode)

        // pendingSingle is cleared and saved, yet the mode must stay Both, because the value
        // already kept in prefs is not worked out again.
        ParseUser.getCurrentUser().apply { put("pendingSingle", false); save() }
        call { repository.fetchUserMode() }
        assertEquals(UserMode.Both, prefs.initialMode)
    }

    @Test
    fun aSingleWithNoWingmenOrOnlyAnInvitedOneIsReportedAsSuch() {
        val me = logIn("type-single")
        prefs.initialMode = UserMode.Single
        assertEquals("single-alone", call { repository.getUserTypeString() })

        // A pending wingman row that names this user as singleFriend changes the answer from
        // single-alone to pending-single.
        ParseBackend.row("PendingWingmans", "firstUser" to me, "singleFriend" to me, "wingmanName" to "Ann", "countryCode" to 44, "phoneNumber" to "1")
        assertEquals("pending-single", call { repository.getUserTypeString() })
    }

    @Test
    fun wingmanWithNoSingleFriendsIsStoredAsWingmanAlone() {
        logIn("mode-wingman")
        call { repository.setInitialMode(UserMode.Wingman) }

        // fetch reloads the user from the backend, so the checks see what setInitialMode saved
        // rather than only local changes.
        val stored = ParseUser.getCurrentUser().fetch<ParseUser>()
        assertEquals(true, stored.getBoolean("wingmanAlone"))
        assertFalse(stored.containsKey("singleAlone"))
    }
}
