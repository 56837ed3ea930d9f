/*
 * Runs a phone sign-in flow. It shows a number-entry fragment, switches to a code-verification
 * fragment once a code has been requested, and shows a blurred progress overlay while requests are
 * pending. Requests and manual code checks go to the injected FirebaseLogin, whose callbacks land
 * in startVerification, onCodeReceived and onError. A completed login goes to
 * AuthViewModel.handleLogin in a lifecycle coroutine, and the AuthResult it returns picks a
 * navigator destination, an error dialog or a return to number entry. The fragment last committed
 * is kept in currentFragment so callbacks can reach it, and queueVerification must run first
 * because it stores the number that later steps read.
 */
package com.pelreza.ui.onboarding.phone_auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.PhoneNumber
import com.pelreza.data.login.FirebaseLogin
import com.pelreza.data.login.LoginResult
import com.pelreza.domain.model.Country
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityPhoneAuthBinding
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.renderscript.BlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PhoneAuthActivity : Hilt_PhoneAuthActivity() {

    private val viewModel: AuthViewModel by viewModels()
    /**
     * Built on first use, so the navigator is only created once the activity needs to navigate.
     */
    private val navigator: AuthNavigator by lazy {
        AuthNavigator(this)
    }
    private lateinit var binding: ActivityPhoneAuthBinding
    /**
     * Set whenever a fragment is committed or the back stack is popped. Callbacks cast it to the
     * fragment type they expect and do nothing when it is null or another type.
     */
    private var currentFragment: Fragment? = null

    @Inject
    lateinit var firebaseLogin: FirebaseLogin

    // Phone number the user is currently trying to verify
    private var phoneNumberToVerify: PhoneNumber? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after super.onCreate, where the Hilt base class injects firebaseLogin. Logging out
        // here clears any earlier session before a new sign-in starts.
        firebaseLogin.logout()

        // A missing extra reads as 0, which fails the check and throws. A value of 2 passes, but
        // no signup fragment is added for it here.
        val loginType = intent.getIntExtra(KEY_LOGIN_TYPE, 0)
        if (loginType != PHONE_LOGIN && loginType != FACEBOOK_LOGIN) {
            throw IllegalArgumentException("Authentication can only be of type PHONE_LOGIN or FACEBOOK_LOGIN, 1 or 2, received $loginType")
        } else if (loginType == PHONE_LOGIN) {
            setupSignup()
        }

        setupBackButton()
    }

    /**
     * FirebaseLogin sees each result first, and the default handling runs only when it returns
     * false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!firebaseLogin.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupBackButton() {
        binding.activityPhoneAuthBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Checks the code the user typed. The false flag is passed because the progress overlay has
     * already been shown just above.
     */
    fun manuallyVerify(code: String) {
        showProgress()
        firebaseLogin.manuallyVerifyNumber(
            code,
            { onSuccess(it!!, false) },
            this::onError
        )
    }

    /**
     * Stores the number before the request so that startVerification and resendVerification can
     * read it when callbacks fire.
     */
    fun queueVerification(phoneNumber: PhoneNumber) {
        phoneNumberToVerify = phoneNumber

        firebaseLogin.sendVerificationRequestFor(
            this,
            this::startVerification,
            this::onError,
            this::onCodeReceived,
            phoneNumber.rawPhoneNumber
        )
    }

    /**
     * Does nothing if no number has been queued. The start callback is a no-op, so a resend does
     * not push a second verification screen.
     */
    fun resendVerification() {
        phoneNumberToVerify?.let {
            firebaseLogin.sendVerificationRequestFor(
                this,
                {},
                this::onError,
                this::onCodeReceived,
                it.rawPhoneNumber
            )
        }
    }

    /**
     * A null result with a queued number means a code was sent, so the verify screen opens. A
     * non-null result is treated as a finished login: it goes to the view model and the overlay is
     * shown. A null result with no queued number does nothing.
     */
    @VisibleForTesting
    internal fun startVerification(loginResult: LoginResult.Success?) {
        val phoneNumber = phoneNumberToVerify
        if (phoneNumber != null && loginResult == null) {
            setupVerify(phoneNumber)
        } else if (loginResult != null) {
            lifecycleScope.launchWhenCreated {
                try {
                    val authResult = viewModel.handleLogin(loginResult)
                    onAuthResult(authResult)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            showProgress()
        }
    }

    /**
     * A null code is ignored, and the code is filled in only if the verification fragment is
     * current.
     */
    @VisibleForTesting
    internal fun onCodeReceived(smsCode: String?) {
        smsCode?.let {
            (currentFragment as? PhoneVerificationFragment)?.receivedCodeAutomatically(it)
        }
    }

    /**
     * An Error is rewrapped as an Unknown LoginResult.Error so it goes through the same dialogs as
     * onError. MissingNumber returns to number entry after 300 ms, then hides the overlay.
     */
    private fun onAuthResult(authResult: AuthResult) {
        if (authResult is AuthResult.Success) {
            handleNavigation(authResult.navigationResult)
        } else if (authResult is AuthResult.Error) {
            onError(
                LoginResult.Error(
                    LoginResult.Error.Type.Unknown,
                    authResult.exception
                )
            )
        } else if (authResult is AuthResult.MissingNumber) {
            binding.root.postDelayed(
                {
                    setupSignup()
                    hideProgress()
                }, 300
            )
        }
    }

    private fun handleNavigation(navigationResult: NavigationResult) {
        when (navigationResult.screen) {
            Screen.HOME -> {
                navigator.openHome()
            }
            Screen.CREATE_ACCOUNT,
            Screen.ONBOARDING,
            Screen.COMPLETE_BASIC_INFO -> navigator.openOnboarding()
            Screen.INVITE_RECEIVED -> {
                val navRes = (navigationResult as NavigationResult.ReceiveInvite)
                navigator.openReceiveInvite(navRes.receivedInviteInfo)
            }
            else -> {
                Timber.e(IllegalArgumentException("Screen not expected: ${navigationResult.screen}"))
                DialogFactory.createGenericError(this) {
                    finish()
                }.show()
            }
        }
    }

    /**
     * Re-enables input on whichever fragment is current before choosing a message. Matches are
     * tried in order: message text first, then error type.
     */
    @VisibleForTesting
    internal fun onError(result: LoginResult) {
        (currentFragment as? PhoneSignupFragment)?.setEnabled(true)
        (currentFragment as? PhoneVerificationFragment)?.enableNumberInput()
        hideProgress()

        if (result is LoginResult.Error) {
            // A null message becomes empty, so both text checks fail and only the type checks
            // decide.
            val msg = result.throwable.localizedMessage ?: ""
            when {
                // For example, a message containing TOO_SHORT marks the number field as wrong on
                // the signup fragment, and no dialog is shown.
                msg.contains("TOO_SHORT") -> {
                    (currentFragment as? PhoneSignupFragment)?.apply {
                        setEnabled(true)
                        displayNumberError()
                    }
                }
                msg.contains("due to unusual activity") -> {
                    (currentFragment as? PhoneSignupFragment)?.setEnabled(true)
                    DialogFactory.createTooManyAttempts(this).show()
                }
                // Any of these three types shows the user-exists dialog, which finishes the
                // activity when its callback runs.
                result.type == LoginResult.Error.Type.CredentialInUse ||
                        result.type == LoginResult.Error.Type.UserAlreadyExists ||
                        result.type == LoginResult.Error.Type.EmailInUse -> {
                    DialogFactory.createUserExistsError(this) {
                        finish()
                    }.show()
                }
                result.type == LoginResult.Error.Type.InvalidCode -> {
                    (currentFragment as? PhoneVerificationFragment)?.displayIncorrectCode()
                }
                else -> {
                    (currentFragment as? PhoneSignupFragment)?.setEnabled(true)
                    DialogFactory.createGenericError(this).show()
                }
            }
            Timber.e(result.throwable)
        } else {
            // Any result that is not an Error closes the activity.
            finish()
        }
    }

    /**
     * Only the facebookLogin path shows progress here, because the phone paths have already shown
     * it.
     */
    private fun onSuccess(loginResult: LoginResult.Success, facebookLogin: Boolean) {
        if (facebookLogin) {
            showProgress()
        }
        lifecycleScope.launchWhenCreated {
            try {
                val authResult = viewModel.handleLogin(loginResult)
                onAuthResult(authResult)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun setupSignup() {
        // Waits until the activity is resumed. Pending transactions are flushed first so this
        // replace applies after any earlier commit.
        lifecycleScope.launchWhenResumed {
            supportFragmentManager.executePendingTransactions()

            val fragment = PhoneSignupFragment.newInstance()
            currentFragment = fragment
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.activity_phone_auth_fragment_container, fragment)
                .commit()
        }
    }

    private fun setupVerify(
        phoneNumber: PhoneNumber
    ) {
        lifecycleScope.launchWhenResumed {
            supportFragmentManager.executePendingTransactions()

            // Added to the back stack so onBackPressed can pop back to the signup fragment.
            val fragment = PhoneVerificationFragment.newInstance(phoneNumber)
            currentFragment = fragment
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.short_fade_in,
                    R.anim.short_fade_out,
                    R.anim.short_fade_in,
                    R.anim.short_fade_out
                )
                .replace(R.id.activity_phone_auth_fragment_container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null if none is visible.
     */
    private fun getVisibleFragment(fragmentManager: FragmentManager): Fragment? {
        fragmentManager.fragments.forEach { fragment ->
            if (fragment != null && fragment.isVisible)
                return fragment
        }
        return null
    }

    /**
     * On the verify screen, back pops to number entry. currentFragment is then re-read from the
     * container, otherwise it would still point at the popped fragment. Anywhere else the default
     * back behavior runs.
     */
    override fun onBackPressed() {
        if (getVisibleFragment(supportFragmentManager) is PhoneVerificationFragment) {
            Firebase.analytics.logEvent("phoneLoginBackFromVerifyCode", null)
            supportFragmentManager.popBackStackImmediate()
            currentFragment =
                supportFragmentManager.findFragmentById(R.id.activity_phone_auth_fragment_container)
        } else {
            Firebase.analytics.logEvent("phoneLoginBackFromEnterNumber", null)
            super.onBackPressed()
        }
    }

    /**
     * The keyboard is hidden at once. After 100 ms, a blurred snapshot of the root is set as the
     * overlay image, and the overlay and spinner fade in over 300 ms.
     */
    private fun showProgress() {
        ViewUtils.hideKeyboard(binding.root)
        binding.root.postDelayed(
            {
                binding.activityPhoneAuthBlurView.setImageBitmap(
                    BlurView.blurView(
                        binding.root,
                        5f,
                        0.1f
                    )
                )
                binding.activityPhoneAuthBlurView.fadeIn(300)
                binding.activityPhoneAuthProgressBar.fadeIn(300)
            },
            100
        )
    }

    /**
     * Fades both views out over 300 ms without delay; the blurred image is left on the view.
     */
    private fun hideProgress() {
        binding.activityPhoneAuthProgressBar.fadeOut(300)
        binding.activityPhoneAuthBlurView.fadeOut(300)
    }

    companion object {
        /**
         * The login type is read from the launching intent under this key and must be one of the
         * two values below.
         */
        private const val KEY_LOGIN_TYPE = "key_login_type"
        private const val PHONE_LOGIN = 1
        private const val FACEBOOK_LOGIN = 2

        /**
         * A fixed, publicly reachable list of four Country values, each built from a name, a
         * dialing code string and a two-letter region code.
         */
        val countryCodes = listOf(
            Country("United States", "1", "US"),
            Country("United Kingdom", "44", "GB"),
            Country("United Arab Emirates", "971", "AE"),
            Country("Poland", "48", "PL")
        )
    }
}
