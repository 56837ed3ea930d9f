package com.pelreza.ui.screens.profile

internal class WingmanSaysLikeHandler(private val fragment: ProfileFragment) : (String, Boolean) -> Unit {
    override fun invoke(testimonialId: String, liked: Boolean) {
        // Forwards the testimonial id and new liked state as an intent.
        fragment.profileIntents.onNext(ProfileIntent.LikeTestimonial(testimonialId, liked))
    }
}
