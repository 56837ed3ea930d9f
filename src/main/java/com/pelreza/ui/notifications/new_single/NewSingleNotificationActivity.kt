/*
 * Announces a new single with their name, a gender-based message and photo, plus a button leading
 * to binary questions about them. The companion packs the notification's target and id into a
 * NewSingleInfo extra. onCreate unpacks that extra, logs an error and finishes if it is absent,
 * and otherwise fills the views.
 */
package com.pelreza.ui.notifications.new_single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityNewSingleBinding
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsActivity
import timber.log.Timber

class NewSingleNotificationActivity : FullscreenActivity() {

    companion object {

        private const val KEY_SINGLE_INFO = "key_single_info"

        /**
         * The notification id is packed alongside the target's fields, so it stays with the info
         * passed on to BinaryQuestionsActivity.
         */
        fun createNewSingleIntent(context: Context, notification: Notification): Intent =
            Intent(context, NewSingleNotificationActivity::class.java).apply {
                putExtra(
                    KEY_SINGLE_INFO,
                    NewSingleInfo(
                        notification.target.id,
                        notification.target.firstName,
                        notification.target.profilePhotoUrl,
                        notification.target.gender,
                        notification.notificationId
                    )
                )
            }
    }

    private lateinit var binding: ActivityNewSingleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is null when the activity is started by an intent that lacks this extra.
        val singleInfo = intent.getParcelableExtra<NewSingleInfo>(KEY_SINGLE_INFO)
        if (singleInfo == null) {
            Timber.e(IllegalStateException("Single Info was null"))
            finish()
            return
        }
        // The message is formatted with the name, then the object pronoun, then the possessive
        // adjective, each taken from the gender.
        binding.newSingleBody.text = getString(
            R.string.new_single_message,
            singleInfo.singleName,
            singleInfo.singleGender.objectPronoun(),
            singleInfo.singleGender.possessiveAdjective()
        )
        // Glide loads the picture asynchronously and shows ic_person until it arrives, with the
        // request tied to this activity's lifecycle.
        Glide.with(this@NewSingleNotificationActivity)
            .load(singleInfo.singlePicture)
            .placeholder(R.drawable.ic_person)
            .into(binding.newSingleProfileImage)

        // Opens the questions screen for this same single and then closes, so going back from
        // there skips this screen.
        binding.newSingleContinue.setOnClickListener {
            startActivity(
                BinaryQuestionsActivity.createBinaryQuestionsIntent(
                    this,
                    singleInfo,
                    false,
                    false
                )
            )
            finish()
        }
    }
}
