package com.pelreza.ui.screens.activity

import android.view.View

import androidx.annotation.StringRes

import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemChatTitleBinding

class ChatGroupTitleViewHolder(
    view: View
) : ChatSuperViewHolder(view) {

    private val binding = ListItemChatTitleBinding.bind(view)

    override fun bindListener(listener: ChatsAdapter.ChatOnClickListener) {
        binding.root.setOnClickListener {
            // While the row is being removed, this can be RecyclerView.NO_POSITION (-1).
            listener.onChatTitleClicked(adapterPosition)
        }
    }

    fun bind(
        @StringRes text: Int,
        extra: String?,
        collapsed: Boolean,
        unreadCount: Int
    ) {
        // With an extra, the resource is formatted with it as the argument. Otherwise it is read
        // as is.
        val title = if (extra != null) {
            itemView.context.getString(text, extra)
        } else {
            itemView.context.getString(text)
        }

        // Zero unread shows the bare title. Otherwise title and count, e.g. 3, are formatted into
        // activity_unread_title.
        if (unreadCount == 0) {
            binding.title.text = title
        } else {
            binding.title.text = itemView.context.getString(
                R.string.activity_unread_title,
                title,
                unreadCount
            )
        }

        // A collapsed group turns the arrow a quarter turn counterclockwise.
        binding.collapseArrow.rotation = if (collapsed) -90f else 0f
    }
}
