/*
 * Lists the notification kinds, each pairing a hyphenated string with an integer priority.
 * Priorities repeat, since several kinds share 5, so a priority alone does not identify a kind.
 */
package com.pelreza.domain.model.notifications

enum class NotificationType(val type: String, val priority: Int) {
    MATCH_REQUEST("match-request", 5),
    MATCH_SINGLE("match-single", 1),
    MATCH_SINGLE2("match-single2", 2),
    MATCH_WINGMAN("match-wingman", 3),

    NEW_SINGLE("new-single", 5),
    WINGMAN_INVITE("wingman-invite", 5),
    SINGLE_INVITE("single-invite", 4),
    SINGLE_INVITE_ACCEPTED("single-invite-accepted", 5),
    REJECT_PROFILE("reject-profile", 5),
    WINGMAN_REJECT_INVITATION("wingman-reject-invitation", 9),
    WINGMAN_ADDED_PHOTO_OF_SINGLE("wingman-added-photo-of-single", 7),
    NUDGE("nudge", 3);
}
