/*
 * Feeds the profile "about" list in a RecyclerView, turning each ProfileAboutItem subtype into its
 * own row layout and view holder. getItemViewType maps the item's subtype to one of the view type
 * constants, and onCreateViewHolder inflates the matching layout and holder for that constant.
 * onBindViewHolder then hands the item to the holder's bind. Being a ListAdapter, it relies on
 * ProfileAboutDiffUtil to work out row changes when a new list is submitted. The constructor
 * values reach only the holders that need them: feedMode goes to wingman info rows, and
 * likeTestimonial to wingman says rows.
 */
package com.pelreza.ui.screens.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelreza.ui.R
import com.pelreza.ui.home.feed.FeedMode

/**
 * These constants must stay distinct, and each must appear in both getItemViewType and
 * onCreateViewHolder, or rows get the wrong holder or hit the exception below.
 */
private const val GENERIC_VIEW_TYPE = 0

private const val INTEREST_VIEW_TYPE = 1

private const val BINARY_QUESTION_VIEW_TYPE = 2

private const val WINGMAN_INFO_VIEW_TYPE = 3

private const val WINGMAN_SAYS_VIEW_TYPE = 4

private const val BUTTON_VIEW_TYPE = 5

/**
 * likeTestimonial is passed unchanged to every WingmanSaysViewHolder, and feedMode to every
 * WingmanInfoViewHolder. No other holder receives either.
 */
class ProfileAboutAdapter(
    private val feedMode: FeedMode?,
    private val likeTestimonial: (String, Boolean) -> Unit
) : ListAdapter<ProfileAboutItem, ProfileSuperViewHolder>(ProfileAboutDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSuperViewHolder {
        return when (viewType) {
            GENERIC_VIEW_TYPE -> {
                ProfileGenericViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_profile_info, parent, false)
                )
            }
            INTEREST_VIEW_TYPE -> {
                ProfileInterestedViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_interest_info, parent, false)
                )
            }
            BINARY_QUESTION_VIEW_TYPE -> {
                ProfileBinaryQuestionsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_binary_question_info, parent, false)
                )
            }
            WINGMAN_INFO_VIEW_TYPE -> {
                WingmanInfoViewHolder(
                    feedMode,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_wingman_info, parent, false)
                )
            }
            WINGMAN_SAYS_VIEW_TYPE -> {
                WingmanSaysViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_wingman_says_info, parent, false),
                    likeTestimonial
                )
            }
            BUTTON_VIEW_TYPE -> {
                ProfileButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_profile_button, parent, false)
                )
            }
            else -> {
                // Reached only for a view type that getItemViewType never returns.
                throw IllegalStateException(
                    "view type must be one of generic, interest, binary question, wingman info or wingman says, 0 to 4 inclusive, received $viewType"
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression over a sealed class, so it must be exhaustive. Adding a
        // ProfileAboutItem subtype fails to compile until it gets a view type here.
        return when (val item = getItem(position)) {
            is ProfileAboutItem.Generic -> GENERIC_VIEW_TYPE
            is ProfileAboutItem.InterestedIn -> INTEREST_VIEW_TYPE
            is ProfileAboutItem.BinaryQuestions -> BINARY_QUESTION_VIEW_TYPE
            is ProfileAboutItem.WingmanInfo -> WINGMAN_INFO_VIEW_TYPE
            is ProfileAboutItem.WingmanSays -> WINGMAN_SAYS_VIEW_TYPE
            is ProfileAboutItem.Button -> BUTTON_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: ProfileSuperViewHolder, position: Int) {
        // Each holder's bind returns early for items of other subtypes, so a mismatched type
        // leaves the row unchanged.
        holder.bind(getItem(position))
    }
}
