/*
 * Sealed set of row models for the profile about list. Each carries a string resource id as its
 * title, which ProfileAboutDiffUtil uses to match rows and view holders use for headings.
 */
package com.pelreza.ui.screens.profile

import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.ui.R

/**
 * title is a string resource id. WingmanInfo and Button pass 0 instead.
 */
sealed class ProfileAboutItem(val title: Int) {

    class Generic(title: Int, val content: String): ProfileAboutItem(title)

    class InterestedIn(val interestedIn: Interest): ProfileAboutItem(R.string.interested_in)

    /**
     * Its title is formatted with userName by the binary questions holder. hideTitle hides that
     * heading.
     */
    class BinaryQuestions(val userName: String, val binaryQuestions: List<BinaryQuestion>, val hideTitle: Boolean = false): ProfileAboutItem(R.string.is_more)

    class WingmanInfo(
        val wingman: User,
        val singleName: String,
        val relationType: String,
        val knownTime: Int,
        val askWingman: ((android.widget.Button) -> Unit)?,
        val editListener: (() -> Unit)?,
        val lookingForMe: Boolean
    ): ProfileAboutItem(0)

    /**
     * Data class equality includes the mutable likedBy list, so changing that list in place
     * changes equals results for the same item.
     */
    data class WingmanSays(
        val wingmanName: String,
        val wingmanSays: String,
        val testimonialId: String,
        val me: User,
        val team: Team,
        val likedBy: MutableList<String>
    ): ProfileAboutItem(R.string.says)

    /**
     * With title 0, DiffUtil never treats two Button rows as the same item.
     */
    class Button(val icon: Int, val text: String, val onClick: () -> Unit): ProfileAboutItem(0)

}
