/*
 * Wraps an Activity to move the user away from account creation to the media picker, onboarding,
 * the received invite, home or the contact list. Each method builds an Intent and starts it from
 * the wrapped activity, except the photo picker, which goes through a result launcher that the
 * host must assign first.
 */
package com.pelreza.ui.onboarding.create_account

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.R
import com.pelreza.ui.generic.contact_list.ContactListActivity
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity
import com.pelreza.ui.screens.edit_profile.VideoLengthFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

import timber.log.Timber

class CreateAccountNavigator(private val activity: Activity) {

    /**
     * Must be assigned before openAddPhoto runs, since reading it earlier throws
     * UninitializedPropertyAccessException; the picked media comes back through this launcher's
     * callback.
     */
    internal lateinit var matisseImageHandler: ActivityResultLauncher<Intent>

    fun openAddPhoto(isDarkTheme: Boolean) {
        // Sets up a one-item picker over all MIME types, themed to match the caller and filtered
        // by video length; the chain's result is not used, and only the picker activity is
        // launched below.
        Matisse.from(activity)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(
                if (isDarkTheme) R.style.Wingman_Matisse_Dark
                else R.style.Wingman_Matisse_Light
            )
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine()).let {
                matisseImageHandler.launch(
                    Intent(
                        activity.applicationContext,
                        MatisseActivity::class.java
                    )
                )
            }

    }

    fun openOnboarding() {
        Timber.d("Open intro")
        activity.finish()
        activity.startActivity(
            Intent(activity, OnboardingActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )

        )
    }

    fun openReceiveInvite(receivedInviteInfo: ReceivedInviteInfo) {
        Timber.d("#openReceiveInvite")
        activity.startActivity(
            ReceiveInviteActivity.createIntentReceiveInvite(
            activity, receivedInviteInfo, null
        ))
    }

    fun openHome() {
        Timber.d("Open home")
        // NEW_TASK together with CLEAR_TASK empties the current task, so home becomes its root and
        // pressing back does not return here.
        activity.startActivity(
            Intent(activity, HomeActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    fun openAddWingman(carryOn: Boolean) {
        Timber.d("#openAddWingman")
        activity.startActivity(
            ContactListActivity.createIntentFindWingmanContacts(
                context = activity,
                carryOn = carryOn
            )
        )
    }
}
