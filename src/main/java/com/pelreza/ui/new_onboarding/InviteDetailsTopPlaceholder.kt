/*
 * Glide request customizer with a (builder, size) signature. It sets the ic_person drawable as the
 * placeholder Glide shows while the image loads, and returns the builder so further calls can
 * chain on it.
 */
package com.pelreza.ui.new_onboarding

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.RequestBuilder
import com.pelreza.ui.R

internal object InviteDetailsTopPlaceholder :
    (RequestBuilder<Drawable>, IntSize) -> RequestBuilder<Drawable> {
    override fun invoke(
        builder: RequestBuilder<Drawable>,
        size: IntSize
    ): RequestBuilder<Drawable> =
        builder.placeholder(R.drawable.ic_person)
}
