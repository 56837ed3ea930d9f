/*
 * Lists the confirmation variants, each pairing a string resource for the message with an optional
 * drawable icon, where null means no icon.
 */
package com.pelreza.ui.generic.confirmation_screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelreza.ui.R

enum class ConfirmationType(
    @StringRes val text: Int,
    @DrawableRes val icon: Int?
) {
    WINGMAN(R.string.confirmation_screen_wingman, R.drawable.ic_thumb_up),
    SINGLE_REJECT(R.string.confirmation_screen_single_rejects, null),
    WINGMAN_REJECT(R.string.confirmation_screen_wingman_rejects, null),
    INVITE_SENT_AND_CARRY_ON(R.string.invite_sent_text, R.drawable.ic_thumb_up),
    /**
     * Same text and icon as INVITE_SENT_AND_CARRY_ON; ConfirmationScreenViewModel sends this one
     * straight home, while the other goes through the onboarding lookup.
     */
    INVITE_SENT_AND_FINISH(R.string.invite_sent_text, R.drawable.ic_thumb_up),
    REPORT_USER(R.string.report_user_confirmation, null),
    REMINDER_SENT(R.string.wingman_team_reminder_sent, null),
    SINGLE_PROFILE_BINARY_QUESTIONS (R.string.single_profile_binary_questions, null)
}
