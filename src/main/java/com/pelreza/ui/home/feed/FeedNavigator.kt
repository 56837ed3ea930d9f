/*
 * Opens the screens reachable from the feed, using the activity passed in. It launches the contact
 * picker and a help-shine activity that returns a result, and swaps a boosted-profile fragment
 * into the home activity.
 */
package com.pelreza.ui.home.feed

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.generic.contact_list.ContactListActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.notifications.boosted.BoostedUserFragment
import com.pelreza.ui.screens.edit_profile.HelpSingleShineActivity

class FeedNavigator(private val activity: Activity) {

    fun openAddSingleFriend() {
        activity.startActivity(ContactListActivity.createIntentFindSingleContact(activity))
    }

    fun openBoostedProfile(nextProfile: User, homeActivity: HomeActivity) {
        val bundle = bundleOf("key_boosted" to nextProfile)
        val supportFragmentManager = homeActivity.supportFragmentManager
        supportFragmentManager.beginTransaction().apply {
            // Replaces the current content of home_fragment_container and passes the user under
            // key_boosted. Adding the transaction to the back stack lets Back restore the previous
            // fragment.
            replace(R.id.home_fragment_container, BoostedUserFragment::class.java, bundle, "boosted_user_fragment")
            addToBackStack("boosted_user_fragment")
            commit()
        }
    }

    /**
     * The extra keys are plain strings, so the receiving screen must read the same ones. The
     * result arrives in the activity's onActivityResult under REQUEST_CODE_PHOTOS_ADDED.
     */
    fun openHelpShinePage(smallPhotoUrl: String, singleId: String, singleName: String) {
        val intent = Intent(activity, HelpSingleShineActivity::class.java)
        intent.putExtra("profilePhoto", smallPhotoUrl)
        intent.putExtra("singleId", singleId)
        intent.putExtra("userName", singleName)
        activity.startActivityForResult(intent, HelpSingleShineActivity.REQUEST_CODE_PHOTOS_ADDED)
    }

    /**
     * Holds thirteen ten-digit number strings, built as a public list once per navigator instance.
     */
    val testAccountNumbers = listOf(
        "5550100101",
        "5550100102", "5550100103",
        "5550100104",
        "7922222222","7933333333","7944444444","7955555555",
        "1111111111","2222222222","3333333333","4444444444","5555555555"

    )
}
