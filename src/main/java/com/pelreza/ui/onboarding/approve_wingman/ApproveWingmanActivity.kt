/*
 * Screen where a single reviews a wingman's invite. onCreate reads the invite, the mode and the
 * notification id from the launching intent, fills the views, and feeds button clicks to the view
 * model as intents. Each click shows progress and disables the buttons until onResult or onError
 * runs. A Complete result picks the next screen through the navigator. The mode decides both the
 * button labels and which intents the clicks produce.
 */
package com.pelreza.ui.onboarding.approve_wingman

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.pelreza.common.DateUtils
import com.pelreza.common.clicks
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityApproveWingmanBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Shows what a wingman said about the single; the single approves or rejects the wingman, or, when
 * the approval is only reported, continues.
 */
class ApproveWingmanActivity : FullscreenActivity() {

    private val viewModel: ApproveWingmanViewModel by viewModels()
    private val navigator by lazy { ApproveWingmanNavigator(this) }
    private lateinit var binding: ActivityApproveWingmanBinding
    /**
     * Holds the subscription to the view model's results; it stays null when onCreate exits early.
     */
    private var disposable: Disposable? = null

    private lateinit var receivedInviteInfo: ReceivedInviteInfo
    private lateinit var mode: ApproveWingmanMode
    private var notificationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApproveWingmanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without invite info the screen cannot render, so it logs and finishes. Returning here
        // skips the subscription, which onDestroy's null-safe dispose allows.
        receivedInviteInfo = intent.getParcelableExtra(KEY_INVITE_INFO) ?: run {
            Timber.e(IllegalArgumentException("Activity started without invite info"))
            finish()
            return
        }
        // The mode extra is required: a missing value, or one of another type, makes this cast
        // throw.
        mode = intent.getSerializableExtra(KEY_MODE) as ApproveWingmanMode
        notificationId = intent.getStringExtra(KEY_NOTIFICATION_ID)

        displayInviteInfo()
        binding.approveWingmanToolbar.setNavigationOnClickListener { onBackPressed() }

        // A stream error reaches the same onError that also handles error results.
        disposable = viewModel.register(intents())
            .doOnNext { Timber.i("Render: $it") }
            .subscribe(::onResult, ::onError)
    }

    /**
     * In ACCEPT_OR_REJECT both buttons emit intents. In NOTIFY_APPROVAL only the top button does,
     * because the bottom one is hidden.
     */
    private fun intents(): Observable<ApproveWingmanIntent> = when (mode) {
        ApproveWingmanMode.ACCEPT_OR_REJECT -> Observable.merge<ApproveWingmanIntent>(
            binding.topButton.clicks().map { ApproveWingmanIntent.ApproveButtonClick(receivedInviteInfo) },
            binding.bottomButton.clicks().map { ApproveWingmanIntent.RejectButtonClick(receivedInviteInfo.wingmanId) }
        )
        ApproveWingmanMode.NOTIFY_APPROVAL -> binding.topButton.clicks()
            .map<ApproveWingmanIntent> { ApproveWingmanIntent.ContinueButtonClick(notificationId) }
    }.doOnNext { showProgress() }

    /**
     * Fills every view from the invite before any click. For example, a missing knownTime becomes
     * 0 and shows the fixed under-a-year text, while 3 goes through DateUtils.pluralize.
     */
    private fun displayInviteInfo() {
        binding.wingmanName.text = receivedInviteInfo.wingmanName
        binding.wingmanAboutYouTitle.text = getString(R.string.onboarding_says_about, receivedInviteInfo.wingmanName)
        binding.wingmanAboutYou.text = receivedInviteInfo.wingmanSays
        // The same fallbacks as the approval itself: "Friend", and under a year when unknown.
        val knownTime = receivedInviteInfo.knownTime ?: 0
        binding.relationshipKnownTime.text = getString(
            R.string.approve_wingman_known_for_years,
            receivedInviteInfo.relationType ?: "Friend",
            if (knownTime > 0) DateUtils.pluralize(knownTime, "year") else "<1 years"
        )
        Glide.with(this)
            .load(receivedInviteInfo.senderImage)
            .placeholder(R.drawable.ic_person)
            .into(binding.wingmanPhoto)
        // These labels must agree with intents(): the top button always emits, and the bottom one
        // emits only outside notify mode.
        if (mode == ApproveWingmanMode.NOTIFY_APPROVAL) {
            binding.topButton.text = getString(R.string.receive_invite_continue)
            binding.bottomButton.visibility = View.GONE
        } else {
            binding.bottomButton.text = getString(R.string.receive_invite_reject)
        }
    }

    /**
     * Hides progress first, so the buttons are usable again whether navigation or an error dialog
     * follows.
     */
    private fun onResult(result: ApproveWingmanResult) {
        hideProgress()
        when (result) {
            is ApproveWingmanResult.Complete -> openNextScreen(result.nextScreen)
            is ApproveWingmanResult.Error -> onError(result.throwable)
        }
    }

    /**
     * CREATE_ACCOUNT and ONBOARDING lead to the same screen. INVITE_RECEIVED requires the result
     * to be a NavigationResult.ReceiveInvite, or the cast throws. Any other screen is reported as
     * an error.
     */
    private fun openNextScreen(nextScreen: NavigationResult) {
        when (nextScreen.screen) {
            Screen.HOME -> navigator.openHome()
            Screen.COMPLETE_BASIC_INFO -> navigator.openCompleteBasicInfo()
            Screen.CREATE_ACCOUNT,
            Screen.ONBOARDING -> navigator.openOnboarding()
            Screen.INVITE_RECEIVED -> navigator.openReceiveInvite(
                (nextScreen as NavigationResult.ReceiveInvite).receivedInviteInfo
            )
            else -> onError(IllegalArgumentException("Screen not expected: ${nextScreen.screen}"))
        }
    }

    /**
     * Also hides progress, since it can be called directly as the subscription's error handler
     * without onResult running.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        hideProgress()
        DialogFactory.createGenericError(this).show()
    }

    /**
     * Runs on every click before the view model handles it, so both buttons stay off while a
     * request is pending.
     */
    private fun showProgress() {
        binding.approveWingmanProgressBar.visibility = View.VISIBLE
        binding.topButton.isEnabled = false
        binding.bottomButton.isEnabled = false
    }

    private fun hideProgress() {
        binding.approveWingmanProgressBar.visibility = View.GONE
        binding.topButton.isEnabled = true
        binding.bottomButton.isEnabled = true
    }

    /**
     * Disposing stops click handling and result delivery once the activity is gone.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_INVITE_INFO = "key_invite_info"
        private const val KEY_NOTIFICATION_ID = "key_notification_id"
        private const val KEY_MODE = "key_mode"

        fun createIntentToApprove(context: Context, receivedInviteInfo: ReceivedInviteInfo, notificationId: String?) =
            createIntent(context, receivedInviteInfo, notificationId, ApproveWingmanMode.ACCEPT_OR_REJECT)

        fun createIntentToNotify(context: Context, receivedInviteInfo: ReceivedInviteInfo, notificationId: String?) =
            createIntent(context, receivedInviteInfo, notificationId, ApproveWingmanMode.NOTIFY_APPROVAL)

        /**
         * Writes the extras under the same keys that onCreate reads; the mode is stored as a
         * Serializable.
         */
        private fun createIntent(
            context: Context,
            receivedInviteInfo: ReceivedInviteInfo,
            notificationId: String?,
            mode: ApproveWingmanMode
        ) = Intent(context, ApproveWingmanActivity::class.java)
            .putExtra(KEY_INVITE_INFO, receivedInviteInfo)
            .putExtra(KEY_NOTIFICATION_ID, notificationId)
            .putExtra(KEY_MODE, mode)
    }
}
