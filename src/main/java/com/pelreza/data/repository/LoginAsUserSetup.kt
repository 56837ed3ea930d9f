/*
 * Logs in to Parse with the Firebase uid and a freshly fetched ID token, then fetches the user
 * mode and saves the installation. It calls onResponse last, and each step waits for the one
 * before it.
 */
package com.pelreza.data.repository

import com.google.firebase.auth.FirebaseUser
import com.pelreza.data.api.parse.ParseApiSignUp

internal class LoginAsUserSetup(
    private val signUp: ParseApiSignUp,
    private val firebaseUser: FirebaseUser,
    private val repository: UserRepository,
    private val onResponse: () -> Unit
) {

    suspend operator fun invoke() {
        signUp.login(
            firebaseUser.uid,
            repository.getIdToken(firebaseUser)
        )
        repository.fetchUserMode()
        signUp.saveInstallation()
        onResponse()
    }
}
