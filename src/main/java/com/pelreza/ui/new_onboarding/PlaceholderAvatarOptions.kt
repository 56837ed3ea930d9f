/*
 * Adjusts a Glide image request so the default contact avatar drawable shows while the image
 * loads. The size argument is ignored, and the resulting builder is returned.
 */
package com.pelreza.ui.new_onboarding

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.RequestBuilder
import com.pelreza.ui.R

internal object PlaceholderAvatarOptions : (RequestBuilder<Drawable>, IntSize) -> RequestBuilder<Drawable> {
    override fun invoke(builder: RequestBuilder<Drawable>, size: IntSize): RequestBuilder<Drawable> {
        return builder.placeholder(R.drawable.ic_contact_default_avatar)
    }
}
