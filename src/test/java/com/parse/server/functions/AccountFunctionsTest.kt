package com.parse.server.functions

import com.google.firebase.auth.IssuedTokens
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountFunctionsTest {
    @Before
    fun setUp() = startParse()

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
        call<Any?>("createNudgeNotification", "wingman" to wingman.objectId, "single" to target.objectId)
        assertEquals(ParseException.SCRIPT_ERROR, failure("deleteAccount", "userId" to wingman.objectId).code)

        signIn(wingman)
        call<Any?>("deleteAccount", "userId" to wingman.objectId)

        assertTrue(rows("WingmanRelations", "singleFriend" to single).isEmpty() && rows("Notifications", "user" to wingman).isEmpty())
        assertTrue(single.fresh().getMap<Any>("testimonials")!!.isEmpty() && !single.getBoolean("single"))
        assertEquals(ParseException.OBJECT_NOT_FOUND, (runCatching { wingman.fresh() }.exceptionOrNull() as ParseException).code)
        ParseUser.logOutInBackground().waitForCompletion()
    }

    @Test
    fun photoAWingmanAddsGoesOnTheSinglesProfileAndTheSingleIsTold() {
        val single = signUp()
        val wingman = signUp()
        relate(wingman, single)
        val file = ParseFile(File.createTempFile("photo", ".jpg").apply { writeText("jpeg") }).apply { saveInBackground().waitForCompletion() }
        val photo = ParseObject("UserPhotos").apply { put("photo", file); put("user", single); put("index", 2); save() }
        call<String>("wingmanAddedPhotoOfSingle", "photoIds" to emptyList<String>(), "singleId" to single.objectId, "isVideo" to false)

        val entry = single.fresh().getMap<Map<String, Any?>>("photos")!![photo.objectId]!!
        assertEquals(listOf(file.url, 2, wingman.objectId), listOf(entry["photoUrl"], entry["index"], entry["uploader"]))
        assertEquals(1, rows("Notifications", "user" to single, "type" to "wingman-added-photo-of-single", "target" to wingman).size)
    }

    @Test
    fun phoneNumbersAccountIsLinkedToItsFirebaseUserButNoKeyIsMadeToSignInAsAnother() {
        val phone = phone()
        val account = ParseObject.create("_User").apply { put("phoneNumber", phone); put("countryCode", 44); save() }
        call<String>("prepareUserForFirebase", "uid" to "uid-$phone", "phoneNumber" to phone, "countryCode" to 44)
        val token = IssuedTokens.issue("uid-$phone")

        assertEquals(account.objectId, ParseUser.logInWithInBackground("firebase", mapOf("id" to "uid-$phone", "access_token" to token))
            .apply { waitForCompletion() }.result.objectId)
        assertEquals(ParseException.SCRIPT_ERROR, failure("getSigninTokenForUser", "id" to account.objectId, "key" to "YOUR_DEBUG_LOGIN_KEY").code)
    }
}
