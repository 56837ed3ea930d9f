/*
 * Holds a user profile as an immutable value that Moshi can build from JSON and Android can pass
 * between components as a Parcel. Completeness checks read its fields to decide whether a profile
 * has enough basic or mandatory data. The merge methods return modified copies and leave the
 * receiver unchanged. writeToParcel and CREATOR.createFromParcel form one wire format and must
 * stay in the same field order. EMPTY supplies a ready-made placeholder instance.
 */
package com.pelreza.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Moshi's generated adapter builds this class through its constructor, so a property with a
 * default value can be left out of the JSON, while a missing non-null property without a default
 * fails parsing.
 */
@JsonClass(generateAdapter = true)
data class User(
    val id: String,
    val fbID: String?,
    val uid: String?,
    val username: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val countryCode: Int,
    val country: String,
    val birthday: LocalDate?,
    val age: Int? = null,
    val gender: Gender = Gender.UNKNOWN,
    val profilePhotoUrl: String,
    val smallPhotoUrl: String,
    val photo: UserPhoto?,
    val photos: List<UserPhoto>,
    val isSecondTimeShown: Boolean = false,
    val city: String,
    val bio: String,
    val occupation: String,
    val interestedIn: Interest = Interest.UNKNOWN,
    val testimonials: List<Testimonial>,
    val settings: UserSettings,
    val states: UserStates,
    val isApproved: Boolean,
    val isBoosted: Boolean,
    val boosterId: String,
    val location: LatLng?,
    val featured: Boolean,
    val lastLogin: LocalDate?,
    val swipesToday: Map<String, Int> = emptyMap(),
    val lastSwipe: LocalDate?,
    val isFakeUser: Boolean = false
): Parcelable {

    /**
     * True only when all three parts are set: gender and interest are not UNKNOWN and city is not
     * empty; for example a user with city "" fails even if the other two are set.
     */
    fun hasBasicInfo(): Boolean {
        return gender != Gender.UNKNOWN && interestedIn != Interest.UNKNOWN && city.isNotEmpty()
    }

    /**
     * The age check is skipped for any user whose states mark them as wingman, pending wingman or
     * wingman alone; everyone else needs a birthday or a positive age, and all users also need a
     * first name and a profile photo URL.
     */
    fun hasMandatoryInfo(): Boolean {
        val hasName = firstName.isNotEmpty()
        val hasPhoto = profilePhotoUrl.isNotEmpty()
        val ageRequirementMet = states.isWingman || states.isPendingWingman || states.isWingmanAlone || hasBirthdayOrAge()
        return hasName && hasPhoto && ageRequirementMet
    }

    /**
     * Either check is enough, so a profile with gender, interest and city passes here even when
     * firstName is empty.
     */
    fun hasRequiredInfo(): Boolean {
        return hasBasicInfo() || hasMandatoryInfo()
    }

    /**
     * An age of 0 counts as missing, while any non-null birthday counts regardless of its value.
     */
    private fun hasBirthdayOrAge(): Boolean {
        return birthday != null || (age != null && age > 0)
    }

    /**
     * Returns a copy with these three fields replaced; the receiver stays unchanged.
     */
    fun mergePhoneNumberAndUid(uid: String, countryCode: Int, phoneNumber: String): User {
        return copy(uid = uid, countryCode = countryCode, phoneNumber = phoneNumber)
    }

    /**
     * The supplied first name fills both name and firstName, so any earlier full name is
     * overwritten; lastName is kept.
     */
    fun mergeMandatoryInfo(mandatoryInfo: UserMandatoryInfo): User {
        return copy(name = mandatoryInfo.firstName,
            firstName = mandatoryInfo.firstName,
            email = mandatoryInfo.email,
            age = mandatoryInfo.age)
    }

    /**
     * The UserBasicInfo field interest maps onto interestedIn; all other fields come from the
     * receiver.
     */
    fun mergeBasicInfo(basicInfo: UserBasicInfo): User {
        return copy(
            gender = basicInfo.gender,
            city = basicInfo.city,
            bio = basicInfo.bio,
            interestedIn = basicInfo.interest
        )
    }

    // Only identifying fields are printed
    override fun toString(): String {
        return "User(id=$id, fbID=$fbID, uid=$uid, username=$username)"
    }

    companion object {
        /**
         * Reads fields in exactly the order writeToParcel writes them; any change to one side must
         * be made on the other, or every later field is read from the wrong position.
         */
        @JvmField val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Each non-null String is read with !!, so a parcel holding null at that position
                // throws NullPointerException instead of building a partial user.
                val id = parcel.readString()!!
                val fbID = parcel.readString()
                val uid = parcel.readString()
                val username = parcel.readString()!!
                val name = parcel.readString()!!
                val firstName = parcel.readString()!!
                val lastName = parcel.readString()!!
                val email = parcel.readString()!!
                val phoneNumber = parcel.readString()!!
                val countryCode = parcel.readInt()
                val country = parcel.readString()!!
                // writeSerializable of a null birthday writes a null marker, which reads back as
                // null and passes the nullable cast.
                val birthday = parcel.readSerializable() as LocalDate?
                val age = if (parcel.readInt() == 0) null else parcel.readInt()
                // The class loader of User is passed so the Parcelable Gender class can be
                // resolved when reading.
                val gender = parcel.readParcelable<Gender>(User::class.java.classLoader)!!
                val profilePhotoUrl = parcel.readString()!!
                val smallPhotoUrl = parcel.readString()!!
                // Presence flag written by writeToParcel: 0 means no photo follows, 1 means a
                // UserPhoto is encoded next.
                val photoAvailable = parcel.readInt()
                // parcelableCreator looks up the CREATOR of UserPhoto, matching the direct
                // writeToParcel call on the writing side, which writes no class name.
                val photo = if (photoAvailable == 0) null else parcelableCreator<UserPhoto>().createFromParcel(parcel)
                // A count prefix tells how many UserPhoto entries follow; with a count of 0 the
                // range is empty and photos becomes an empty list.
                val photosSize = parcel.readInt()
                val photos = (0 until photosSize).map { parcelableCreator<UserPhoto>().createFromParcel(parcel) }
                // Booleans travel as ints, and any non-zero value reads as true.
                val isSecondTimeShown = parcel.readInt() != 0
                val city = parcel.readString()!!
                val bio = parcel.readString()!!
                val occupation = parcel.readString()!!
                val interestedIn = parcel.readParcelable<Interest>(User::class.java.classLoader)!!
                val testimonialsSize = parcel.readInt()
                // Testimonials are read through Testimonial.CREATOR directly because each was
                // written without a class name.
                val testimonials = (0 until testimonialsSize).map{ Testimonial.CREATOR.createFromParcel(parcel) }
                val settings = parcelableCreator<UserSettings>().createFromParcel(parcel)
                val states = parcelableCreator<UserStates>().createFromParcel(parcel)
                val isApproved = parcel.readInt() != 0
                val isBoosted = parcel.readInt() != 0
                val boosterId = parcel.readString()!!
                // Same 0/1 presence flag scheme as photo, here for LatLng.
                val locationAvailable = parcel.readInt()
                val location = if (locationAvailable == 0) null else LatLng.CREATOR.createFromParcel(parcel)
                val featured = parcel.readInt() != 0
                val lastLogin = parcel.readSerializable() as LocalDate?
                val swipesTodaySize = parcel.readInt()
                // Each entry is a key string followed by its int count, read in the order the map
                // was iterated when written.
                val swipesToday = (0 until swipesTodaySize).associate { parcel.readString()!! to parcel.readInt() }
                val lastSwipe = parcel.readSerializable() as LocalDate?
                val isFakeUser = parcel.readInt() != 0
                // Arguments are passed by position, so they must match the constructor's parameter
                // order.
                return User(id, fbID, uid, username, name, firstName, lastName, email, phoneNumber, countryCode, country, birthday,
                    age, gender, profilePhotoUrl, smallPhotoUrl, photo, photos, isSecondTimeShown, city, bio, occupation, interestedIn, testimonials, settings, states, isApproved, isBoosted,
                    boosterId, location, featured, lastLogin, swipesToday, lastSwipe, isFakeUser)
            }

            // Returns an array of nulls for the platform to fill with users.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A placeholder with empty strings, OTHER gender and BOTH interest; because city and
         * firstName are empty, both completeness checks return false for it.
         */
        val EMPTY = User(
            id = "",
            fbID = "",
            uid = "",
            username = "",
            name = "",
            firstName = "",
            lastName = "",
            email = "",
            phoneNumber = "",
            countryCode = 0,
            country = "",
            birthday = null,
            age = 0,
            gender = Gender.OTHER,
            profilePhotoUrl = "",
            smallPhotoUrl = "",
            photo = null,
            photos = listOf(),
            city = "",
            bio = "",
            occupation = "",
            interestedIn = Interest.BOTH,
            testimonials = listOf(),
            settings = UserSettings(null, null, null, null, null, null),
            states = UserStates(false, false, false, false, false, false),
            isApproved = false,
            isBoosted = false,
            boosterId = "",
            location = null,
            featured = false,
            lastLogin = LocalDate.now(),
            lastSwipe = null
        )
    }

    /**
     * Returning 0 means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property, the same set that hashCode combines, so users that are
     * equal here also get equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (fbID != other.fbID) return false
        if (uid != other.uid) return false
        if (username != other.username) return false
        if (name != other.name) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (phoneNumber != other.phoneNumber) return false
        if (countryCode != other.countryCode) return false
        if (country != other.country) return false
        if (birthday != other.birthday) return false
        if (age != other.age) return false
        if (gender != other.gender) return false
        if (profilePhotoUrl != other.profilePhotoUrl) return false
        if (smallPhotoUrl != other.smallPhotoUrl) return false
        if (photo != other.photo) return false
        if (photos != other.photos) return false
        if (isSecondTimeShown != other.isSecondTimeShown) return false
        if (city != other.city) return false
        if (bio != other.bio) return false
        if (occupation != other.occupation) return false
        if (interestedIn != other.interestedIn) return false
        if (testimonials != other.testimonials) return false
        if (settings != other.settings) return false
        if (states != other.states) return false
        if (isApproved != other.isApproved) return false
        if (isBoosted != other.isBoosted) return false
        if (boosterId != other.boosterId) return false
        if (location != other.location) return false
        if (featured != other.featured) return false
        if (lastLogin != other.lastLogin) return false
        if (swipesToday != other.swipesToday) return false
        if (lastSwipe != other.lastSwipe) return false
        if (isFakeUser != other.isFakeUser) return false

        return true
    }

    /**
     * Uses the usual 31 multiplier chain; a null nullable field adds 0 and a Boolean adds 1 or 0,
     * so the result depends on field order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (fbID?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        // The Int is added as-is, since an Int's hash code is its own value.
        result = 31 * result + countryCode
        result = 31 * result + country.hashCode()
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + profilePhotoUrl.hashCode()
        result = 31 * result + smallPhotoUrl.hashCode()
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + photos.hashCode()
        result = 31 * result + (if (isSecondTimeShown) 1 else 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + bio.hashCode()
        result = 31 * result + occupation.hashCode()
        result = 31 * result + interestedIn.hashCode()
        result = 31 * result + testimonials.hashCode()
        result = 31 * result + settings.hashCode()
        result = 31 * result + states.hashCode()
        result = 31 * result + (if (isApproved) 1 else 0)
        result = 31 * result + (if (isBoosted) 1 else 0)
        result = 31 * result + boosterId.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (if (featured) 1 else 0)
        result = 31 * result + (lastLogin?.hashCode() ?: 0)
        result = 31 * result + swipesToday.hashCode()
        result = 31 * result + (lastSwipe?.hashCode() ?: 0)
        result = 31 * result + (if (isFakeUser) 1 else 0)
        return result
    }

    /**
     * Writes the wire format that CREATOR.createFromParcel reads back, field by field in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fbID)
        parcel.writeString(uid)
        parcel.writeString(username)
        parcel.writeString(name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeInt(countryCode)
        parcel.writeString(country)
        parcel.writeSerializable(birthday)
        // Age is written as a 1/0 presence flag followed by the value only when present, which is
        // why the reader reads the flag before the value.
        if (age != null) {
            parcel.writeInt(1)
            parcel.writeInt(age)
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable also stores the class name, which lets readParcelable find Gender's
        // creator.
        parcel.writeParcelable(gender, flags)
        parcel.writeString(profilePhotoUrl)
        parcel.writeString(smallPhotoUrl)
        if (photo != null) {
            parcel.writeInt(1)
            // Nested Parcelables are written without a class name, so the reader must know the
            // exact type at this position.
            photo.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The list size goes first so the reader knows how many entries to read.
        parcel.writeInt(photos.size)
        photos.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isSecondTimeShown) 1 else 0)
        parcel.writeString(city)
        parcel.writeString(bio)
        parcel.writeString(occupation)
        parcel.writeParcelable(interestedIn, flags)
        parcel.writeInt(testimonials.size)
        testimonials.forEach { it.writeToParcel(parcel, flags) }
        settings.writeToParcel(parcel, flags)
        states.writeToParcel(parcel, flags)
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeInt(if (isBoosted) 1 else 0)
        parcel.writeString(boosterId)
        if (location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (featured) 1 else 0)
        parcel.writeSerializable(lastLogin)
        parcel.writeInt(swipesToday.size)
        // Each entry is written as a key followed by its value, in the map's iteration order.
        swipesToday.forEach {
            parcel.writeString(it.key)
            parcel.writeInt(it.value)
        }
        parcel.writeSerializable(lastSwipe)
        parcel.writeInt(if (isFakeUser) 1 else 0)
    }
}
