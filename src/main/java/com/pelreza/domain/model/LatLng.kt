/*
 * Holds a latitude and longitude pair that can be parcelled and serialized with Moshi or
 * kotlinx.serialization, and whose text form is the two values joined by a comma. The parcel
 * writes lat and then lng, and the Creator reads them back in that same order.
 */
package com.pelreza.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
@kotlinx.serialization.Serializable
data class LatLng(
    var lat: Double = 0.0,
    var lng: Double = 0.0
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return toUrlValue()
    }

    /**
     * Returns the coordinates formatted as
     * "latitude,longitude"
     */
    fun toUrlValue(): String {
        // The ENGLISH locale keeps the decimal point a dot whatever the device locale, so lat 12.5
        // and lng -3 give 12.50000000,-3.00000000.
        return String.format(Locale.ENGLISH, "%.8f,%.8f", lat, lng)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    class Creator : Parcelable.Creator<LatLng> {
        override fun createFromParcel(parcel: Parcel) = LatLng(
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(i: Int): Array<LatLng?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLng> = Creator()
    }
}
