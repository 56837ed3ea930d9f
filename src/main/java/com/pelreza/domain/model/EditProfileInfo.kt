package com.pelreza.domain.model

/**
 * Groups the fields of the profile editing screen.
 */
data class EditProfileInfo(
    val photos: List<EditProfilePhoto>,
    val name: String,
    val age: Int,
    val gender: Gender,
    val interest: Interest,
    val occupation: String,
    val location: String,
    val bio: String,
    val uploader: String,
)
