package com.pelreza.domain.model

import android.net.Uri
import com.pelreza.domain.model.serializers.UriSerializer
import kotlinx.serialization.Serializable

/**
 * A photo picked for the profile, as a local file.
 */
@Serializable
data class Photo(
    val file: @Serializable(UriSerializer::class) Uri
) : LocalProfileMedia()
