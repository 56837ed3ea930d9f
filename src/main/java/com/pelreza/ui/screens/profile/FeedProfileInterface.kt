/*
 * Abstract fullscreen activity declaring the callbacks a feed profile screen must supply: accept,
 * reject, unmatch, report, read the feed mode and show, hide or update toolbars.
 */
package com.pelreza.ui.screens.profile

import com.pelreza.domain.model.User
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.home.feed.FeedMode

abstract class FeedProfileInterface : FullscreenActivity() {
    abstract fun acceptFeedProfile()

    abstract fun rejectFeedProfile()

    abstract fun unmatched()

    abstract fun userReported()

    /**
     * Nullable, so callers must handle a missing mode.
     */
    abstract fun getFeedMode() : FeedMode?

    abstract fun showToolbar()

    abstract fun reportProfile(profile: User)

    abstract fun updateFullScreenImageToolbar(isFeedProfile: Boolean, revert: Boolean)

    abstract fun hideToolbar()
}
