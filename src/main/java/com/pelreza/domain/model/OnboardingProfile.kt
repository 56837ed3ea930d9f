/*
 * Models the onboarding pager's cards as a sealed set of three variants, so a when over them can
 * be exhaustive.
 */
package com.pelreza.domain.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString

/**
 * A card of the onboarding pager: a quote, a bundled image or a remote profile. Quotes have no
 * gender, so a filter on gender leaves them out.
 */
sealed class OnboardingProfile {
    /**
     * Nullable so that LocalQuote can report no gender; LocalImage and Profile narrow it to a
     * non-null Gender.
     */
    abstract val gender: Gender?

    data class LocalQuote(val quote: AnnotatedString) : OnboardingProfile() {
        override val gender: Gender? get() = null
    }

    data class LocalImage(
        @DrawableRes val resId: Int,
        val ageRange: IntRange,
        override val gender: Gender,
        val interest: Interest,
        val imageType: ImageType,
    ) : OnboardingProfile()

    /**
     * A card loaded from elsewhere, with its image as a String rather than a drawable resource id.
     */
    data class Profile(
        val image: String,
        val age: Int,
        override val gender: Gender,
        val interest: Interest,
    ) : OnboardingProfile()
}
