/*
 * Binds a profile row that shows what a wingman says about the user, with a like button whose tint
 * and summary text show who liked it. bind() reads the item's likedBy list, the viewer's id and
 * the team's active friends, then builds the summary through textForLikes. On click it edits
 * likedBy in place, rebinds the row, and then reports the toggle through likeTestimonial. The
 * item's likedBy list is shared mutable state, so the row changes before the callback runs.
 */
package com.pelreza.ui.screens.profile

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemWingmanSaysInfoBinding

class WingmanSaysViewHolder(
    view: View,
    private val likeTestimonial: ((String, Boolean) -> Unit)
) : ProfileSuperViewHolder(view) {

    private val binding = ListItemWingmanSaysInfoBinding.bind(view)

    override fun bind(aboutItem: ProfileAboutItem) {
        // Items of any other type leave the row unchanged.
        if (aboutItem !is ProfileAboutItem.WingmanSays) return

        binding.title.text = itemView.context.getString(R.string.says, aboutItem.wingmanName)
        binding.content.text = aboutItem.wingmanSays

        val youLikeThis = aboutItem.likedBy.contains(aboutItem.me.id)
        // Only the first active friend found in likedBy is named; with no match the name is an
        // empty string.
        val nameOfFriendLike = aboutItem.team.activeFriends.firstOrNull {
            aboutItem.likedBy.contains(it.id)
        }?.firstName.orEmpty()

        binding.likeText.text = textForLikes(aboutItem.likedBy.size, youLikeThis, nameOfFriendLike)

        if (youLikeThis) {
            binding.likeButton.imageTintList = ColorStateList.valueOf(
              ContextCompat.getColor(itemView.context, R.color.blue)
            )
        } else {
            // Clearing the tint matters because bind runs again on the same view, so a row that
            // was liked earlier would otherwise stay blue.
            binding.likeButton.imageTintList = null
        }

        binding.likeButton.setOnClickListener {

            // youLikeThis is captured when the row is bound, so each click toggles against the
            // state shown at that time.
            if (youLikeThis) {
                Firebase.analytics.logEvent("likePressed", bundleOf(
                  "relation" to aboutItem.testimonialId,
                  "userId" to aboutItem.me.id
                ))
                aboutItem.likedBy.removeIf { it == aboutItem.me.id } // unlike by removing yourself
                // Rebinding recomputes the text and tint from the edited list and installs a fresh
                // click listener.
                bind(aboutItem)
            } else {
                aboutItem.likedBy.add(aboutItem.me.id)
                bind(aboutItem)
            }

            likeTestimonial.invoke(aboutItem.testimonialId, youLikeThis)
        }
    }

    private fun textForLikes(likes: Int, youLikeThis: Boolean, nameForFriendLike: String): String {
        val hasYou = listOf(youLikeThis, nameForFriendLike.isNotBlank())

        // Subtracts the likers who are shown by name. For example, 5 likes from the viewer and a
        // named friend give otherLikes = 3.
        val otherLikes = likes - hasYou.filter { it }.size

        val otherLikesText = itemView.resources.getQuantityString(
            R.plurals.wingman_says_other, otherLikes, otherLikes
        )

        var text =
            itemView.resources.getQuantityString(R.plurals.wingman_says_likes, likes, likes)

        // Zero likes give empty text. One like shows the viewer or friend by name. Larger counts
        // combine the names with the remaining count.
        when (likes) {
            0 -> {
                text = ""
            }
            1 -> {
                text = if (youLikeThis) {
                    itemView.context.getString(R.string.wingman_says_you_like_this)
                } else if (nameForFriendLike.isNotBlank()) {
                    itemView.context.getString(
                        R.string.wingman_says_other_likes_this, nameForFriendLike
                    )
                } else {
                    // A single like from someone who is neither the viewer nor a named friend
                    // keeps the generic plural count text.
                    text
                }
            }
            else -> {
                text = if (nameForFriendLike.isNotBlank()) {
                    // With exactly 2 likes from the viewer and the friend, otherLikes is 0, so
                    // both are named and no count is shown.
                    if (likes == 2) {
                        if (youLikeThis) {
                            itemView.context.getString(
                                R.string.wingman_says_other_like_this,
                                itemView.context.getString(
                                    R.string.wingman_says_you_and, nameForFriendLike
                                )
                            )
                        } else {
                            itemView.context.getString(
                                R.string.wingman_says_other_and,
                                nameForFriendLike,
                                otherLikesText
                            )
                        }
                    } else {
                        if (youLikeThis) {
                            itemView.context.getString(
                                R.string.wingman_says_you_other_and,
                                nameForFriendLike,
                                otherLikesText
                            )
                        } else {
                            itemView.context.getString(
                                R.string.wingman_says_other_and,
                                nameForFriendLike,
                                otherLikesText
                            )
                        }
                    }
                } else {
                    // With no friend named, the viewer is listed first and otherLikes counts
                    // everyone else.
                    if (youLikeThis) {
                        itemView.context.getString(
                            R.string.wingman_says_you_and,
                            otherLikesText
                        )
                    } else {
                        text
                    }
                }
            }
        }

        return text
    }
}
