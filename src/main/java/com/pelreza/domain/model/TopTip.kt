/*
 * Holds one tip's kind, display texts and colour, and flattens them to a Parcel in a fixed order
 * that CREATOR reads back in the same order.
 */
package com.pelreza.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TopTip(
    val type: TopTipType,
    val title: String,
    val description: String,
    val button: String,
    val secondaryButton: String?,
    val color: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its constant name, so renaming a constant makes parcels written
        // before the rename fail in valueOf with IllegalArgumentException.
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(button)
        dest.writeString(secondaryButton)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopTip> = object : Parcelable.Creator<TopTip> {
            override fun createFromParcel(source: Parcel): TopTip {
                // Only secondaryButton may come back null; a missing value for any other text
                // throws at the !! checks.
                return TopTip(
                    TopTipType.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<TopTip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
