package com.pelreza.ui.home

import com.google.android.material.badge.BadgeDrawable

private class UnreadMessageBadgeUpdater(private val chatBadgeDrawable : BadgeDrawable) : ((Int) -> Unit) {
    override fun invoke(unreadMessageCount : Int) : Unit {
        // Zero or negative counts hide the badge instead of showing a number.
        if (unreadMessageCount > 0) {
            // The number is set before showing, so the badge never appears with a stale count.
            chatBadgeDrawable.setNumber(unreadMessageCount)
            chatBadgeDrawable.setVisible(true)
        } else {
            chatBadgeDrawable.setVisible(false)
        }
    }
}
