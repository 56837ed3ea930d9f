/*
 * Builds Glide requests for user photos that show a 12 by 12 pixel blur-hash bitmap as the
 * placeholder while the full photo loads. Two extension overloads, one for UserPhoto and one for
 * UserPhotoItem, follow the same steps, and a plain function forwards to the UserPhoto one. With
 * no photo, the request loads backupUrl without any placeholder.
 */
package com.pelreza.ui.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.pelreza.domain.model.UserPhoto
import com.pelreza.ui.generic.image_pager.UserPhotoItem

object GlideUserPhoto {

    fun RequestManager.loadWithBlurHash(
        context: Context,
        userPhoto: UserPhoto?,
        backupUrl: String? = null
    ): RequestBuilder<Drawable> {
        // The decoded bitmap is only used in the non-null branch below.
        val blurPlaceholder = BlurHashDecoder.decode(userPhoto?.blurHash, 12, 12)

        return if (userPhoto == null) {
            load(backupUrl)
        } else {
            val builder = load(userPhoto.photo)
            // A null decode result leaves the request without a placeholder instead of failing.
            if (blurPlaceholder != null) {
                builder.placeholder(BitmapDrawable(context.resources, blurPlaceholder))
            }
            builder
        }
    }

    /**
     * Plain-call form of the extension above, for callers without GlideUserPhoto in scope.
     */
    @JvmName("loadWithBlurHashOf")
    fun loadWithBlurHash(requestManager: RequestManager, context: Context, userPhoto: UserPhoto?, backupUrl: String? = null) =
        requestManager.loadWithBlurHash(context, userPhoto, backupUrl)

    /**
     * Same steps as the UserPhoto overload, but for a UserPhotoItem.
     */
    fun RequestManager.loadWithBlurHash(
        context: Context,
        userPhoto: UserPhotoItem?,
        backupUrl: String? = null
    ): RequestBuilder<Drawable> {
        val blurPlaceholder = BlurHashDecoder.decode(userPhoto?.blurHash, 12, 12)

        return if (userPhoto == null) {
            load(backupUrl)
        } else {
            val builder = load(userPhoto.photo)
            if (blurPlaceholder != null) {
                builder.placeholder(BitmapDrawable(context.resources, blurPlaceholder))
            }
            builder
        }
    }

}
