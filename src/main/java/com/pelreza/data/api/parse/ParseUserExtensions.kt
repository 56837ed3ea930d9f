/*
 * Maps between the domain User and a Parse user record, in both directions. User.toParseUser
 * writes profile fields onto an existing ParseUser in memory, and saving it is left to the caller.
 * ParseUser.toUser reads the record back. Nested testimonial and photo maps are filtered so that
 * incomplete entries are dropped, and missing scalars become empty strings, false or null.
 * Testimonial wingmen are converted recursively with shallow set, so their own testimonials are
 * never loaded.
 */
package com.pelreza.data.api.parse

import com.parse.ParseGeoPoint
import com.parse.ParseUser
import com.pelreza.common.DateUtils.toDate
import com.pelreza.common.DateUtils.toLocalDate
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.Testimonial
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserPhoto
import com.pelreza.domain.model.UserSettings
import com.pelreza.domain.model.UserStates
import com.pelreza.domain.model.toGender
import com.pelreza.domain.model.toInterest

import timber.log.Timber

// Helper functions to transform between User <-> ParseUser.

// Sets or changes ParseUser fields from User. Does not update or save the Parse user in the cloud.
fun User.toParseUser(parseUser: ParseUser) {
    parseUser["android"] = true
    // The nullable fields fbID, uid, birthday, age and location are only written when present, so
    // a null leaves the ParseUser's existing value in place.
    fbID?.let { fbID -> parseUser["fbID"] = fbID }
    uid?.let { uid -> parseUser["uid"] = uid }
    parseUser["username"] = username
    parseUser["name"] = name
    parseUser["firstName"] = firstName

    parseUser["email"] = email
    parseUser["phoneNumber"] = phoneNumber
    parseUser["countryCode"] = countryCode
    parseUser["country"] = country

    birthday?.let { birthday -> parseUser["birthday"] = birthday.toDate() }
    age?.let { age -> parseUser["age"] = age }
    // UNKNOWN is never written, so an unknown gender does not overwrite a stored one; interestedIn
    // below follows the same rule.
    if (gender != Gender.UNKNOWN)
        parseUser["gender"] = gender.toKnownString()
    parseUser["city"] = city
    parseUser["bio"] = bio
    parseUser["occupation"] = occupation
    if (interestedIn != Interest.UNKNOWN)
        parseUser["interestedIn"] = interestedIn.toKnownString()
    location?.let { location -> parseUser["geoLocation"] = ParseGeoPoint(location.lat, location.lng) }
}

/**
 * The casts on nested map values are unchecked because Parse returns untyped maps. Passing shallow
 * = true returns an empty testimonial list without reading the "testimonials" map.
 */
@Suppress("UNCHECKED_CAST")
fun ParseUser.toUser(shallow: Boolean = false): User {
    val testimonials: List<Testimonial> = if (shallow) listOf()
    else getMap<Any?>("testimonials")
        ?.mapNotNull { entry ->
            val testimonial = entry.value as HashMap<String, Any?>
            // A testimonial is kept only if all four keys are present. "wingmanName" is required
            // here but not read into the result.
            if (listOf("wingman", "wingmanName", "text", "relationId").all { key -> testimonial.containsKey(key) }) {
                Testimonial(
                    questions = (testimonial["questions"] as? HashMap<String, Any?>)
                        ?.mapNotNull { entry ->
                            val question = entry.value as? HashMap<String, Any?> ?: return@mapNotNull null
                            // isOption1 is true only when "answer" equals "option1", so a missing
                            // or other answer gives false. A question entry that is not a map is
                            // dropped.
                            BinaryQuestion(
                                id = question["objectId"] as? String ?: "",
                                option1 = question["option1"] as String,
                                option2 = question["option2"] as String,
                                isOption1 = question["answer"] == "option1"
                            )
                        } ?: listOf(),
                    wingman = try {
                        (testimonial["wingman"] as? ParseUser)?.fetchIfNeeded()?.toUser(true)
                    } catch (e: Exception) {
                        null
                    } ?: return@mapNotNull null,
                    relationId = testimonial["relationId"] as String,
                    relationType = testimonial["relationType"] as? String ?: "Friend",
                    likedBy = testimonial["likedBy"] as? List<String> ?: listOf(),
                    knownTime = testimonial["knownTime"] as? Int ?: 2,
                    wingmanSays = testimonial["text"] as? String ?: ""
                )
            }
            else
                null
        } ?: listOf()

    val photos: List<UserPhoto> = getMap<Any?>("photos")
        ?.mapNotNull { entry ->
            val photo = entry.value as HashMap<String, Any?>
            // A photo needs "index", "photoId" and "photoUrl". If a cast fails while it is built,
            // the error is logged and that photo is dropped.
            if (listOf("index", "photoId", "photoUrl").all { key -> photo.containsKey(key) })
                try {
                    UserPhoto(
                        id = photo["photoId"] as String,
                        photo = photo["photoUrl"] as String,
                        video = photo["videoUrl"] as? String,
                        blurHash = photo["blurHash"] as? String ?: "",
                        index = photo["index"] as? Int ?: -1,
                        uploader = photo["uploader"] as? String ?: ""
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            else
                null
        }
        ?.let { list ->
            list.mapIndexed { index, photo ->
                if (photo.index == -1) photo.copy(index = index)
                else photo
            }
        } ?: listOf()

    // fbID is always null here. Parse getInt returns 0 for a missing key, so countryCode and age
    // read 0 rather than null.
    return User(
        id = objectId,
        fbID = null,
        uid = getString("uid") ?: "",
        username = getString("username") ?: "",
        name = getString("name")?.trim() ?: "",
        firstName = getString("firstName")?.trim() ?: "",
        lastName = getString("lastName")?.trim() ?: "",

        email = getString("email") ?: "",
        phoneNumber = getString("phoneNumber") ?: "",
        countryCode = getInt("countryCode"),
        country = getString("country")?.trim() ?: "",

        birthday = getDate("birthday")?.let { date -> date.toLocalDate() },
        age = getInt("age"),
        gender = getString("gender").toGender(),
        profilePhotoUrl = getParseFile("profilePhoto")?.url ?: "",
        smallPhotoUrl = getParseFile("smallPhoto")?.url ?: "",
        photo = photos.find { photo -> photo.index == 0 },
        photos = photos,
        city = getString("city")?.trim() ?: "",

        bio = getString("bio")?.trim() ?: "",
        occupation = getString("occupation")?.trim() ?: "",
        interestedIn = getString("interestedIn").toInterest(),
        testimonials = testimonials,

        settings = UserSettings(
            distance = getNumber("searchDistance")?.toInt(),
            minAge = getNumber("searchMinAge")?.toInt()?.coerceAtLeast(18),
            maxAge = getNumber("searchMaxAge")?.toInt()?.coerceAtMost(61),
            includeInFeed = if (containsKey("includeInFeed")) getBoolean("includeInFeed") else null,
            pushNotifications = if (containsKey("allowPushNotifications")) getBoolean("allowPushNotifications") else null,
            moreResults = getBoolean("limitSearchDistance").takeIf { (containsKey("limitSearchDistance")) }?.not()
        ),
        states = UserStates(
            isSingle = if (containsKey("single")) getBoolean("single") else false,
            isSingleAlone = if (containsKey("singleAlone")) getBoolean("singleAlone") else false,
            isPendingSingle = if (containsKey("pendingSingle")) getBoolean("pendingSingle") else false,
            isWingman = if (containsKey("wingman")) getBoolean("wingman") else false,
            isWingmanAlone = if (containsKey("wingmanAlone")) getBoolean("wingmanAlone") else false,
            isPendingWingman = if (containsKey("pendingWingman")) getBoolean("pendingWingman") else false
        ),
        isApproved = if (containsKey("approved")) getBoolean("approved") else false,
        isBoosted = if (containsKey("boosted")) getBoolean("boosted") else false,
        boosterId = getString("boosterId") ?: "",
        location = getParseGeoPoint("geoLocation")?.toLocation(),
        featured = if (containsKey("featured")) getBoolean("featured") else false,
        lastLogin = getDate("lastLogin")?.let { date -> date.toLocalDate() },
        swipesToday = getMap<Int>("swipesToday") ?: mapOf(),
        lastSwipe = getDate("lastSwipe")?.let { date -> date.toLocalDate() },
        isFakeUser = if (containsKey("fake")) getBoolean("fake") else false
    )
}
