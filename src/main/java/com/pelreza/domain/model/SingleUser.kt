/*
 * Carries a single's profile across Android parcels through a hand-written Parcelable, and builds
 * one from either a registered User or a Relation. writeToParcel and createFromParcel must handle
 * the fields in exactly the same order, because a Parcel stores no field names. Adding a field to
 * one side and not the other shifts every later read. The extension functions let callers use one
 * SingleUser shape whether the friend is registered or still only an invitation.
 */
package com.pelreza.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.pelreza.domain.model.Relation.PendingRelation
import com.pelreza.domain.model.Relation.WingmanRelation

data class SingleUser(
    val id: String,
    val firstName: String,
    val photoUrl: String?,
    val photo: UserPhoto?,
    val location: LatLng?,
    val gender: Gender,
    val countryCode: Int,
    val phoneNumber: String,
    val interest: Interest
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(photoUrl)

        // A nullable parcelable is written as a 0 or 1 presence flag followed by its body.
        // createFromParcel reads the flag first and reads the body only when the flag is not 0.
        if (photo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            photo.writeToParcel(out, flags)
        }

        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }

        out.writeParcelable(gender, flags)

        out.writeInt(countryCode)
        out.writeString(phoneNumber)

        out.writeParcelable(interest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SingleUser> {
        override fun createFromParcel(parcel: Parcel): SingleUser {
            // Reads follow writeToParcel's order exactly. Each !! throws a NullPointerException if
            // that slot holds null, which covers id, firstName, phoneNumber, gender and interest.
            return SingleUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<UserPhoto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LatLng.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(SingleUser::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(SingleUser::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SingleUser?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * photoUrl is taken from profilePhotoUrl and interest from interestedIn; every other field copies
 * across under the same name.
 */
fun User.toSingleUser() = SingleUser(
    id = id,
    firstName = firstName,
    photoUrl = profilePhotoUrl,
    photo = photo,
    location = location,
    gender = gender,
    countryCode = countryCode,
    phoneNumber = phoneNumber,
    interest = this.interestedIn
)

/**
 * An active relation, or a pending one that already has a singleFriend, converts that user.
 * Otherwise the single is built from the relation's own invitation fields.
 */
fun Relation.toSingleUser(): SingleUser {
    return when (this) {
        is WingmanRelation -> singleFriend.toSingleUser()
        is PendingRelation -> if (singleFriend != null) singleFriend.toSingleUser() else {
            // No registered user yet: build the single from the invitation data
            val firstName = singleFriend?.firstName ?: name ?: ""
            val photoUrl = singleFriend?.smallPhotoUrl
            val photo = singleFriend?.photo
            // A missing or UNKNOWN interest becomes BOTH, so both null and UNKNOWN give BOTH,
            // while any other value passes through unchanged.
            val interest = if (interest == Interest.UNKNOWN) Interest.BOTH else interest ?: Interest.BOTH
            // An invited friend has no location, and gender falls back to OTHER when the
            // invitation carries none.
            return SingleUser(
                id = id,
                firstName = firstName,
                photoUrl = photoUrl,
                photo = photo,
                location = null,
                gender = gender ?: Gender.OTHER,
                countryCode = countryCode,
                phoneNumber = phoneNumber,
                interest = interest
            )
        }
    }
}
