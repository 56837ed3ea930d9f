/*
 * Groups the Parse calls around sign-in and sign-out: logging in through the "firebase" auth
 * provider, cloud functions that prepare an account or return a sign-in token, and linking or
 * unlinking the device installation and the current user. Each method is a suspend function that
 * hands a Parse task or cloud call to ParseCoroutines, and the class holds no state of its own.
 */
package com.pelreza.data.api.parse

import com.parse.ParseInstallation
import com.parse.ParseQuery
import com.parse.ParseUser
import org.json.JSONArray
import timber.log.Timber
import javax.inject.Inject

class ParseApiSignUp @Inject constructor() {

    suspend fun saveInstallation() {
        Timber.i("#saveInstallation")
        ParseCoroutines.suspendRun(ParseInstallation.getCurrentInstallation().apply {
            put("GCMSenderId", "YOUR_GCM_SENDER_ID")
            put("channels", JSONArray().apply { put("all") })
            // Stores the current user on the installation, and logout removes this same key.
            put("user", ParseUser.getCurrentUser())
        }.saveInBackground())
    }

    suspend fun debugLogin(id: String): String {
        return mapOf("id" to id, "key" to "YOUR_DEBUG_LOGIN_KEY").let { params ->
                ParseCoroutines.callCloudFunction<String>(
                ParseConstants.GET_SIGN_IN_TOKEN_FOR_USER, params
            )
        }
    }

    suspend fun logout() {
        Timber.d("#logout")
        // A failed logout is only logged, so the installation is still unlinked and the query
        // cache is still cleared.
        try {
            ParseCoroutines.suspendRun(ParseUser.logOutInBackground())
        } catch (e: Exception) {
            Timber.w(e)
        }
        ParseCoroutines.suspendRun(ParseInstallation.getCurrentInstallation().apply {
            remove("user")
        }.saveInBackground())
        ParseQuery.clearAllCachedResults()
    }

    suspend fun prepareForFirebase(
        uid: String,
        phoneNumber: String,
        countryCode: Int
    ) {
        mapOf("uid" to uid, "phoneNumber" to phoneNumber, "countryCode" to countryCode).also { params ->
            ParseCoroutines.callCloudFunction<String>(
                ParseConstants.PARSE_FUNCTION_PREPARE_USER_FOR_FIREBASE,
                params
            )
        }
    }

    suspend fun login(uid: String, token: String) {
        ParseCoroutines.suspendRun(ParseUser.logInWithInBackground("firebase", mapOf("id" to uid, "access_token" to token)))
    }

}
