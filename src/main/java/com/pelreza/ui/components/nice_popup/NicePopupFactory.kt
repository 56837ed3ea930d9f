/*
 * Builds ready-to-show NicePopupFragment instances for chat introductions and feed swipes,
 * resolving title and message strings through the given Context and passing them to
 * NicePopupFragment.newInstance. The two chat popups set no handlers, so the fragment shows only
 * its neutral button. The two swipe popups wire the caller's accept and cancel callbacks to the
 * positive and negative buttons, which makes both of those buttons visible.
 */
package com.pelreza.ui.components.nice_popup

import android.content.Context
import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.R
import com.pelreza.ui.home.feed.FeedMode

object NicePopupFactory {

    fun introductionSentFriendsProfile(context: Context, chat: Chat): NicePopupFragment {
        val title = context.getString(R.string.chat_great)
        val otherSingle = chat.otherSingle
        val message = context.getString(
            R.string.chat_sent_your_profile,
            otherSingle?.firstName,
            otherSingle?.gender?.objectPronoun()
        )

        return NicePopupFragment.newInstance(
            icon = R.drawable.ic_megaphone,
            title = title,
            message = message
        )
    }

    fun introduceSentMyProfile(context: Context, chat: Chat): NicePopupFragment {
        val title = context.getString(R.string.chat_great)
        // Throws a NullPointerException when chat.mySingle is null, so callers must pass a chat
        // with mySingle set; a missing otherSingle falls back to a fixed English phrase.
        val message = context.getString(
            R.string.chat_sent_to,
            chat.mySingle!!.firstName,
            chat.otherSingle?.firstName ?: "the other single"
        )

        return NicePopupFragment.newInstance(
            icon = R.drawable.ic_megaphone,
            title = title,
            message = message
        )
    }

    fun swipeRight(
        context: Context,
        userMode: FeedMode,
        acceptListener: () -> Unit,
        cancelListener: () -> Unit
    ): NicePopupFragment {

        // Only LookingForMe gets the single-specific text; Wingman and every other mode share the
        // same string.
        val message = when (userMode) {
            is FeedMode.LookingForMe -> context.getString(R.string.feed_like_the_look_single)
            is FeedMode.Wingman -> context.getString(R.string.feed_like_the_look)
            else -> context.getString(R.string.feed_like_the_look)
        }

        // negativeButton is not passed, so the cancel button keeps the newInstance default text.
        return NicePopupFragment.newInstance(
            icon = R.drawable.ic_megaphone,
            title = context.getString(R.string.feed_swipe_right),
            message = message,
            positiveButton = R.string.feed_like
        ).setPositiveHandler {
            acceptListener.invoke()
        }.setNegativeHandler {
            cancelListener.invoke()
        }
    }

    fun swipeLeft(
        context: Context,
        forMyself: Boolean,
        acceptListener: () -> Unit,
        cancelListener: () -> Unit
    ): NicePopupFragment {

        val title = context.getString(R.string.feed_swipe_left)
        // The second format argument is empty for the user's own feed; otherwise it is a space
        // followed by the feed_for_your_friend text.
        val message = context.getString(
            R.string.feed_not_a_good_match,
            if (forMyself) "" else " ${context.getString(R.string.feed_for_your_friend)}"
        )

        return NicePopupFragment.newInstance(
            icon = null,
            title = title,
            message = message,
            positiveButton = R.string.feed_pass
        ).setPositiveHandler {
            acceptListener.invoke()
        }.setNegativeHandler {
            cancelListener.invoke()
        }
    }
}
