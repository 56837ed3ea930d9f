/*
 * Reads the confirmation type and an optional name from its intent, shows the matching message and
 * icon, and on continue asks the view model for the next screen. The answer is routed by screen to
 * an activity; after every route this activity reports RESULT_OK and finishes. One disposable
 * links the click handler to onDestroy, where any lookup still pending is disposed. Intents should
 * come from the companion factories, since onCreate and openNextScreen read extras only those
 * factories write.
 */
package com.pelreza.ui.generic.confirmation_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.databinding.ActivityConfirmationScreenBinding
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.notifications.new_single.NewSingleInfo
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteActivity
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Confirms a finished action with its message and icon; continue opens the screen that comes next.
 */
@AndroidEntryPoint
class ConfirmationScreenActivity : Hilt_ConfirmationScreenActivity() {

    companion object {
        /**
         * Keys are private, so only the factories below can set these extras.
         */
        private const val KEY_CONFIRMATION_TYPE = "key_confirmation_type"
        private const val KEY_FULL_NAME = "key_full_name"
        private const val KEY_USER = "key_user"
        private const val KEY_IS_ME = "key_is_me"
        private const val KEY_IS_STARTUP = "key_is_startup"

        fun createConfirmationScreenIntent(
            context: Context,
            confirmationType: ConfirmationType,
            fullName: String? = null
        ): Intent = Intent(context, ConfirmationScreenActivity::class.java)
            .putExtra(KEY_CONFIRMATION_TYPE, confirmationType)
            .putExtra(KEY_FULL_NAME, fullName)

        /**
         * Continue then opens the binary questions about user, with isMe and isStartup handed on.
         */
        fun createConfirmationScreenBinaryQuestionsIntent(
            context: Context,
            confirmationType: ConfirmationType,
            user: NewSingleInfo,
            isMe: Boolean,
            isStartup: Boolean
        ): Intent = createConfirmationScreenIntent(context, confirmationType)
            .putExtra(KEY_USER, user)
            .putExtra(KEY_IS_ME, isMe)
            .putExtra(KEY_IS_STARTUP, isStartup)
    }

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Created through viewModels(), so it outlives configuration changes, unlike binding and
     * disposable.
     */
    private val viewModel: ConfirmationScreenViewModel by viewModels()
    private lateinit var binding: ActivityConfirmationScreenBinding
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmationScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Unchecked cast of a required extra: an intent without it fails here, before any view is
        // filled.
        val confirmationType = intent.getSerializableExtra(KEY_CONFIRMATION_TYPE) as ConfirmationType
        // Set before the continue button can call getNextScreen, which runs on the view model.
        viewModel.confirmationType = confirmationType
        binding.message.text = getString(confirmationType.text, intent.getStringExtra(KEY_FULL_NAME))
        // Hidden for types without an icon; the resource is set only when there is one.
        binding.icon.isVisible = confirmationType.icon != null
        confirmationType.icon?.let { binding.icon.setImageResource(it) }

        binding.continueButton.setOnClickListener {
            // Disabled before subscribing so another tap cannot start a second lookup and replace
            // disposable.
            binding.continueButton.isEnabled = false
            binding.progressBar.isVisible = true
            // On error the failure is logged and the screen closes without RESULT_OK being set
            // here.
            disposable = viewModel.getNextScreen().subscribe(::openNextScreen) { error ->
                Timber.e(error)
                finish()
            }
        }
    }

    /**
     * Home is brought back to the top rather than started again; a caller waiting for this screen
     * gets RESULT_OK.
     */
    private fun openNextScreen(result: NavigationResult) {
        when (result.screen) {
            Screen.HOME -> startActivity(
                Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            // All three start onboarding in a fresh task, clearing the current task, this activity
            // included.
            Screen.ONBOARDING, Screen.CREATE_ACCOUNT, Screen.COMPLETE_BASIC_INFO -> startActivity(
                Intent(this, OnboardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            // The cast relies on INVITE_RECEIVED always arriving as a ReceiveInvite result; any
            // other type throws ClassCastException.
            Screen.INVITE_RECEIVED -> startActivity(
                ReceiveInviteActivity.createIntentReceiveInvite(
                    this, (result as NavigationResult.ReceiveInvite).receivedInviteInfo, null
                )
            )
            // Uses extras written only by createConfirmationScreenBinaryQuestionsIntent; without a
            // user the !! throws, and missing flags default to false.
            Screen.BINARY_QUESTIONS -> startActivity(
                BinaryQuestionsActivity.createBinaryQuestionsIntent(
                    this,
                    intent.getParcelableExtra(KEY_USER)!!,
                    intent.getBooleanExtra(KEY_IS_ME, false),
                    intent.getBooleanExtra(KEY_IS_STARTUP, false)
                )
            )
            else -> Timber.e(IllegalArgumentException("Screen not expected: ${result.screen}"))
        }
        // Reached after every branch, the logged-only one included, so continue always ends with
        // RESULT_OK and this screen closing.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Disposing before super stops a late result from calling openNextScreen on a destroyed
        // activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
