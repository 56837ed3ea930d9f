/*
 * Routes profile actions. Editing a single friend's profile launches an activity through a result
 * launcher, while accept, reject and report are forwarded to the hosting FeedProfileInterface.
 */
package com.pelreza.ui.screens.profile

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.pelreza.domain.model.EditSingleProfileInfo
import com.pelreza.domain.model.User
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileActivity

class ProfileNavigator(private val fragment: ProfileFragment, private val activity: FeedProfileInterface) {
    /**
     * This must be assigned before openEditWingmanSays runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var editWingmanSaysHandler: ActivityResultLauncher<Intent>

    fun openEditWingmanSays(
        singleFirstName: String,
        singleId: String,
        wingmanSays: String,
        relationType: String,
        knownTime: Int,
        photoUrl: String
    ) {
        // The arguments are packed into EditSingleProfileInfo in this order. The fragment must be
        // attached, since requireContext throws otherwise.
        editWingmanSaysHandler.launch(
            CompleteSingleFriendProfileActivity.createIntentToEdit(
                fragment.requireContext(),
                EditSingleProfileInfo(singleFirstName, singleId, wingmanSays, relationType, knownTime, photoUrl)
            )
        )
    }

    fun acceptProfile() {
        activity.acceptFeedProfile()
    }

    fun rejectProfile() {
        activity.rejectFeedProfile()
    }

    fun reportProfile(user: User) {
        activity.reportProfile(user)
    }
}
