/*
 * Lists the outcomes the match request screen can receive, with a nullable feed mode or throwable
 * attached where relevant.
 */
package com.pelreza.ui.notifications.match_request

import com.pelreza.ui.home.feed.FeedMode

sealed class MatchRequestResult {
    object Success : MatchRequestResult()
    object PendingMatchCreated : MatchRequestResult()
    data class FeedModeResult(val feedMode: FeedMode?) : MatchRequestResult()
    data class Failure(val throwable: Throwable?) : MatchRequestResult()
}
