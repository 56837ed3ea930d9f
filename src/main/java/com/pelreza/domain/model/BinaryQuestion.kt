/*
 * Question with two options and a Boolean flag. Moshi generates its JSON adapter, and Parcelize
 * makes it Parcelable.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BinaryQuestion(
    val id: String,
    val option1: String,
    val option2: String,
    val isOption1: Boolean
) : Parcelable
