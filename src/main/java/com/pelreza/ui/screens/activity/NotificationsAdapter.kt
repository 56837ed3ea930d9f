/*
 * Shows a list of notifications in a RecyclerView. ListAdapter diffs each submitted list through
 * NotificationDiffUtil, and onBindViewHolder hands each row to NotificationViewHolder.bind. Row
 * clicks go to the listener given to the constructor.
 */
package com.pelreza.ui.screens.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.R

class NotificationsAdapter(private val listener: NotificationOnClickListener) :
    ListAdapter<Notification, NotificationViewHolder>(NotificationDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_notification, parent, false)

        // The click listener is installed once per holder, and it reads the position when the
        // click happens, because the holder is reused for other items.
        return NotificationViewHolder(view).also { holder ->
            holder.itemView.setOnClickListener {
                val position = holder.adapterPosition
                // A removed row or a pending layout gives NO_POSITION, so that click is ignored
                // instead of calling getItem with an invalid index.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onNotificationClicked(getItem(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    interface NotificationOnClickListener {
        fun onNotificationClicked(notification: Notification)
    }
}
