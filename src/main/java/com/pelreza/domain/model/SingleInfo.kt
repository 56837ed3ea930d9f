/*
 * A parcelable contact record for a single, where only id is nullable.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleInfo(
    val id: String?,
    val name: String,
    val countryCode: Int,
    val phoneNumber: String,
) : Parcelable
