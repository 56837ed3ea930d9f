/*
 * Shows a screen for a received invite notification, built from the invite, notification id and
 * message that createSingleAcceptedIntent packs into the intent. onCreate reads those three extras
 * back and closes itself if any is missing. Otherwise it fills in the title, body, sender image
 * and button text. The button passes the invite and id on to ApproveWingmanActivity and then
 * finishes.
 */
package com.pelreza.ui.notifications.single_accepted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityNewSingleBinding
import com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanActivity
import timber.log.Timber

class SingleAcceptedActivity : FullscreenActivity() {

    private lateinit var binding: ActivityNewSingleBinding

    companion object {
        private const val KEY_INVITE_INFO = "key_invite_info"
        private const val KEY_NOTIFICATION_ID = "key_notification_id"
        private const val KEY_NOTIFICATION_MESSAGE = "key_notification_message"

        /**
         * Callers should launch the screen through this method, because onCreate reads exactly
         * these three keys. A null or empty notification id or message makes the screen close
         * right away.
         */
        fun createSingleAcceptedIntent(
            context: Context,
            receivedInviteInfo: ReceivedInviteInfo,
            notification: Notification,
        ): Intent {
            return Intent(context, SingleAcceptedActivity::class.java)
                .putExtra(KEY_INVITE_INFO, receivedInviteInfo)
                .putExtra(KEY_NOTIFICATION_ID, notification.notificationId)
                .putExtra(KEY_NOTIFICATION_MESSAGE, notification.message)
        }
    }

    /**
     * Silences the deprecation warning for the untyped getParcelableExtra call below.
     */
    @Suppress("DEPRECATION")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val invite: ReceivedInviteInfo? = intent.getParcelableExtra(KEY_INVITE_INFO)
        val notificationId = intent.getStringExtra(KEY_NOTIFICATION_ID)
        val notificationMessage = intent.getStringExtra(KEY_NOTIFICATION_MESSAGE)

        // An empty id or message counts as missing. The error is only logged, and the return is
        // needed because finish() does not stop the rest of onCreate from running with null
        // values.
        if (invite == null || notificationId.isNullOrEmpty() || notificationMessage.isNullOrEmpty()) {
            Timber.e(IllegalStateException("Invite Info or notification id or notification message was null"))
            finish()
            return
        }

        binding.newSingleTitle.text = getString(
            R.string.single_accepted_hey,
            invite.singleName
        )
        binding.newSingleBody.text = notificationMessage

        // The person icon stands in while the sender image is loading.
        Glide.with(this)
            .load(invite.senderImage)
            .placeholder(R.drawable.ic_person)
            .into(binding.newSingleProfileImage)

        binding.newSingleContinue.text = getString(
            R.string.single_accepted_what_wingman_said,
            invite.wingmanName
        )

        // Go to approve wingman screen
        binding.newSingleContinue.setOnClickListener {
            startActivity(ApproveWingmanActivity.createIntentToNotify(this, invite, notificationId))
            // Finishing removes this screen from the back stack, so backing out of the approval
            // screen does not return here.
            finish()
        }
    }
}
