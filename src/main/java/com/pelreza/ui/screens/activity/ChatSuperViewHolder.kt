/*
 * Base for chat list row holders, letting the adapter bind its click listener without knowing the
 * row type.
 */
package com.pelreza.ui.screens.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared base so the chats adapter can hand its listener to either row layout.
 */
abstract class ChatSuperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindListener(listener: ChatsAdapter.ChatOnClickListener)
}
