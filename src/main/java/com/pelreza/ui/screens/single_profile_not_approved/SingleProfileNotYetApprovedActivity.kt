/*
 * Shows a not-yet-approved single's status and lets the user continue or resend the invite.
 * onCreate reads the SingleInfo that the companion factory put in the intent. setupMessage then
 * asks the view model whether the single is pending, stores the answer in isPendingUser and picks
 * the message. The resend button branches on that flag: a pending single gets the SMS through the
 * navigator's launcher, and any other single gets a reminder through the view model. The continue
 * button, the reminder dialog and the SMS return each set RESULT_OK and finish.
 */
package com.pelreza.ui.screens.single_profile_not_approved

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelreza.domain.model.SingleInfo
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivitySingleProfileNotYetApprovedBinding
import kotlinx.coroutines.launch

class SingleProfileNotYetApprovedActivity : FullscreenActivity() {

    private lateinit var binding: ActivitySingleProfileNotYetApprovedBinding
    private val navigator by lazy { SingleProfileNotYetApprovedNavigator(this) }

    internal lateinit var singleInfo: SingleInfo
    internal val viewModel: SingleProfileNotYetApprovedViewModel by viewModels()
    /**
     * Stays true until setupMessage's lookup completes, so a tap on resend before then takes the
     * SMS branch.
     */
    private var isPendingUser = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleProfileNotYetApprovedBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Only createSingleProfileNotYetApprovedIntent puts this extra, so starting the activity
        // any other way throws here.
        singleInfo = intent.getParcelableExtra(KEY_SINGLE_INFO)
            ?: throw IllegalArgumentException("Single info not passed into intent")

        setupMessage()

        binding.continueButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // A pending single gets the invite SMS again; otherwise a reminder is sent
        binding.resendInvite.setOnClickListener {
            if (isPendingUser) {
                // Sends only the first word of the name; for example "Ann Lee" with countryCode 1
                // and phoneNumber 5550100 gives "Ann" and "+15550100".
                navigator.openInviteWingmanSms(
                    singleInfo.name.split(" ").first(), "+${singleInfo.countryCode}${singleInfo.phoneNumber}"
                )
            } else {
                lifecycleScope.launch {
                    // Throws if the single has no id.
                    viewModel.sendReminderToSingle(singleInfo.id!!)
                    // The dialog opens only after the suspend call returns, and its button ends
                    // the screen with RESULT_OK.
                    DialogFactory.createSentReminderToSingle(this@SingleProfileNotYetApprovedActivity) { dialog, which ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }

        // Registered in onCreate so the navigator's lateinit launcher is set before any resend
        // tap. The callback ignores the SMS result code and always shows the confirmation screen.
        navigator.inviteWingmanSmsHandler = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            navigator.openInviteSentAndFinish()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setupMessage() {
        lifecycleScope.launch {
            isPendingUser = viewModel.isPendingUser(singleInfo)
            binding.message.text = if (isPendingUser) {
                getString(R.string.single_profile_not_yet_approved_not_approved)
            } else {
                getString(R.string.single_profile_not_yet_approved_not_responded, singleInfo.name)
            }
        }
    }

    companion object {
        private const val KEY_SINGLE_INFO = "key_single_info"

        fun createSingleProfileNotYetApprovedIntent(context: Context, singleInfo: SingleInfo) =
            Intent(context, SingleProfileNotYetApprovedActivity::class.java).also {
                it.putExtra(KEY_SINGLE_INFO, singleInfo)
            }
    }
}
