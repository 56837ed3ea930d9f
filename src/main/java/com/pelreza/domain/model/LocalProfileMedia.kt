/*
 * Sealed base type for local profile media, serializable with kotlinx.serialization.
 */
package com.pelreza.domain.model

@kotlinx.serialization.Serializable
sealed class LocalProfileMedia
