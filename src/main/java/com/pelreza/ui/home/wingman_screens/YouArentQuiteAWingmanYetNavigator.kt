/*
 * Starts the contact list in its find-single-contact mode from the given activity, using that
 * screen's own intent factory.
 */
package com.pelreza.ui.home.wingman_screens

import android.app.Activity
import com.pelreza.ui.generic.contact_list.ContactListActivity

class YouArentQuiteAWingmanYetNavigator(private val activity: Activity) {
    fun inviteSingleContact() {
        activity.startActivity(ContactListActivity.createIntentFindSingleContact(activity))
    }
}
