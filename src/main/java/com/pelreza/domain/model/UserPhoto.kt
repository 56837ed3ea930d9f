/*
 * Describes one user photo with an optional video, parcelable and marked for generated Moshi
 * adapter code.
 */
package com.pelreza.domain.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserPhoto(
    val id: String,
    val photo: String,
    val video: String?,
    val blurHash: String,
    val index: Int,
    val uploader: String
) : Parcelable
