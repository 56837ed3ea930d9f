/*
 * Data for editing a profile: photos, personal details and an uploader, plus a mapping from
 * UserPhoto to an editable photo.
 */
package com.pelreza.domain.model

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

/**
 * Copies a UserPhoto field for field, renaming photo to url, video to videoUrl and index to
 * photoIndex.
 */
fun UserPhoto.toEditProfilePhoto(): EditProfilePhoto.Photo {
    return EditProfilePhoto.Photo(
        id = id,
        url = photo,
        videoUrl = video,
        photoIndex = index,
        uploader = uploader,
        blurHash = blurHash
    )
}
