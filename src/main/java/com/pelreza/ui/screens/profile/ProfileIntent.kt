/*
 * Requests the profile screen can act on: load its user, show a new or other user, unmatch, or
 * like a testimonial.
 */
package com.pelreza.ui.screens.profile

import com.pelreza.domain.model.User

sealed class ProfileIntent {
    object GetUser: ProfileIntent()
    data class GetNewUser(val user: User) : ProfileIntent()
    data class GetOtherUser(val user: User) : ProfileIntent()
    data class Unmatch(val matchId: String) : ProfileIntent()
    data class LikeTestimonial(val relationId: String, val alreadyLiked: Boolean) : ProfileIntent()
}
