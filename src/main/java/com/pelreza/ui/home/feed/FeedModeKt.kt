/*
 * Renders a possibly null feed mode into a label and an avatar. Depending on the mode and its
 * flags, it shows a static drawable or a Glide request built by GlideUserPhoto.loadWithBlurHash.
 */
@file:JvmName("FeedModeKt")

package com.pelreza.ui.home.feed

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelreza.ui.R
import com.pelreza.ui.utils.GlideUserPhoto

fun FeedMode?.displayInView(textView: TextView, imageView: ImageView) {
    val context = imageView.context
    when (this) {
        // A missing mode is shown the same as WingmanAlone: the default avatar and a prompt to add
        // a single friend.
        null, is FeedMode.WingmanAlone -> {
            imageView.setImageResource(R.drawable.ic_avatar)
            textView.text = context.getString(R.string.add_a_single_friend)
        }
        is FeedMode.Wingman -> {
            if (isPending) {
                // A pending wingman without a photo URL gets the default avatar rather than a
                // Glide request.
                if (otherUser.photoUrl != null) {
                    GlideUserPhoto.loadWithBlurHash(Glide.with(context), context, otherUser.photo, otherUser.photoUrl)
                        .into(imageView)
                } else {
                    imageView.setImageResource(R.drawable.ic_avatar)
                }
                textView.text = context.getString(R.string.wingman_for, otherUser.firstName)
            } else {
                // Unlike the pending branch, this loads without checking photoUrl for null.
                GlideUserPhoto.loadWithBlurHash(Glide.with(context), context, otherUser.photo, otherUser.photoUrl)
                    .into(imageView)
                textView.text = context.getString(R.string.wingman_for, otherUser.firstName)
            }
        }
        is FeedMode.LookingForMe -> {
            // Shows the current user's own small photo, since this mode is about the user
            // themself.
            GlideUserPhoto.loadWithBlurHash(
                Glide.with(context), context, me.photo, me.smallPhotoUrl
            ).load(me.smallPhotoUrl).into(imageView)
            textView.text = context.getString(R.string.looking_for_me)
        }
        is FeedMode.Dummy -> {
            // A Dummy's explicit drawable takes precedence; only without one does it fall back to
            // the user's photo.
            if (resource != null) {
                imageView.setImageResource(resource)
            } else {
                GlideUserPhoto.loadWithBlurHash(Glide.with(context), context, me.photo, me.smallPhotoUrl)
                    .into(imageView)
            }
            // text holds a string resource id, which is resolved here into the label.
            textView.text = context.getString(text)
        }
    }
}
