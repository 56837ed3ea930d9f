/*
 * Stand-in part of Firebase Auth (not served here): the ID tokens that the Auth stand-in issues,
 * so that the Parse server stand-in can check the `access_token` of a "firebase" log-in.
 */
package com.google.firebase.auth

import java.util.UUID

object IssuedTokens {
    private val tokens = mutableMapOf<String, String>()

    @Synchronized
    fun issue(uid: String): String = UUID.randomUUID().toString().also { tokens[uid] = it }

    @Synchronized
    fun isValid(uid: String, token: String): Boolean = tokens[uid] == token
}
