/*
 * Carries one testimonial as an immutable value that Moshi can convert to and from JSON and that
 * Android can pass between components as a Parcel. writeToParcel and CREATOR must stay mirror
 * images: each field is written and read back in the same order, with the question list prefixed
 * by its count.
 */
package com.pelreza.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Testimonial(
    val questions: List<BinaryQuestion>,
    val wingman: User,
    val relationId: String,
    val relationType: String,
    val likedBy: List<String>,
    val knownTime: Int,
    val wingmanSays: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
     // The count tells createFromParcel how many questions to read before the wingman's data
     // begins.
     dest.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(dest, flags)
        }
        wingman.writeToParcel(dest,flags)
        dest.writeString(relationId)
        dest.writeString(relationType)
        dest.writeStringList(likedBy)
        dest.writeInt(knownTime)
        dest.writeString(wingmanSays)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Testimonial> = object : Parcelable.Creator<Testimonial>{
            override fun createFromParcel(source: Parcel): Testimonial {
                // Reads follow the exact order writeToParcel used, and a null string coming back
                // from the parcel throws at the !! checks.
                val size = source.readInt()
                val list = mutableListOf<BinaryQuestion>()
                for (i in 0 until size) {
                    list.add(parcelableCreator<BinaryQuestion>().createFromParcel(source))
                }
                return Testimonial(list,
                    User.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.readInt(),
                    source.readString()!!)
            }

            override fun newArray(size: Int): Array<Testimonial?> {
                return arrayOfNulls(size)
            }
        }
    }
}
