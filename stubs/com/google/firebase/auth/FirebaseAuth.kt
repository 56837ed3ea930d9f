/*
 * Stand-in for Firebase Auth (not served here), a plain sign-in service in the app's process:
 * phone verification "sends" its code to the log (tag FirebaseAuthSms, an SMS stand-in) and
 * accepts only that code; a phone number is one user, with the same uid on every sign-in; ID
 * tokens come from IssuedTokens, which the Parse backend stand-in checks.
 */
package com.google.firebase.auth

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID
import kotlin.random.Random

class FirebaseAuth private constructor() {

    /**
     * Kept in memory only, so every process starts signed out; Firebase Auth keeps the signed-in
     * user across restarts.
     */
    var currentUser: FirebaseUser? = null
        private set

    /** Verification id to the phone number and the code sent to it. */
    private val sentCodes = mutableMapOf<String, Pair<String, String>>()

    /** Phone number to the uid of its user. */
    private val uids = mutableMapOf<String, String>()

    fun signOut() {
        currentUser = null
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val phoneNumber = verifiedPhoneNumber(credential) ?: return invalidCode()
        return Tasks.forResult(AuthResult(FirebaseUser(uids.getOrPut(phoneNumber) { newUid() }, phoneNumber).also { currentUser = it }))
    }

    /** Custom tokens are made by a backend holding a service-account key; none makes one here. */
    fun signInWithCustomToken(token: String): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token is not valid."))

    /** Sends a new 6-digit code to phoneNumber; returns its verification id. */
    internal fun sendCode(phoneNumber: String): String {
        val code = "%06d".format(Random.nextInt(1_000_000))
        Log.i("FirebaseAuthSms", "SMS to $phoneNumber: $code is your verification code.")
        return UUID.randomUUID().toString().also { sentCodes[it] = phoneNumber to code }
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        val phoneNumber = verifiedPhoneNumber(credential) ?: return invalidCode()
        if (user.phoneNumber != null) return Tasks.forException(
            FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
        )
        if (uids.getOrPut(phoneNumber) { user.uid } != user.uid) return Tasks.forException(
            FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")
        )
        user.phoneNumber = phoneNumber
        return Tasks.forResult(AuthResult(user))
    }

    /** The phone number that the credential's code was sent to, if it is that code (which is then used up). */
    private fun verifiedPhoneNumber(credential: AuthCredential): String? {
        val phoneCredential = credential as? PhoneAuthCredential ?: return null
        // Codes never expire here; Firebase rejects an expired code with ERROR_SESSION_EXPIRED.
        val (phoneNumber, code) = sentCodes[phoneCredential.verificationId] ?: return null
        return phoneNumber.takeIf { code == phoneCredential.smsCode }?.also { sentCodes.remove(phoneCredential.verificationId) }
    }

    private fun invalidCode(): Task<AuthResult> = Tasks.forException(
        FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used to create the phone auth credential is invalid.")
    )

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val uid: String, phoneNumber: String?) {

    var phoneNumber = phoneNumber
        internal set

    /**
     * forceRefresh is ignored here. Every call issues a new token, which replaces the previous one
     * in IssuedTokens; Firebase reuses its cached token until it expires unless a refresh is
     * forced.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(IssuedTokens.issue(uid)))

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.getInstance().link(this, credential)
}

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)

abstract class AuthCredential

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?) : AuthCredential()

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
