/*
 * Parcelable carrier for a single's name, photo URL, gender and optional notification id, sent as
 * an Intent extra.
 */
package com.pelreza.ui.notifications.new_wingman

import android.os.Parcelable
import com.pelreza.domain.model.Gender
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewWingmanInfo(
    val singleName: String,
    val singlePicture: String,
    val singleGender: Gender,
    val notificationId: String?
) : Parcelable
