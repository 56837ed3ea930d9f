/*
 * Models each slot of a profile photo editor as an add placeholder, an already stored photo, or a
 * newly picked local photo. The accessors flatten these three cases, so callers read index and
 * photo or video locations without type checks. The placeholder reports -1 and null.
 */
package com.pelreza.domain.model

import android.net.Uri

sealed class EditProfilePhoto {
    object AddNewPhoto: EditProfilePhoto()

    data class Photo(
        val id: String,
        val url: String,
        val videoUrl: String?,
        val blurHash: String,
        var photoIndex: Int,
        var uploader: String,
    ): EditProfilePhoto()

    data class NewPhoto(
        val uri: Uri,
        val videoUri: Uri?,
        var photoIndex: Int,
    ): EditProfilePhoto()

    fun getIndex(): Int = when(this) {
        is AddNewPhoto -> -1
        is NewPhoto -> photoIndex
        is Photo -> photoIndex
    }

    fun setIndex(value: Int) {
        // The placeholder ignores the value, so its index always stays -1.
        when(this) {
            is AddNewPhoto -> { /* do nothing */ }
            is NewPhoto -> this.photoIndex = value
            is Photo -> this.photoIndex = value
        }
    }

    fun getPhotoUri(): String? = when(this) {
        is AddNewPhoto -> null
        is NewPhoto -> uri.toString()
        is Photo -> url
    }

    fun getVideoUri(): String? = when(this) {
        is AddNewPhoto -> null
        is NewPhoto -> videoUri?.toString()
        is Photo -> videoUrl
    }

    /**
     * Builds a new instance of the same case with the given index, which defaults to the current
     * one. The placeholder comes back as itself. The cast to P holds because each branch yields
     * the argument's own type.
     */
    inline fun <reified P : EditProfilePhoto> copy(photo: P, index: Int = photo.getIndex()): P = when(photo) {
        is NewPhoto -> NewPhoto(photo.uri, photo.videoUri, index)
        is Photo -> Photo(photo.id, photo.url, photo.videoUrl, photo.blurHash, index, photo.uploader)
        is AddNewPhoto -> photo
        else -> throw IllegalArgumentException("Type must be of EditProfilePhoto")
    } as P
}
