package com.pelreza.domain.model

/**
 * Maps a stored photo into an editable entry, keeping its index so the edit screen preserves
 * existing order.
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
