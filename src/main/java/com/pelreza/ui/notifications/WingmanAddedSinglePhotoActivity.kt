/*
 * Shows a notification screen with the user's most recently added photo, fetched through the view
 * model, and three buttons. Each button first launches a coroutine that marks the notification
 * read, using the id from the launch intent, and then finishes the activity. The top button then
 * asks the view model to open the user's profile, and the bottom button asks it to open the
 * edit-profile screen. Callers must build the launch intent with createIntent so the id sits under
 * the expected key.
 */
package com.pelreza.ui.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityWingmanAddedPhotoBinding

import kotlinx.coroutines.launch

class WingmanAddedSinglePhotoActivity : FullscreenActivity() {

  /**
   * Read lazily, so the intent is only touched after the activity exists. It is null when the
   * extra is missing, and that null goes to the view model as is.
   */
  private val notificationId: String? by lazy {
    intent.getStringExtra(KEY_NOTIFICATION_ID)
  }

  private val viewModel: WingmanAddedSinglePhotoViewModel by viewModels()

  private lateinit var binding: ActivityWingmanAddedPhotoBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding must be inflated and set before the image loader and the click listeners run,
    // because both reach their views through it.
    binding = ActivityWingmanAddedPhotoBinding.inflate(layoutInflater)
    setContentView(binding.root)

    initializeNotificationImage()

    initializeButtonClickListeners()
  }

  private fun initializeButtonClickListeners() {
    binding.apply {
      icCloseScreen.setOnClickListener {
        markNotificationAsRead()
        finish()
      }

      topButton.setOnClickListener {
        markNotificationAsRead()
        finish()
        // Passes this activity as the context right after finish(). finish only schedules closing,
        // so the instance can still be used here.
        viewModel.goToUserProfile(this@WingmanAddedSinglePhotoActivity)
      }

      bottomButton.setOnClickListener {
        markNotificationAsRead()
        finish()
        viewModel.goToEditProfileScreen()
      }
    }
  }

  private fun markNotificationAsRead() {
    lifecycleScope.launch {
      viewModel.markNotificationAsRead(notificationId)
    }
  }

  private fun initializeNotificationImage() {
    lifecycleScope.launch {
      // Suspends inside lifecycleScope, so the fetch is cancelled if the activity is destroyed
      // first. The app logo stays in the image until Glide finishes loading.
      val latestPhotoForUser = viewModel.getLatestAddedPhotoForUser()
      Glide.with(this@WingmanAddedSinglePhotoActivity)
        .load(latestPhotoForUser)
        .placeholder(R.drawable.ic_app_logo)
        .into(binding.profileImage)
    }
  }

  companion object {

    /**
     * These keys are private, so createIntent is the only shown way to put values under them.
     */
    private const val KEY_NOTIFICATION_ID = "key_notification_id"
    private const val KEY_SINGLE_ID = "key_single_id"

    fun createIntent(
      context: Context, notificationId: String?,
      singleId: String
    ): Intent {
      return Intent(context, WingmanAddedSinglePhotoActivity::class.java)
          .putExtra(KEY_NOTIFICATION_ID, notificationId)
          .putExtra(KEY_SINGLE_ID, singleId)
    }
  }
}
