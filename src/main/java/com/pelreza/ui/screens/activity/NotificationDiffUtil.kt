/*
 * Tells the list differ that two notifications are the same row when their ids match, and that a
 * row needs rebinding only when the two notifications are not equal.
 */
package com.pelreza.ui.screens.activity

import androidx.recyclerview.widget.DiffUtil
import com.pelreza.domain.model.notifications.Notification

object NotificationDiffUtil : DiffUtil.ItemCallback<Notification>() {

    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.notificationId == newItem.notificationId
    }

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem == newItem
    }
}
