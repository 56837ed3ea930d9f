/*
 * Holds the data of one notification and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must be changed together. Nullable users and the
 * nullable boolean are preceded by an int presence flag. Nullable strings rely on Parcel's own
 * null support. CREATOR gives the framework access to the constructor.
 */
package com.pelreza.domain.model.notifications

import android.os.Parcel
import android.os.Parcelable
import com.pelreza.domain.model.User
import java.time.LocalDateTime

data class Notification(
    val notificationId: String,
    val type: NotificationType,
    val me: User,
    val updatedAt: LocalDateTime,
    val target: User,
    val message: String,
    val pending: Boolean,
    val target2: User?,
    val extraText: String?,
    val wingmanOfProspectiveMatch: User?,
    val singleIntroduce: Boolean?,
    val wingmanSays: String?,
    val chatId: String?,
    val isThreeWay: Boolean,
    val targetName: String?
) : Parcelable {

    /**
     * Throws if a required string was written as null, or if the stored type name matches no enum
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        NotificationType.valueOf(parcel.readString()!!),
        User.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as LocalDateTime,
        User.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().run {
            // A zero flag means target2 was null and no User data follows, so nothing more is read
            // for it.
            if (this == 0) null
            else User.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().run {
            if (this == 0) null
            else User.CREATOR.createFromParcel(parcel)
        },
        // A presence flag precedes the actual boolean value
        parcel.readInt().run {
            // For example, false is written as 1 then 0 and read back as false, while null is
            // written as a single 0.
            if (this == 0) null
            else parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationId)
        // Stores the constant's name, such as MATCH_WINGMAN, rather than its type string, so that
        // valueOf can read it back.
        parcel.writeString(type.name)
        me.writeToParcel(parcel, flags)
        parcel.writeSerializable(updatedAt)
        target.writeToParcel(parcel, flags)
        parcel.writeString(message)
        parcel.writeInt(if (pending) 1 else 0)
        if (target2 != null) {
            parcel.writeInt(1)
            target2.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
        parcel.writeString(extraText)
        if (wingmanOfProspectiveMatch != null) {
            parcel.writeInt(1)
            wingmanOfProspectiveMatch.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
        if (singleIntroduce != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (singleIntroduce) 1 else 0)
        } else
            parcel.writeInt(0)
        parcel.writeString(wingmanSays)
        parcel.writeString(chatId)
        parcel.writeInt(if (isThreeWay) 1 else 0)
        parcel.writeString(targetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Android framework needs in order to find
         * it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                return Notification(parcel)
            }

            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
