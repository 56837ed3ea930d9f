/*
 * Side menu screen that slides in from the left, binds each row's icon and label to one menu
 * action, and finishes with RESULT_OK when closed by the home button or Back. Actions open web
 * pages or the dev screen through MenuNavigator, fetch the user, the support intent or a data
 * download through MenuViewModel, or swap an account-options fragment over the menu content. A
 * user subscription started in onCreate sets dev-screen eligibility, which a delayed coroutine
 * later reads to show or hide the dev row. showProgress and hideProgress lay a blurred snapshot of
 * the screen and a spinner over everything.
 */
package com.pelreza.ui.screens.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivitySideMenuBinding
import com.pelreza.ui.screens.help.AccountOptionsFragment
import com.pelreza.ui.utils.ActivityResultUtils
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.renderscript.BlurView
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MenuActivity : FullscreenActivity() {

    /**
     * Custom result codes start at 100, so they do not collide with the platform's RESULT_OK (-1)
     * or RESULT_CANCELED (0).
     */
    companion object {
        const val RESULT_SETTINGS = 100
        const val RESULT_HELP = 101
        const val RESULT_WINGMAN_TEAM = 102
        const val RESULT_MY_PROFILE = 103
        const val RESULT_EDIT_PROFILE = 104
        const val RESULT_DEV_SCREEN = 105
        const val RESULT_SINGLE_CARD_GONE = 106
    }

    private val viewModel by viewModels<MenuViewModel>()

    private val navigator by lazy { MenuNavigator(this) }

    /**
     * Stays false until the user subscription emits; read once by the delayed visibility coroutine
     * and again on every dev-row tap.
     */
    private var isEligibleForDevScreen = false

    private var disposable: Disposable? = null

    private lateinit var binding: ActivitySideMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySideMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)

        setupMenuButtons()
        setupShareButton()
        setupHomeButton()

        // Eligibility is true only when the user's phone number is in the navigator's test list;
        // on error the flag stays false.
        viewModel.getUser().subscribe(
            { user ->
                isEligibleForDevScreen = navigator.testAccountNumbers.contains(user.phoneNumber)
            },
            { error -> Timber.e(error) }
        )

        // Registering with this activity as lifecycle owner must happen before it reaches STARTED,
        // which is why it is done in onCreate; handing the launcher to the navigator lets the
        // navigator start the dev screen with the result routed here.
        val devScreenResultContract = activityResultRegistry.register(
            "devScreen",
            this,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            with(ActivityResultUtils) {
                // Destructuring relies on component functions brought into scope by
                // with(ActivityResultUtils); result codes other than RESULT_OK are ignored.
                val (resultCode, _) = result
                when (resultCode) {
                    Activity.RESULT_OK -> Timber.d("RESULT_OK Dev Screen")
                }
            }
        }

        navigator.devScreenHandler = devScreenResultContract
    }

    fun showProgress() {
        if (ViewUtils.isKeyboardVisible(binding.root)) {
            // Workaround for performance issue of blurring a view while the keyboard is open
            ViewUtils.hideKeyboard(binding.root)
            // The 100 ms delay gives the keyboard time to close before the screen is snapshotted
            // and blurred.
            binding.root.postDelayed(
                {
                    showBlurView()
                    binding.progressBar.visibility = View.VISIBLE
                },
                100
            )
        } else {
            showBlurView()
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * The blur is a one-off snapshot of the root view taken at call time, so later changes
     * underneath are not reflected until it is shown again.
     */
    private fun showBlurView(improveLegibility: Boolean = false) {
        binding.fullscreenBlurView.setImageBitmap(
            BlurView.blurView(
                binding.root,
                5f,
                0.1f,
                improveLegibility
            )
        )
        binding.fullscreenBlurView.fadeIn()
    }

    fun hideProgress() {
        // The spinner disappears at once while the blur fades out over its animation.
        binding.progressBar.visibility = View.GONE
        hideBlurView()
    }

    private fun hideBlurView() {
        binding.fullscreenBlurView.fadeOut()
    }

    private fun setupHomeButton() {
        binding.menuHome.setOnClickListener {
            setResult(RESULT_OK)
            slideOut()
        }
    }

    fun slideOut() {
        finish()
        // Called right after finish so this slide-out animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun openAccountOptions() {
        // Back is handled by onBackPressed, which finishes the activity without calling super, so
        // Back closes the whole menu rather than popping this back-stack entry.
        binding.contentSideMenu.visibility = View.GONE

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(
                R.id.menu_container_view,
                AccountOptionsFragment()
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        // Back reports the same RESULT_OK as the home button.
        setResult(Activity.RESULT_OK)
        slideOut()
    }

    private fun setupShareButton() {
        binding.shareWingmanButton.text = getString(R.string.share_wingman, getString(R.string.app_name))
        binding.shareWingmanButton.setOnClickListener { openShareDialog() }
    }

    private fun openShareDialog() {
        // The shared text combines the app name and website link; the chooser lets the user pick
        // the receiving app each time.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.share_menu_subject)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.share_menu_text,
                    getString(R.string.app_name),
                    getString(R.string.website_link)
                )
            )
        }

        startActivity(
            Intent.createChooser(
                sendIntent,
                getString(R.string.share_menu_title)
            )
        )
    }

    private fun setupMenuButtons() {
        binding.howWingmanWorksLabel.text = getString(R.string.how_to_use_wingman, getString(R.string.app_name))

        // The flag is read once, one second after creation; if the user arrives later, the dev row
        // keeps the visibility set here.
        lifecycleScope.launch {
            // isEligibleForDevScreen is set asynchronously by the user subscription
            delay(1000)

            binding.devOptionsIcon.visibility = if (isEligibleForDevScreen) View.VISIBLE else View.GONE
            binding.devOptionsLabel.visibility = if (isEligibleForDevScreen) View.VISIBLE else View.GONE
        }

        // Icon and label of a row map to the same action, so tapping either one does the same
        // thing.
        mapOf(
            binding.supportFeedbackIcon to MenuActions.SupportAndFeedback,
            binding.supportFeedbackLabel to MenuActions.SupportAndFeedback,
            binding.howWingmanWorksIcon to MenuActions.HowWingmanWorks,
            binding.howWingmanWorksLabel to MenuActions.HowWingmanWorks,
            binding.privacyPolicyIcon to MenuActions.PrivacyPolicy,
            binding.privacyPolicyLabel to MenuActions.PrivacyPolicy,
            binding.accountOptionsIcon to MenuActions.AccountOptions,
            binding.accountOptionsLabel to MenuActions.AccountOptions,
            binding.devOptionsIcon to MenuActions.DevOptions,
            binding.devOptionsLabel to MenuActions.DevOptions,
            binding.downloadYourDataIcon to MenuActions.DownloadYourData,
            binding.downloadYourDataLabel to MenuActions.DownloadYourData,
        ).forEach { (view, action) ->
            view.setOnClickListener { performMenuAction(action) }
        }
    }

    private fun openPrivacyPolicy() {
        // Logs an event with no parameters before the page opens.
        Firebase.analytics.logEvent(
            "Policy",
            null
        )
        openWebView(R.string.privacy_policy_link)
    }

    private fun openHowToUseWingman() {
        Firebase.analytics.logEvent(
            "HelpHowTo",
            null
        )
        openWebView(R.string.faq_link)
    }

    private fun openWebView(@StringRes urlResource: Int) {
        navigator.openWebView(urlResource)
    }

    private fun performMenuAction(menuAction: MenuActions) {
        when (menuAction) {
            is MenuActions.PrivacyPolicy -> openPrivacyPolicy()
            is MenuActions.HowWingmanWorks -> openHowToUseWingman()
            is MenuActions.SupportAndFeedback -> openSupportAndFeedback()
            is MenuActions.AccountOptions -> openAccountOptions()
            is MenuActions.DevOptions -> openDevScreen()
            is MenuActions.DownloadYourData -> promptDownloadData()
        }
    }

    private fun openSupportAndFeedback() {
        // The suspend call runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first, and startActivity runs on the main thread.
        lifecycleScope.launch {
            val supportAndFeedbackIntent = viewModel.getSupportAndFeedbackIntent()
            startActivity(supportAndFeedbackIntent)
        }
    }

    private fun openDevScreen() {
        // Eligibility is checked again at tap time, since the row may have been shown before the
        // flag settled.
        if (isEligibleForDevScreen) {
            navigator.openDevScreen()
        } else {
            Toast.makeText(
                this,
                "You are not eligible for this screen",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun promptDownloadData() {
        // The user is fetched on each tap so the dialog can be prefilled with the current email.
        viewModel.getUser().subscribe(
            { user ->
                val dialog = DialogFactory.createDownloadDataDialog(
                    this@MenuActivity, user.email
                ) { email ->
                    if (!email.isNullOrEmpty()) {
                        // The download runs on the IO dispatcher only when the dialog returns a
                        // non-empty email; a null or empty email does nothing, and the job is
                        // cancelled if the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.downloadData()
                        }
                    }
                }
                dialog.show()
            }, { error -> error.let { Timber.e(it) } }
        )
    }
}
