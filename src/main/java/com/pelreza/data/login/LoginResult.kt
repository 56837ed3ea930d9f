/*
 * Models the outcome of a login and maps Parse and Firebase Auth exceptions onto a fixed set of
 * error types. Each Error keeps the original throwable next to its type.
 */
package com.pelreza.data.login

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.ktx.Firebase
import com.parse.ParseException
import com.pelreza.data.api.parse.ParseFunctionException

sealed class LoginResult {
    data class Success(val origin: Origin) : LoginResult() {
        sealed class Origin {
            object Phone : Origin()
            object PhoneRedirectFromFacebook : Origin()
        }
    }

    object Cancelled : LoginResult()

    data class Error(val type: Type, val throwable: Throwable) : LoginResult() {
        sealed class Type {
            object Unknown : Type()
            object Network : Type()
            object TokenExpired : Type()
            object UserAlreadyExists : Type()
            object InvalidCode : Type()
            object UserDisabled : Type()
            object EmailInUse : Type()
            object CredentialInUse : Type()
            object ParseError : Type()
        }
    }

    companion object {
        /**
         * Takes a ParseException directly, or from the cause of a ParseFunctionException. Anything
         * else, including a ParseFunctionException with a different cause, becomes Unknown
         * carrying the original throwable.
         */
        fun mapError(throwable: Throwable): Error {
            val error = when (throwable) {
                is ParseException -> throwable
                is ParseFunctionException -> throwable.cause as? ParseException
                else -> null
            }
            return if (error != null) {
                // This check runs first, so a code-208 error whose message contains
                // CONNECTION_FAILURE still maps to Network. For example, code 100 alone gives
                // Network.
                if (error.code == 100 || error.message?.contains("CONNECTION_FAILURE") == true) {
                    Error(Error.Type.Network, error)
                } else if (error.code == 208) {
                    Error(Error.Type.UserAlreadyExists, error)
                } else if (error.code == ParseException.EMAIL_TAKEN) {
                    Error(Error.Type.EmailInUse, error)
                } else {
                    // Any other Parse code falls back to the generic ParseError type.
                    Error(Error.Type.ParseError, error)
                }
            } else {
                Error(Error.Type.Unknown, throwable)
            }
        }

        fun mapFirebaseError(exception: FirebaseAuthException): Error {
            // Matches on Firebase's string error codes. Any code not listed here becomes Unknown.
            val type = when (exception.errorCode) {
                "ERROR_INVALID_USER_TOKEN",
                "ERROR_USER_TOKEN_EXPIRED" -> Error.Type.TokenExpired

                "ERROR_USER_DISABLED" -> Error.Type.UserDisabled

                "ERROR_CUSTOM_TOKEN_MISMATCH",
                "ERROR_INVALID_VERIFICATION_CODE",
                "ERROR_INVALID_CUSTOM_TOKEN" -> Error.Type.InvalidCode

                "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                "ERROR_CREDENTIAL_ALREADY_IN_USE" -> {
                    // Logged as a side effect each time either of these two codes is mapped, with
                    // the flow tagged as facebook.
                    Firebase.analytics.logEvent(
                        "providerAlreadyLinked",
                        bundleOf("flow" to "facebook")
                    )
                    Error.Type.CredentialInUse
                }

                "ERROR_EMAIL_ALREADY_IN_USE" -> Error.Type.EmailInUse

                else -> Error.Type.Unknown
            }
            // The returned Error always carries the original exception.
            return Error(type, exception)
        }
    }
}
