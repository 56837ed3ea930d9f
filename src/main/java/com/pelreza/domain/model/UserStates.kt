/*
 * Holds a user's six role flags so they can be parcelled and serialised with Moshi. Two helpers
 * reduce them to single or wingman checks.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserStates(
    val isSingle: Boolean,
    val isSingleAlone: Boolean,
    val isPendingSingle: Boolean,
    val isWingman: Boolean,
    val isWingmanAlone: Boolean,
    val isPendingWingman: Boolean,
) : Parcelable {

  /**
   * Returns true when any of the three single flags is set.
   */
  fun isSingleOfAnyKind(): Boolean {
    return isSingle || isSingleAlone || isPendingSingle
  }

  fun isWingmanOfAnyKind(): Boolean {
    return isWingman || isPendingWingman
  }
}
