/*
 * Converts a User or a ReceivedInviteInfo into NewSingleInfo. Neither sets a notification id, and
 * a missing sender image becomes an empty string.
 */
@file:JvmName("NewSingleInfoKt")

package com.pelreza.ui.notifications.new_single

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.User

fun User.toNewSingleInfo(): NewSingleInfo = NewSingleInfo(
    id,
    firstName,
    profilePhotoUrl,
    gender,
    null
)

fun ReceivedInviteInfo.toNewSingleInfo(): NewSingleInfo = NewSingleInfo(
    singleId,
    singleName,
    senderImage.orEmpty(),
    singleGender,
    null
)
