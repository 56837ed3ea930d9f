/*
 * Renders one notification row: its message, a relative timestamp and the target's profile photo.
 * Pending notifications get the semibold font and full opacity, while the rest get the regular
 * font and are dimmed to 0.66 alpha.
 */
package com.pelreza.ui.screens.activity

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelreza.common.DateUtils
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemNotificationBinding
import com.pelreza.ui.utils.GlideUserPhoto

class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListItemNotificationBinding.bind(view)
    /**
     * Read once when the holder is created, before any bind changes it, so it holds the inflated
     * layout's own title color.
     */
    private val defaultColor = binding.notificationTitle.currentTextColor

    fun bind(notification: Notification) {
        binding.notificationTitle.text = notification.message
        binding.notificationTimestamp.text = DateUtils.dateAgo(notification.updatedAt)
        // Pending notifications are shown in full opacity with a bolder font; others are dimmed
        if (notification.pending) {
            binding.notificationTitle.setTextColor(defaultColor)
            binding.notificationTitle.typeface =
                ResourcesCompat.getFont(itemView.context, R.font.opensans_semibold)
            binding.notificationProfile.alpha = 1f
            binding.notificationTimestamp.alpha = 1f
            binding.notificationTitle.alpha = 1f
        } else {
            binding.notificationTitle.typeface =
                ResourcesCompat.getFont(itemView.context, R.font.opensans_regular)
            binding.notificationProfile.alpha = 0.66f
            binding.notificationTimestamp.alpha = 0.66f
            binding.notificationTitle.alpha = 0.66f
        }
        // Glide scoped to itemView ties the request to that view's lifecycle, and into() replaces
        // any earlier request on the same image view when the holder is rebound.
        GlideUserPhoto.loadWithBlurHash(
            Glide.with(itemView),
            itemView.context,
            notification.target.photo,
            notification.target.smallPhotoUrl,
        ).into(binding.notificationProfile)
    }
}
