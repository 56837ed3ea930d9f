/*
 * Runs phone-number sign-in through Firebase Auth and reports results through callbacks instead of
 * return values. sendVerificationRequestFor starts verification. Firebase then calls the callbacks
 * from getCallbacks, which either store the verification ID and resend token or, on automatic
 * verification, go straight to loginPhone. manuallyVerifyNumber turns a typed code plus the stored
 * ID into a credential for the same loginPhone path. Being a singleton, one instance keeps this
 * state between calls, so onCodeSent must have run before manual verification can succeed.
 */
package com.pelreza.data.login

import android.app.Activity
import android.content.Intent
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseLogin @Inject constructor() {

    /**
     * Set by onCodeSent and cleared by onVerificationFailed. manuallyVerifyNumber needs it to
     * build a credential.
     */
    private var verificationId: String? = null

    /**
     * Passed back on the next sendVerificationRequestFor so that request reuses the earlier token.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * When this is non-null after a fresh phone sign-in, loginPhone links it to the new user and
     * clears it only if the link succeeds.
     */
    private var facebookCredentialToLink: AuthCredential? = null

    fun logout() {
        Firebase.auth.signOut()
    }

    /**
     * From here onSuccess only ever receives a non-null Success, because this path reaches the
     * caller only through loginPhone.
     */
    fun manuallyVerifyNumber(
        code: String,
        onSuccess: (LoginResult.Success?) -> Unit,
        onError: (LoginResult.Error) -> Unit
    ) {
        // Copies the mutable field into a local so the null check and the later use see the same
        // value.
        val verificationId = this@FirebaseLogin.verificationId
        // Either no code has been sent yet, or verification has failed since. This is reported as
        // InvalidCode without calling Firebase.
        if (verificationId == null) {
            onError.invoke(
                LoginResult.Error(
                    type = LoginResult.Error.Type.InvalidCode,
                    throwable = NullPointerException("verificationId is null")
                )
            )
        } else {
            val credential = PhoneAuthProvider.getCredential(verificationId, code)
            loginPhone(credential, onSuccess, onError)
        }
    }

    private fun loginPhone(
        phoneAuthCredential: AuthCredential,
        onSuccess: (LoginResult.Success?) -> Unit,
        onError: (LoginResult.Error) -> Unit,
    ) {
        // With a signed-in user, the phone credential is linked to that user. Otherwise the method
        // signs in with it.
        if (Firebase.auth.currentUser != null) {
            Firebase.auth.currentUser!!
                .linkWithCredential(phoneAuthCredential)
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        Firebase.analytics.logEvent("fbLoginAutoContinueToPhoneVerification", null)
                        onSuccess(LoginResult.Success(LoginResult.Success.Origin.PhoneRedirectFromFacebook))
                    } else {
                        val exception = it.exception
                        // An already-linked phone is detected by its message text and treated as
                        // an ordinary Phone success, not an error.
                        if (exception is FirebaseException && exception.message?.contains("User has already been linked") == true) {
                            onSuccess(LoginResult.Success(LoginResult.Success.Origin.Phone))
                        } else if (exception is FirebaseAuthException) {
                            val error = LoginResult.mapFirebaseError(exception)
                            onError(error)
                        } else if (exception != null) {
                            onError(LoginResult.Error(LoginResult.Error.Type.Unknown, exception))
                        }
                    }
                }
        } else {
            Firebase.auth.signInWithCredential(phoneAuthCredential).addOnCompleteListener {
                if (it.isSuccessful) {
                    // A stored Facebook credential is linked to the user who just signed in, and
                    // success is reported only after that link finishes.
                    if (facebookCredentialToLink != null) {
                        Firebase.auth
                            .currentUser!!
                            .linkWithCredential(facebookCredentialToLink!!)
                            .addOnCompleteListener { linkResult ->
                                if (linkResult.isSuccessful) {
                                    // Cleared only after a successful link, so a failed link
                                    // leaves the credential in place for a later attempt.
                                    facebookCredentialToLink = null
                                    onSuccess(LoginResult.Success(LoginResult.Success.Origin.PhoneRedirectFromFacebook))
                                } else {
                                    val exception = linkResult.exception
                                    // Exceptions that are not FirebaseAuthException are reported
                                    // as Unknown.
                                    if (exception is FirebaseAuthException) {
                                        onError(LoginResult.mapFirebaseError(exception))
                                    } else if (exception != null) {
                                        onError(LoginResult.Error(LoginResult.Error.Type.Unknown, exception))
                                    }
                                }
                            }
                    } else {
                        onSuccess(LoginResult.Success(LoginResult.Success.Origin.Phone))
                    }
                } else {
                    val exception = it.exception
                    if (exception is FirebaseAuthException) {
                        onError(LoginResult.mapFirebaseError(exception))
                    } else if (exception != null) {
                        onError(LoginResult.Error(LoginResult.Error.Type.Unknown, exception))
                    }
                }
            }
        }
    }

    /**
     * Starts sending the SMS code to phoneNumber, with the activity handed to Firebase for the
     * flow. Results arrive later through the callbacks, not on return.
     */
    fun sendVerificationRequestFor(
        activity: Activity,
        onSuccess: (LoginResult.Success?) -> Unit,
        onError: (LoginResult.Error) -> Unit,
        onCodeAutoReceived: (String?) -> Unit,
        phoneNumber: String
    ) {
        val options: PhoneAuthOptions.Builder = PhoneAuthOptions.newBuilder(Firebase.auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(0L, TimeUnit.SECONDS)
            .setActivity(activity)
        // A token exists only after an earlier onCodeSent, so the first request goes out without
        // one.
        resendToken?.let {
            options.setForceResendingToken(it)
        }

        PhoneAuthProvider.verifyPhoneNumber(
            options.setCallbacks(getCallbacks(onSuccess, onError, onCodeAutoReceived)).build()
        )
    }

    private fun getCallbacks(
        onSuccess: (LoginResult.Success?) -> Unit,
        onError: (LoginResult.Error) -> Unit,
        onCodeAutoReceived: (String?) -> Unit,
    ): OnVerificationStateChangedCallbacks {
        return object : OnVerificationStateChangedCallbacks() {
            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                // Save verification ID and resending_validation token so we can use them later
                this@FirebaseLogin.verificationId = verificationId
                this@FirebaseLogin.resendToken = token
                // Null signals only that the code was sent. Nobody is signed in yet.
                onSuccess.invoke(null)
            }

            /**
             * Passes the auto-read SMS code, which may be null, to the caller. It then signs in
             * with the credential without waiting for manual entry.
             */
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                onCodeAutoReceived(credential.smsCode)
                loginPhone(credential, onSuccess, onError)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                // Clearing the ID makes a later manuallyVerifyNumber fail with InvalidCode until a
                // new code is sent.
                verificationId = null

                if (e is FirebaseAuthException) {
                    val error = LoginResult.mapFirebaseError(e)
                    onError(error)
                } else {
                    onError(LoginResult.Error(LoginResult.Error.Type.Unknown, e))
                }
            }
        }
    }

    /**
     * Ignores all its arguments and always returns true.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        true
}
