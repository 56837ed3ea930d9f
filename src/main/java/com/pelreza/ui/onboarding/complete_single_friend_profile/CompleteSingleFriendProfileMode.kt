/*
 * Enum of the profile screen's three modes, matching the finish intents one to one.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

/**
 * What the screen completes: a new invite to a single friend, an invite received from one, or an
 * edit of a single friend's profile.
 */
enum class CompleteSingleFriendProfileMode {
    INVITE,
    EDIT,
    FINISH
}
