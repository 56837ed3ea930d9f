/*
 * One pager page; a non-null video makes it a video page.
 */
package com.pelreza.ui.generic.image_pager

data class UserPhotoItem(
    val id: String,
    val photo: String,
    val video: String?,
    val blurHash: String,
    val uploaderName: String?,
)
