/*
 * Holds a user's onboarding and registration answers as one immutable, serializable snapshot, with
 * predicates that report which steps are done. Fields start empty or at defaults, such as a 300
 * distance and an 18 to 61 age range, and each predicate tests only the fields its step fills.
 */
package com.pelreza.domain.model

import com.pelreza.domain.model.serializers.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingState(
    val isWingman: Boolean? = null,
    val interest: Interest = Interest.UNKNOWN,
    val gender: Gender = Gender.UNKNOWN,

    val distance: Int = 300,
    val minAge: Int = 18,
    val maxAge: Int = 61,

    val location: LatLng? = null,

    val phoneNumber: String? = null,
    val countryCode: Int? = null,

    val friendsNumber: String? = null,
    val friendsCountryCode: Int? = null,
    val friendsName: String? = null,

    val inviteFromLink: String? = null,
    val inviteFromLookup: String? = null,
    val inviteAccepted: Boolean = false,

    val hasSingleProfileBioShown: Boolean = false,

    // Registration
    val firstName: String? = null,
    @Serializable(with = LocalDateSerializer::class)
    val birthday: LocalDate? = null,
    val age: Int? = null,
    val over18: Boolean? = null,
    val email: String? = null,
    val city: String? = null,
    val bio: String? = null,
    val photosAndVideos: List<LocalProfileMedia>? = null,
    val remotePhotosExist: Boolean = false,
    val relationshipType: String? = null,

    val knownTime: Int? = null,
    val friendBio: String? = null,

    val token: String? = null,
) {
    fun hasInviteBeenShown(): Boolean =
        isWingman != null && inviteAccepted

    /**
     * Needs media (local or remote), a first name, a city unless a wingman, and proof of
     * adulthood: a null age fails the 18..100 range, so age null with over18 true passes, while
     * age 17 with over18 null fails.
     */
    fun hasCompletedCreateAccount(): Boolean =
        (!photosAndVideos.isNullOrEmpty() || remotePhotosExist) &&
                firstName != null &&
                (isWingman == true || city != null) &&
                true == (age in 18..100 || over18 == true)

    /**
     * Basic info plus a made wingman choice, either true or false.
     */
    fun hasCompletedOnboarding(): Boolean =
        interest != Interest.UNKNOWN && gender != Gender.UNKNOWN && isWingman != null

    fun hasCompletedBasicInfo(): Boolean =
        interest != Interest.UNKNOWN && gender != Gender.UNKNOWN

    fun hasCompletedInvite(): Boolean =
        friendsCountryCode != null

    fun hasCompletedSingleFriendProfile(): Boolean =
        hasSingleProfileBioShown

    /**
     * Empty strings still count as answered; only null fails.
     */
    fun hasCompletedWingmanProfile(): Boolean =
        knownTime != null && friendBio != null && relationshipType != null
}
