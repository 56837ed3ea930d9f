/*
 * Screen announcing a new wingman, driven by a NewWingmanInfo passed in its launch Intent.
 * createNewWingmanIntent packs a Notification's target user and id into that extra under
 * KEY_WINGMAN_INFO, and onCreate reads it back under the same key. The name is shown in a
 * formatted message and the photo is loaded with Glide. Pressing continue asks the view model to
 * refresh the team and closes the screen.
 */
package com.pelreza.ui.notifications.new_wingman

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityNewWingmanBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class NewWingmanNotificationActivity : Hilt_NewWingmanNotificationActivity() {

    private val viewModel: WingmanNotificationActivityViewModel by viewModels()

    private lateinit var binding: ActivityNewWingmanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewWingmanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val wingmanInfo = intent.getParcelableExtra<NewWingmanInfo>(KEY_WINGMAN_INFO)
        // Without this extra there is nothing to show, so the error is logged and the activity
        // closes before any view is filled.
        if (wingmanInfo == null) {
            Timber.e(IllegalStateException("Wingman Info was null"))
            finish()
            return
        }
        // The single's name fills the format argument of the new_wingman_message string.
        binding.newSingleBody.text = getString(R.string.new_wingman_message, wingmanInfo.singleName)
        Glide.with(this)
            .load(wingmanInfo.singlePicture)
            .placeholder(R.drawable.ic_person)
            .into(binding.newSingleProfileImage)
        binding.newSingleContinue.setOnClickListener {
            viewModel.refreshTeam()
            finish()
        }
    }

    companion object {
        private const val KEY_WINGMAN_INFO = "key_wingman_info"

        /**
         * Unlike the mapper functions, this keeps the notification's id in the extra.
         */
        fun createNewWingmanIntent(context: Context, notification: Notification): Intent {
            return Intent(
                context,
                NewWingmanNotificationActivity::class.java
            ).putExtra(
                KEY_WINGMAN_INFO,
                NewWingmanInfo(
                    notification.target.firstName,
                    notification.target.profilePhotoUrl,
                    notification.target.gender,
                    notification.notificationId
                )
            )
        }
    }
}
