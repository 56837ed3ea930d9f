/*
 * Binds one chat message row for a RecyclerView fed by ChatMessagesAdapter. bind looks at the
 * neighbouring items in the adapter's current list to group messages. The sender name shows only
 * at the start of a run of messages from one sender. The date, the tailed bubble and the photo
 * show only at the end of a run, where a run also ends before a system message or a change of day.
 * The bubble width is capped once, when the holder is built, while the bottom padding is set again
 * on every bind.
 */
package com.pelreza.ui.screens.chat

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelreza.common.DateUtils
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.Message
import com.pelreza.ui.R

class ChatMessageViewHolder(
    val adapter: ChatMessagesAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val name = view.findViewById<TextView?>(R.id.name)
    private val message = view.findViewById<TextView>(R.id.message)
    private val date = view.findViewById<TextView?>(R.id.date)
    private val photo = view.findViewById<ImageView?>(R.id.profile_photo)

    init {
        message.layoutParams = (message.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Caps the bubble at 75% of the screen width, so a screen 1080px wide gives a maximum
            // of 810px.
            matchConstraintMaxWidth = (itemView.resources.displayMetrics.widthPixels * .75f).toInt()
        }
    }

    /**
     * A null sender gives an empty name. A wingman gets a combined label built from the first
     * non-wingman on the same team and the wingman's own first name, or just their first name if
     * the team has no non-wingman. Anyone else gets their first name.
     */
    private fun getNameForUser(user: User?, chat: Chat?): String? {
        if (user == null) {
            return ""
        }
        val role = chat?.allPossibleUsers?.get(user)
        if (role?.isWingman() == true) {
            val myTeamMembers = chat?.allPossibleUsers?.filter {
                role.onMyTeam(it.value)
            }!!

            val memberWhoIsntWingman = myTeamMembers.toList().firstOrNull { !it.second.isWingman() }?.first

            return if (memberWhoIsntWingman != null) {
                itemView.context.getString(
                    R.string.chat_message_wingman_name,
                    memberWhoIsntWingman.firstName,
                    user.firstName
                )
            } else {
                user.firstName
            }
        } else {
            return user.firstName
        }
    }

    fun bind(chat: Chat?, msg: Message) {
        message.text = msg.text

        name?.let {
            it.text = getNameForUser(msg.from, chat)
            // The name shows for the first item, or when the previous item has a different sender
            // id, and never for a message without a sender.
            it.isVisible = (adapterPosition == 0 || adapter.currentList[adapterPosition - 1].from?.id != msg.from?.id) && msg.from != null
        }

        // Next message is from the same sender but is a system message (view type 2) or was sent on another day
        val dayMonthChange = adapterPosition + 1 < adapter.itemCount &&
                adapter.currentList[adapterPosition + 1].from?.id == msg.from?.id &&
                (adapter.getItemViewType(adapterPosition + 1) == SYSTEM_MESSAGE ||
                with(DateUtils) { adapter.currentList[adapterPosition].sentAt.toLocalDate() }.toEpochDay() !=
                with(DateUtils) { adapter.currentList[adapterPosition + 1].sentAt.toLocalDate() }.toEpochDay())

        val viewType = adapter.getItemViewType(adapterPosition)

        if (!msg.isSystem) {

            // Ends a run: this is the last item, the next message is from another sender, or
            // dayMonthChange holds. Only the message at the end of a run gets the date, the tailed
            // bubble and the photo.
            if (adapterPosition + 1 >= adapter.itemCount || adapter.currentList[adapterPosition + 1].from?.id != msg.from?.id || dayMonthChange) {
                date?.isVisible = true
                date?.text = DateUtils.dateAgo(msg.sentAt)
                message.background = ResourcesCompat.getDrawable(itemView.resources, if (viewType == MY_MESSAGE) R.drawable.chat_bubble_right_tail else R.drawable.chat_bubble_left_tail, itemView.context.theme)

                if (msg.from != null) {
                    photo?.apply {
                        isVisible = true
                        Glide.with(itemView.context).load(msg.from!!.smallPhotoUrl)
                            .into(this)
                    }
                }
            } else {
                date?.isVisible = false
                message.background = ResourcesCompat.getDrawable(itemView.resources, if (viewType == MY_MESSAGE) R.drawable.chat_bubble_right else R.drawable.chat_bubble_left, itemView.context.theme)

                // To keep the alignment consistent
                photo?.isInvisible = true
            }
        }

        // Only the last row gets 8dp of bottom padding. The else branch sets it back to 0 because
        // a recycled view may have been the last row before.
        if (adapterPosition == adapter.itemCount - 1) {
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                itemView.resources.displayMetrics
            ).toInt()

            itemView.setPadding(
                itemView.paddingLeft,
                itemView.paddingTop,
                itemView.paddingRight,
                padding
            )

        } else {
            itemView.setPadding(
                itemView.paddingLeft,
                itemView.paddingTop,
                itemView.paddingRight,
                0
            )
        }
    }
}
