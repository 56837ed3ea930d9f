/*
 * Carries a single's id, name, picture and gender, plus an optional notification id. The
 * Parcelable code is hand-written so the value can travel as an intent extra between screens.
 */
package com.pelreza.ui.notifications.new_single

import android.os.Parcel
import android.os.Parcelable
import com.pelreza.domain.model.Gender

/**
 * Data class that carries needed fields to show a Single's info in certain screens.
 */
data class NewSingleInfo(
    val singleId: String,
    val singleName: String,
    val singlePicture: String,
    val singleGender: Gender,
    val notificationId: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(singleId)
        out.writeString(singleName)
        out.writeString(singlePicture)
        out.writeParcelable(singleGender, flags)
        out.writeString(notificationId)
    }

    companion object CREATOR : Parcelable.Creator<NewSingleInfo> {
        /**
         * The first four reads are forced non-null, so a parcel holding null in any of those slots
         * throws here. Only notificationId may come back null.
         */
        override fun createFromParcel(parcel: Parcel): NewSingleInfo = NewSingleInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<Gender>(NewSingleInfo::class.java.classLoader)!!,
            parcel.readString()
        )

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<NewSingleInfo?> = arrayOfNulls(size)
    }

}
