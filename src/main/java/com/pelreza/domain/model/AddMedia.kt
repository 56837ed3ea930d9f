/*
 * Serializable singleton LocalProfileMedia subtype that carries no data of its own.
 */
package com.pelreza.domain.model

import kotlinx.serialization.Serializable

@Serializable
object AddMedia : LocalProfileMedia()
