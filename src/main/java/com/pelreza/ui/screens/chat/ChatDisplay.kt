package com.pelreza.ui.screens.chat

import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.google.android.material.imageview.ShapeableImageView
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.ui.R
import com.pelreza.ui.utils.ViewUtils

/**
 * Fills [imagesLayout] with the profile images of the chat's users and returns the chat title.
 *
 * @return Pair<String (title),
 *              String? (subtitle, which will only be provided in the chat header of a chat with a wingman,
 *              where it holds the wingman's first name)>
 */
fun Chat.getTitleAndDisplayImages(imagesLayout: ConstraintLayout, isList: Boolean): Pair<String?, String?> {
    val resources = imagesLayout.resources
    val inflater = LayoutInflater.from(imagesLayout.context)
    // Views are inflated with attachToRoot, so old images must be cleared first or each call would
    // stack another set.
    imagesLayout.removeAllViews()

    // In the list a matched chat shows only the other single's photo; everywhere else every other
    // user is shown.
    val usersToRender = if (isList && match != null) {
        listOfNotNull(otherSingle)
    } else {
        getOtherUsers()
    }

    // Each profile image is offset horizontally by 24dp per position
    usersToRender.forEachIndexed { index, user ->
        val imageView = inflater.inflate(
            R.layout.layout_chat_profile_image,
            imagesLayout,
            true
        ) as ConstraintLayout

        (imageView.children.last() as ShapeableImageView).apply {
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Example: the third image (index 2) gets 48dp of left margin, converted to pixels
                // for the screen density.
                val chatHeadOffsetPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    index * 24f,
                    resources.displayMetrics
                ).toInt()
                setMargins(chatHeadOffsetPx, topMargin, rightMargin, bottomMargin)
            }
            ViewUtils.loadProfileImage(this, user.smallPhotoUrl)
        }
    }

    if (match != null) {

        // A wingman sees the match by name in the list, and in the header sees both singles joined
        // by the chat_and string.
        val title = if (myRole.isWingman()) {

            if (isList) {
                otherSingle?.firstName ?: "Their match"
            } else {
                resources.getString(R.string.chat_and, mySingle?.firstName, otherSingle?.firstName ?: "Their match")
            }

        } else {
            otherSingle?.firstName ?: "Your match"
        }

        return Pair(title, null)

    } else {
        if (type == ChatType.WINGMAN_TO_WINGMAN || type == ChatType.WINGMAN_TO_SINGLE) {
            getOtherUsers().firstOrNull()?.let {
                // Throws if the first other user is missing from allPossibleUsers.
                val role = allPossibleUsers[it]!!
                if (role.isWingman()) {
                    if (isList) {
                        // In chat list:
                        return Pair(it.firstName, null)
                    } else if (otherSingle != null) {
                        // In chat header:
                        val chatTitle = resources.getString(R.string.chat_wingman, otherSingle!!.firstName)
                        // The header title names the single, and the wingman's first name is
                        // returned as the subtitle.
                        return Pair(chatTitle, it.firstName)
                    }
                }
            }
        }

        // For other users chatting, just display a list of names and replace last comma with &
        // 'dan, liz & adam'
        val title: String = if (getOtherUsers().size > 1) {
            // Example: dan, liz, adam gives "dan, liz" plus " & adam"; a single user gets just the
            // name, and no users give "".
            val firstNames = getOtherUsers().dropLast(1).joinToString(", ") { it.firstName }
            val lastName = " & " + getOtherUsers().last().firstName
            firstNames + lastName
        } else {
            getOtherUsers().firstOrNull()?.firstName ?: ""
        }

        return Pair(title, null)
    }
}
