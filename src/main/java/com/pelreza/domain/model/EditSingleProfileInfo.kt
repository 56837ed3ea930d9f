/*
 * Carries profile-editing fields as a Parcelable, with @Parcelize generating the code that passes
 * instances between Android components.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditSingleProfileInfo(
    val singleFirstName: String,
    val singleId: String,
    val wingmanSays: String?,
    val relationType: String?,
    val knownTime: Int?,
    val photoUrl: String,

) : Parcelable
