/*
 * Holds a user's gender, interest, city and bio as one immutable value.
 */
package com.pelreza.domain.model

data class UserBasicInfo(
    val gender: Gender,
    val interest: Interest,
    val city: String,
    val bio: String
)
