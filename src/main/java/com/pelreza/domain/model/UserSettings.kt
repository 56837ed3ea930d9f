/*
 * Holds a user's settings with every field nullable, so a partial update can be layered onto
 * existing settings with plus. The OrDefault getters resolve unset fields to fixed fallbacks only
 * when read, and the class can be parcelled and serialised with Moshi.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * These fallbacks are used only by the getters below, and the stored fields keep their null.
 */
private const val defaultDistance = 300
private const val defaultMinAge = 18
private const val defaultMaxAge = 61
private const val defaultPushNotifications = true
private const val defaultIncludeInFeed = false
private const val defaultMoreResultOption = true

@Parcelize
@JsonClass(generateAdapter = true)
data class UserSettings(
    val distance: Int?,
    val minAge: Int?,
    val maxAge: Int?,
    val includeInFeed: Boolean?,
    val pushNotifications: Boolean?,
    val moreResults: Boolean?
) : Parcelable {
  /**
   * A non-null field of otherSettings wins, and a null one keeps this value. For example, distance
   * 100 plus distance null gives 100, and minAge null plus minAge 20 gives 20.
   */
  operator fun plus(otherSettings: UserSettings) =
      UserSettings(
          distance = otherSettings.distance ?: this.distance,
          minAge = otherSettings.minAge ?: this.minAge,
          maxAge = otherSettings.maxAge ?: this.maxAge,
          includeInFeed = otherSettings.includeInFeed ?: this.includeInFeed,
          pushNotifications = otherSettings.pushNotifications ?: this.pushNotifications,
          moreResults = otherSettings.moreResults ?: this.moreResults
      )

  val distanceOrDefault: Int
    get() = distance ?: defaultDistance
  val minAgeOrDefault: Int
    get() = minAge ?: defaultMinAge
  val maxAgeOrDefault: Int
    get() = maxAge ?: defaultMaxAge
  val pushNotificationsOrDefault: Boolean
    get() = pushNotifications ?: defaultPushNotifications
  val includeInFeedOrDefault: Boolean
    get() = includeInFeed ?: defaultIncludeInFeed
  val shouldHaveMoreResults: Boolean
    get() = moreResults ?: defaultMoreResultOption
}
