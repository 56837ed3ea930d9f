/*
 * Defines the closed set of actions the match request screen can issue, each carrying the ids or
 * notification it acts on.
 */
package com.pelreza.ui.notifications.match_request

import com.pelreza.domain.model.notifications.Notification

sealed class MatchRequestIntent {
    data class CreateMatch(val targetId: String) : MatchRequestIntent()
    data class CreatePendingMatch(val friendId: String, val targetId: String) : MatchRequestIntent()
    data class RejectMatch(val targetId: String) : MatchRequestIntent()
    data class GetFeedMode(val notification: Notification) : MatchRequestIntent()
}
