package com.pelreza.domain.model.matches

import android.os.Parcelable
import com.pelreza.domain.model.User
import kotlinx.parcelize.Parcelize

/**
 * A match between the singles user1 and user2; wingman is the one who made it, if any.
 */
@Parcelize
data class Match(
    val id: String,
    val chatId: String?,
    val user1: User,
    val user2: User,
    val wingman: User?,
    val singleIntroduce: Boolean?
) : Parcelable
