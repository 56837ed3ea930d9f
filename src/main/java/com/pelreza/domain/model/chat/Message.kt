package com.pelreza.domain.model.chat

import android.os.Parcelable
import com.pelreza.domain.model.User
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * from is null when no chat user has the sender's id, such as for system messages.
 */
@Parcelize
data class Message(
    val messageId: String,
    val from: User?,
    val isSystem: Boolean,
    val sentAt: Date,
    val isRead: Boolean,
    val text: String
) : Parcelable
