/*
 * Shows a prompt telling the user they have several notifications, using a user name and count
 * passed as intent extras. The companion builds the intent, and onCreate reads the same keys back.
 * onCreate quits early if either value is unusable, then fills the title, wires two buttons and
 * starts an icon animation. The "show me" button hands off to MoreThan3NotificationsNavigator to
 * bring the home screen forward.
 */
package com.pelreza.ui.notifications.more_than3_notifications

import android.animation.AnimatorInflater
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelreza.common.spannables.CustomSpannables
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityMoreThan3NotificationsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MoreThan3NotificationsActivity : Hilt_MoreThan3NotificationsActivity() {

    /**
     * The intent builder and onCreate share these keys, so renaming one side alone leaves the
     * extras unread.
     */
    companion object {
        private const val KEY_USER_NAME = "key_user_name"
        private const val KEY_NOTIFICATION_COUNT = "key_notification_count"

        /**
         * Builds an intent to [MoreThan3NotificationsActivity]. The activity finishes right away if the user name
         * is missing or the notification count is zero.
         * @param userName The user's name.
         * @param notificationCount The number of user's notifications. Must be non-zero.
         */
        fun openMoreThan3Notifications(
            context: Context,
            userName: String,
            notificationCount: Int
        ): Intent {
            return Intent(context, MoreThan3NotificationsActivity::class.java)
                .putExtra(KEY_USER_NAME, userName)
                .putExtra(KEY_NOTIFICATION_COUNT, notificationCount)
        }
    }

    /**
     * Built lazily, so no navigator exists unless the "show me" button is pressed.
     */
    private val navigator: MoreThan3NotificationsNavigator by lazy {
        MoreThan3NotificationsNavigator(this)
    }

    private lateinit var binding: ActivityMoreThan3NotificationsBinding

    /**
     * Hilt fills this during super.onCreate, so it is ready when the title is built below.
     */
    @Inject
    lateinit var customSpannables: CustomSpannables

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreThan3NotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val userName = intent.getStringExtra(KEY_USER_NAME)
        // A missing count reads as 0, which the check below treats the same as an explicit zero.
        val notificationCount = intent.getIntExtra(KEY_NOTIFICATION_COUNT, 0)

        // Only zero is rejected; any other count, negative included, reaches the title.
        if (userName == null || notificationCount == 0) {
            finish()
            return
        }

        // Sets the fade-in and fade-out transition for entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // The string is formatted with the name first and the count second, then converted into a
        // spannable by the injected helper.
        binding.moreThan3NotificationsTitle.text =
            customSpannables.fromFormattedStringToSpannable(
                getString(
                    R.string.more_than3_notifications_title,
                    userName,
                    notificationCount
                )
            )
        // finish() only schedules the close, so the navigator can still start the home screen from
        // this activity afterward.
        binding.moreThan3NotificationsShowMe.setOnClickListener {
            finish()
            navigator.openNotifications()
        }
        binding.moreThan3NotificationsIllCheckLater.setOnClickListener {
            finish()
        }
        // The animator is loaded fresh, aimed at the icon, and played once each time onCreate
        // runs.
        AnimatorInflater.loadAnimator(this, R.animator.anim_more_than_3).apply {
            setTarget(binding.moreThan3NotificationsIcon)
            start()
        }

    }
}
