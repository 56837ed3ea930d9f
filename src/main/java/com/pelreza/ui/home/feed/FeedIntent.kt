/*
 * Lists the feed requests as a sealed hierarchy, so a when over FeedIntent can cover all five
 * cases without an else.
 */
package com.pelreza.ui.home.feed

import com.pelreza.domain.model.User

sealed class FeedIntent {
   object TakeAnotherLook : FeedIntent()
   object SkipCurrentProfile : FeedIntent()
   object LoadInitialData : FeedIntent()
   /**
    * Only profile is required; by default both flags are false and removeCard is true.
    */
   data class MarkProfileAccepted(
      val profile: User,
      val notYetApproved: Boolean = false,
      val acceptedFromActivity: Boolean = false,
      val removeCard: Boolean = true
   ) : FeedIntent()
   data class MarkProfileRejected(val profile: User) : FeedIntent()
}
