/*
 * Opens the wingman contact list through an activity result launcher.
 */
package com.pelreza.ui.home.single_liked

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.pelreza.ui.generic.contact_list.ContactListActivity

class SingleLikedNavigator(
    private val activity: Activity
) {

    /**
     * Must be assigned before inviteWingmanContact runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var inviteWingmanHandler: ActivityResultLauncher<Intent>

    fun inviteWingmanContact() {
        inviteWingmanHandler.launch(ContactListActivity.createIntentFindWingmanContacts(activity))
    }
}
