/*
 * Holds a user's photo URI, first name, email and an age that may be absent.
 */
package com.pelreza.domain.model

data class UserMandatoryInfo(
    val userPhotoUri: String,
    val firstName: String,
    val age: Int?,
    val email: String
)
