/*
 * Shows a received invite, lets the user answer it with two buttons, and moves on to whichever
 * screen the answer leads to. onCreate reads the invite from the launching intent, fills the texts
 * according to the invite type, and finishes at once if the invite is missing. Clicks on both
 * buttons become intents, merged into one stream handed to the view model. Each click shows
 * progress and disables the buttons until a result or an error re-enables them. A success result
 * picks the navigator call by its screen, and the subscription is disposed in onDestroy.
 */
package com.pelreza.ui.onboarding.receive_invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.pelreza.common.clicks
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.databinding.ActivityReceiveInviteBinding
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class ReceiveInviteActivity : FullscreenActivity() {

    private val viewModel: ReceiveInviteViewModel by viewModels()
    /**
     * Built lazily on first use, so it is created only after the activity instance exists.
     */
    private val navigator: ReceiveInviteNavigator by lazy { ReceiveInviteNavigator(this) }

    private lateinit var binding: ActivityReceiveInviteBinding
    private var disposable: Disposable? = null

    /**
     * Assigned only in displayInviteInfo, and the click mappers read it, so it must be set before
     * the intents stream is registered.
     */
    private lateinit var receivedInviteInfo: ReceivedInviteInfo
    /**
     * May be null; it is copied into every click intent as it stands.
     */
    private var notificationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReceiveInviteBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // displayInviteInfo returns true when the invite extra is absent, so the activity logs the
        // problem and closes without registering anything.
        if (displayInviteInfo()) {
            Timber.e(IllegalArgumentException("Activity started without invite info"))
            finish()
            return
        }

        notificationId = intent.getStringExtra(KEY_NOTIFICATION_ID)

        // Set before register, so the view model already has the invite type when the first click
        // intent can arrive.
        viewModel.inviteType = receivedInviteInfo.inviteType

        disposable = viewModel.register(intents())
            .doOnNext { Timber.i("Render: $it") }
            .subscribe(this::onResult, this::onError)

        // Registered inside onCreate because the activity result API requires registration before
        // the activity is started. The launcher is kept on the navigator, and its results come
        // back to onCompleteSingleFriendResult.
        navigator.completeSingleFriendHandler = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onCompleteSingleFriendResult
        )
    }

    // ---------------------------------------------------------------------------------------------
    //  Intents
    // ---------------------------------------------------------------------------------------------

    private fun intents(): Observable<ReceiveInviteIntent> =
        Observable.merge(topButtonClicks(), bottomButtonClicks())
            .doOnNext { showProgress() }

    /**
     * The cast widens each click intent to the parent type so that merge can combine both click
     * streams.
     */
    private fun topButtonClicks(): Observable<ReceiveInviteIntent> = binding.topButton.clicks()
        .map { ReceiveInviteIntent.TopButtonClick(receivedInviteInfo, notificationId) }
        .cast(ReceiveInviteIntent::class.java)

    private fun bottomButtonClicks(): Observable<ReceiveInviteIntent> = binding.bottomButton.clicks()
        .map { ReceiveInviteIntent.BottomButtonClick(receivedInviteInfo, notificationId) }
        .cast(ReceiveInviteIntent::class.java)

    // ---------------------------------------------------------------------------------------------
    //  Result
    // ---------------------------------------------------------------------------------------------

    private fun onResult(result: ReceiveInviteResult) {
        hideProgress()
        when (result) {
            is ReceiveInviteResult.Success -> {
                handleNextScreen(result)
            }
        }
    }

    private fun handleNextScreen(result: ReceiveInviteResult.Success) {
        // For example, an APPROVE_WINGMAN result passes the notification id from the result's
        // notification, or null when the result has none, rather than the id this activity was
        // launched with.
        when (result.navigationResult.screen) {
            Screen.APPROVE_WINGMAN -> {
                val notification = result.notification
                navigator.openApproveWingman(receivedInviteInfo, notification?.notificationId)
            }
            Screen.COMPLETE_SINGLE_FRIEND_PROFILE -> {
                navigator.openCompleteSingleFriendProfile(receivedInviteInfo)
            }
            Screen.HOME -> {
                navigator.openHome()
            }
            Screen.ONBOARDING -> {
                navigator.openOnboarding()
            }
            Screen.COMPLETE_BASIC_INFO -> {
                navigator.openCompleteBasicInfo()
            }
            Screen.INVITE_RECEIVED -> {
                // Relies on an INVITE_RECEIVED screen always arriving as a ReceiveInvite
                // navigation result; any other result type makes this cast throw.
                val invite = result.navigationResult as NavigationResult.ReceiveInvite
                navigator.openReceiveInvite(invite.receivedInviteInfo)
            }
            else -> throw IllegalArgumentException("Screen not expected: ${result.navigationResult.screen}")
        }
    }

    /**
     * In RxJava an error ends the subscription, so after this, clicks are no longer forwarded to
     * the view model.
     */
    private fun onError(throwable: Throwable) {
        hideProgress()
        Timber.e(throwable)
    }

    // Closes this screen once the single friend profile was completed
    private fun onCompleteSingleFriendResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  UI
    // ---------------------------------------------------------------------------------------------

    private fun displayInviteInfo(): Boolean {
        // Returns true when the extra is missing; callers treat true as "cannot display".
        val inviteInfo = intent.getParcelableExtra<ReceivedInviteInfo>(KEY_INVITE_INFO) ?: return true
        receivedInviteInfo = inviteInfo
        // Wingman invites hide the top button and use the bottom one to continue. SingleFriend
        // invites show both buttons, and the bottom one rejects.
        when (receivedInviteInfo.inviteType) {
            Invite.Type.Wingman -> {
                binding.topButton.visibility = View.GONE
                binding.bottomButton.text = getString(R.string.receive_invite_continue)
                binding.header.text = getString(R.string.receive_invite_hello, receivedInviteInfo.singleName)
                binding.body.text =
                    getString(R.string.receive_invite_heard_great_things, receivedInviteInfo.wingmanName)
            }

            Invite.Type.SingleFriend -> {
                binding.topButton.visibility = View.VISIBLE
                binding.bottomButton.text = getString(R.string.receive_invite_reject)
                binding.header.text = getString(R.string.receive_invite_hello, receivedInviteInfo.wingmanName)
                binding.body.text = getString(
                    R.string.receive_invite_needs_you_as_wingman,
                    receivedInviteInfo.singleName
                )
            }
        }
        // The person icon is shown until the sender image loads, and it stays if the image cannot
        // be loaded.
        Glide.with(this@ReceiveInviteActivity)
            .load(receivedInviteInfo.senderImage)
            .placeholder(R.drawable.ic_person)
            .into(binding.profileImage)
        return false
    }

    /**
     * Disabling both buttons stops a second click from sending another intent while one is still
     * being handled.
     */
    private fun showProgress() {
        binding.receiveInviteProgressBar.visibility = View.VISIBLE
        binding.topButton.isEnabled = false
        binding.bottomButton.isEnabled = false
    }

    private fun hideProgress() {
        binding.receiveInviteProgressBar.visibility = View.GONE
        binding.topButton.isEnabled = true
        binding.bottomButton.isEnabled = true
    }

    override fun onDestroy() {
        // Stops view model results from reaching a destroyed activity and its binding.
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_INVITE_INFO = "key_invite_info"
        private const val KEY_NOTIFICATION_ID = "key_notification_id"

        /**
         * The extra keys are private, so this factory is the only way shown here to build an
         * intent the activity can read.
         */
        fun createIntentReceiveInvite(
            context: Context,
            receivedInviteInfo: ReceivedInviteInfo,
            notificationId: String?
        ) = Intent(context, ReceiveInviteActivity::class.java)
            .putExtra(KEY_INVITE_INFO, receivedInviteInfo)
            .putExtra(KEY_NOTIFICATION_ID, notificationId)

    }
}
