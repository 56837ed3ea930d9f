/*
 * Pairs a photo Uri and a video Uri as LocalProfileMedia, serialized through UriSerializer.
 */
package com.pelreza.domain.model

import android.net.Uri
import com.pelreza.domain.model.serializers.UriSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Video(
    val photoFile: @Serializable(UriSerializer::class) Uri,
    val videoFile: @Serializable(UriSerializer::class) Uri
) : LocalProfileMedia()
