package com.pelreza.ui.screens.profile

internal class WingmanSaysLikeHandler(private val fragment: ProfileFragment) : (String, Boolean) -> Unit {
    override fun invoke(testimonialId: String, alreadyLiked: Boolean) {
        // Forwards the testimonial id and the liked state from before the tap as an intent.
        fragment.profileIntents.onNext(ProfileIntent.LikeTestimonial(testimonialId, alreadyLiked))
    }
}
