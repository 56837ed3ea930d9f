package com.parse.server.functions

import com.google.firebase.auth.IssuedTokens
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.parse.ParseApiSignUp
import com.pelreza.domain.model.notifications.NotificationType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountFunctionsTest {
    @Before
    fun setUp() = ParseBackend.init()

    private fun relate(wingman: ParseUser, single: ParseUser) = ParseObject("WingmanRelations").apply {
        put("wingman", wingman)
        put("singleFriend", single)
        save()
    }

    @Test
    fun deletedAccountLeavesNothingBehindAndNoOneElsesCanBeDeleted() {
        val target = signUp()
        val wingman = signUp()
        val single = signUp("single" to true)
        val relation = relate(wingman, single)
        single.apply { put("testimonials", mapOf(relation.objectId to mapOf("text" to "Lovely"))) }.save()
        app { matches.createNudge(wingman.objectId, target.objectId) }
        assertThrows(ParseException::class.java) { call<String>("deleteAccount", "userId" to wingman.objectId) }

        signIn(wingman)
        app { users.deleteAccount() }
        ParseUser.logOutInBackground().waitForCompletion()

        assertTrue(rows("WingmanRelations", "singleFriend" to single).isEmpty() && rows("Notifications", "user" to wingman).isEmpty())
        assertTrue(single.fresh().getMap<Any>("testimonials")!!.isEmpty() && !single.getBoolean("single"))
        assertEquals(ParseException.OBJECT_NOT_FOUND, (runCatching { wingman.fresh() }.exceptionOrNull() as ParseException).code)
    }

    @Test
    fun photoAWingmanAddsGoesOnTheSinglesProfileAndTheSingleIsTold() {
        val single = signUp()
        val wingman = signUp()
        relate(wingman, single)
        val file = ParseFile(File.createTempFile("photo", ".jpg").apply { writeText("jpeg") }).apply { saveInBackground().waitForCompletion() }
        val photo = ParseObject("UserPhotos").apply { put("photo", file); put("user", single); put("index", 2); save() }
        call<String>("wingmanAddedPhotoOfSingle", "photoIds" to emptyList<String>(), "singleId" to single.objectId, "isVideo" to false)

        signIn(single)
        assertEquals(listOf(photo.objectId to file.url, 2 to wingman.objectId), app { users.getUser() }.photos.single().let { listOf(it.id to it.photo, it.index to it.uploader) })
        assertEquals(NotificationType.WINGMAN_ADDED_PHOTO_OF_SINGLE, app { notifications.getPendingNotifications() }.single().type)
    }

    @Test
    fun phoneNumbersAccountIsLinkedToItsFirebaseUserButNoKeyIsMadeToSignInAsAnother() {
        val phone = phone()
        val account = ParseObject.create("_User").apply { put("phoneNumber", phone); put("countryCode", 44); save() }
        app { ParseApiSignUp().prepareForFirebase("uid-$phone", phone, 44) }
        app { ParseApiSignUp().login("uid-$phone", IssuedTokens.issue("uid-$phone")) }

        assertEquals(account.objectId, ParseUser.getCurrentUser().objectId)
        failure { ParseApiSignUp().debugLogin(account.objectId) }
    }
}
