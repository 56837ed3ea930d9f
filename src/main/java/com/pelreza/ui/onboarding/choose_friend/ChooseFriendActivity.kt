/*
 * Runs the screen where the user picks a friend to invite, either a single friend or a wingman,
 * depending on an int extra in the launching intent. Button clicks and numbers from the phone
 * picker dialog become intents, merged into one Observable and passed to the view model's
 * register; each result it emits either shows an error or tells the navigator which screen to
 * open. Two activity result launchers are registered in onCreate and handed to the navigator
 * before any navigation can use them. The extra must hold one of the two known values, or bindText
 * and getInviteType throw.
 */
package com.pelreza.ui.onboarding.choose_friend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.PhoneNumber
import com.pelreza.common.clicks
import com.pelreza.domain.model.Invite
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.components.dialog.PhoneNumberPickerFragment
import com.pelreza.ui.databinding.ActivityChooseFriendBinding
import com.pelreza.ui.utils.ActivityResultUtils.component1
import com.pelreza.ui.utils.ActivityResultUtils.component2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber

class ChooseFriendActivity : FullscreenActivity(), PhoneNumberPickerFragment.Listener {

    private val navigator by lazy { ChooseFriendNavigator(this) }

    private val viewModel: ChooseFriendViewModel by viewModels()
    private lateinit var binding: ActivityChooseFriendBinding

    /**
     * Bridges the picker dialog's callback into the intent stream; a PublishSubject drops items
     * sent before subscription, which is why it is subscribed in onCreate before any dialog can
     * open.
     */
    private val friendSelectedIntents: PublishSubject<ChooseFriendIntent.FriendSelected> =
        PublishSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * Kept so onDestroy can dismiss the dialog and drop the reference.
     */
    private var dialogPhoneNumberPicker: PhoneNumberPickerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindText()

        binding.chooseFriendToolbar.setNavigationOnClickListener {
            finish()
        }

        binding.chooseFriendSelectContactBtn.setOnClickListener {
            if (isInvitingWingman()) {
                navigator.openInviteWingmanContacts()
            } else {
                navigator.openInviteSingleContact()
            }
        }

        binding.chooseFriendTypeNumberBtn.setOnClickListener {
            onTypeNumberDialog()
        }

        // Must come after the binding is inflated, since intents() reads the binding's buttons.
        disposables.add(
            viewModel.register(intents())
                .doOnNext { Timber.i("Render: $it") }
                .subscribe(
                    { onResult(it) },
                    { onError(it) }
                )
        )

        // AndroidX only accepts this registration before the activity is started, so it is done in
        // onCreate.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The returned result is ignored, so the flow carries on whatever the launched
            // activity returns.
            navigator.openInviteSentAndCarryOn()
        }.run { navigator.sendSmsHandler = this }

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val (resultCode, data) = result
            setResult(resultCode, data)
            finish()
        }.run { navigator.inviteSentHandler = this }
    }

    private fun intents(): Observable<ChooseFriendIntent> {
        return Observable.merge(
            binding.chooseFriendDontHaveBtn.clicks()
                .map {
                    if (isInvitingWingman()) {
                        // The analytics event is sent only when the screen is inviting a wingman.
                        Firebase.analytics.logEvent("didPressDontKnowYet", bundleOf("role" to "single"))
                    }
                    ChooseFriendIntent.DontHaveFriendClicked(getInviteType())
                },
            friendSelectedIntents.doOnNext {
                showProgressBar()
            }
        )
    }

    private fun onResult(result: ChooseFriendResult) {
        when (result) {
            is ChooseFriendResult.SnackbarError -> {
                hideProgressBar()
                Snackbar.make(binding.root, result.snackbarMessage, Snackbar.LENGTH_LONG).show()
            }
            is ChooseFriendResult.Error -> {
                hideProgressBar()
                onError(result.throwable)
            }
            is ChooseFriendResult.Success -> when (result.nextScreen) {
                Screen.HOME -> navigator.openHome()
                Screen.COMPLETE_BASIC_INFO -> navigator.openCompleteBasicInfo()
                // This branch requires the result to carry a contact name; a null value throws
                // here.
                Screen.COMPLETE_SINGLE_FRIEND_PROFILE -> navigator.openCompleteSingleProfile(
                    rawPhoneNumber = result.phoneNumber.toString(),
                    contactName = result.contactName!!
                )
                // When no contact name was given, the SMS is addressed to "Wingman".
                Screen.INVITE_SENT -> navigator.openInviteWingmanSms(
                    firstName = result.contactName ?: "Wingman",
                    phoneNumber = result.phoneNumber.toString(),
                )
                else -> throw IllegalArgumentException("Screen not expected: ${result.nextScreen}")
            }
        }
    }

    override fun onDestroy() {
        disposables.clear()
        // dismissAllowingStateLoss avoids an exception when the activity's state has already been
        // saved.
        dialogPhoneNumberPicker?.dismissAllowingStateLoss()
        dialogPhoneNumberPicker = null
        super.onDestroy()
    }

    private fun bindText() {
        // With single friend, the title changes and the "don't have" button is hidden; with
        // wingman, both the title and that button's text change.
        when {
            isInvitingSingle() -> {
                binding.chooseFriendTitle.setText(R.string.choose_friend_single_question)
                binding.chooseFriendDontHaveBtn.visibility = View.GONE
            }
            isInvitingWingman() -> {
                binding.chooseFriendTitle.setText(R.string.choose_friend_wingman_question)
                binding.chooseFriendDontHaveBtn.setText(R.string.choose_friend_dont_have_wingman_btn)
            }
            else -> throw IllegalArgumentException("Unknown state")
        }
    }

    private fun onTypeNumberDialog() {
        // Running in lifecycleScope means the launch is cancelled if the activity is destroyed
        // before the countries load.
        lifecycleScope.launch {
            val fragmentManager = supportFragmentManager

            val countries = viewModel.getCountries()
            dialogPhoneNumberPicker = PhoneNumberPickerFragment.show(
                fragmentManager,
                countries,
                "phoneNumberPicker"
            )

            // The listener is set after the dialog is shown, so picked numbers reach onPhonePicked
            // and then the intent stream.
            dialogPhoneNumberPicker?.listener = this@ChooseFriendActivity
        }
    }

    override fun onPhonePicked(phoneNumber: PhoneNumber, contactName: String) {
        Timber.d("Phone number: $phoneNumber, $contactName")
        friendSelectedIntents.onNext(
            ChooseFriendIntent.FriendSelected(
                phoneNumber = phoneNumber,
                contactName = contactName,
                inviteType = getInviteType()
            )
        )
    }

    private fun onError(throwable: Throwable) {
        Timber.w(throwable)
        DialogFactory.createGenericError(this).show()
    }

    private fun showProgressBar() {
        binding.chooseFriendProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.chooseFriendProgressBar.visibility = View.GONE
    }

    private fun isInvitingSingle(): Boolean {
        // A missing extra reads as -1, which matches neither value.
        return intent.getIntExtra(KEY_FRIEND_TYPE, -1) == VALUE_CHOOSING_SINGLE
    }

    private fun isInvitingWingman(): Boolean {
        return intent.getIntExtra(KEY_FRIEND_TYPE, -1) == VALUE_CHOOSING_WINGMAN
    }

    private fun getInviteType(): Invite.Type {
        return when {
            isInvitingSingle() -> Invite.Type.SingleFriend
            isInvitingWingman() -> Invite.Type.Wingman
            else -> throw IllegalArgumentException("Unknown invite")
        }
    }

    /**
     * Callers build the intent through these factories, so the extra is always one of the two
     * values the screen accepts.
     */
    companion object {
        private const val KEY_FRIEND_TYPE = "key_friend_type"

        private const val VALUE_CHOOSING_SINGLE = 0
        private const val VALUE_CHOOSING_WINGMAN = 1

        fun createIntentChoosingSingle(context: Context): Intent {
            return Intent(context, ChooseFriendActivity::class.java).putExtra(
                KEY_FRIEND_TYPE,
                VALUE_CHOOSING_SINGLE
            )
        }

        fun createIntentChoosingWingman(context: Context): Intent {
            return Intent(context, ChooseFriendActivity::class.java).putExtra(
                KEY_FRIEND_TYPE,
                VALUE_CHOOSING_WINGMAN
            )
        }
    }
}
