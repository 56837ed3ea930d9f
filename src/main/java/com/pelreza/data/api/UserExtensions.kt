/*
 * Adds display helpers to a nullable User: age, name with age, a wingman-only check and a location
 * line.
 */
package com.pelreza.data.api

import com.pelreza.common.DateUtils
import com.pelreza.common.StringUtils
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.User
import com.pelreza.domain.model.distanceTo

val User?.calculatedAge: Int
    get() = this?.age ?: DateUtils.calculateAge(this!!.birthday!!)

val User?.nameAndAge: String
    get() = if (this == null || calculatedAge < 18) this?.firstName ?: "" else StringUtils.commaSeparatedString(firstName, calculatedAge.toString())

fun User?.isOnlyWingman(): Boolean =
    this?.states?.run { this.isWingmanOfAnyKind() && !this.isSingleOfAnyKind() } ?: false


fun User?.locationAndDistanceFrom(otherUserLocation: LatLng?): String {
    val distanceText = this?.location?.distanceTo(otherUserLocation)?.let { "$it miles away" }
    return StringUtils.commaSeparatedString(this?.city, this?.country, distanceText)
}
