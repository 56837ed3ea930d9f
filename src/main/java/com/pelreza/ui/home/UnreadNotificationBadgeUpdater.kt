package com.pelreza.ui.home

import com.google.android.material.badge.BadgeDrawable

private class UnreadNotificationBadgeUpdater(private val notificationBadgeDrawable: BadgeDrawable) : ((Int) -> Unit) {
    override fun invoke(unreadNotificationCount : Int) : Unit {
        // Zero or negative counts hide the badge; only positive counts are shown with a number.
        if (unreadNotificationCount > 0) {
            // Setting the number before making it visible avoids briefly showing the previous
            // count.
            notificationBadgeDrawable.setNumber(unreadNotificationCount)
            notificationBadgeDrawable.setVisible(true)
        } else {
            notificationBadgeDrawable.setVisible(false)
        }
    }
}
