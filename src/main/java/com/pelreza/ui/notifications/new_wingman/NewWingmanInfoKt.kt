/*
 * Maps a User or a received invite into NewWingmanInfo; neither source carries a notification, so
 * both mappers set notificationId to null.
 */
@file:JvmName("NewWingmanInfoKt")

package com.pelreza.ui.notifications.new_wingman

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.User

fun User.toNewWingmanInfo() = NewWingmanInfo(
    singleName = firstName,
    singlePicture = profilePhotoUrl,
    singleGender = gender,
    notificationId = null
)

/**
 * A missing sender image becomes an empty string because singlePicture is non-null.
 */
fun ReceivedInviteInfo.toNewWingmanInfo() = NewWingmanInfo(
    singleName = singleName,
    singlePicture = senderImage.orEmpty(),
    singleGender = singleGender,
    notificationId = null
)
