/*
 * Activity that collects gender, interest, city and bio, sends them to the view model and renders
 * what comes back. It merges a single initial intent with finish-button clicks into one stream
 * passed to `viewModel.register`, and handles each emitted result in `onResult`. Emitted results
 * prefill the choice groups, navigate onward, or show field errors and dialogs. Every intent shows
 * progress and disables the finish button, and each result or stream error hides it again. The
 * subscription lives from `onCreate` until `onDestroy`, and the intent extras control back
 * navigation and the route handed on.
 */
package com.pelreza.ui.onboarding.complete_basic_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doOnTextChanged
import com.google.android.material.snackbar.Snackbar
import com.pelreza.common.clicks
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toGender
import com.pelreza.domain.model.toInterest
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.UiModule
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityCompleteBasicInfoBinding
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoIntent.BasicInfo
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoIntent.FinishButtonClick
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoIntent.InitialIntent
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoResult.Error.InvalidForm
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoResult.Error.InvalidToken
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoResult.Error.SaveAccount
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoResult.FieldError
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoResult.Success
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoResult.UserObtained
import com.pelreza.ui.utils.ViewUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class CompleteBasicInfoActivity : FullscreenActivity() {

    private val viewModel: CompleteBasicInfoViewModel by viewModels()
    private val navigator: CompleteBasicInfoNavigator by lazy { CompleteBasicInfoNavigator(this) }

    private var disposable: Disposable? = null

    private lateinit var binding: ActivityCompleteBasicInfoBinding
    private var isWingmanAlone = false
    private var user: User? = null

    /**
     * Read lazily from the launching intent, so it is null when the activity was started without
     * `KEY_ROUTE`; it is only forwarded to `openCreateAccount`.
     */
    private val route by lazy { intent.getStringExtra(KEY_ROUTE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCompleteBasicInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupDebugMode()
        setupEditText()

        // Assigned before `register` subscribes to the intents, so the view model already has the
        // flag when `InitialIntent` reaches it; a missing extra means false, which also blocks
        // back navigation.
        viewModel.isBecomeSingle = intent.getBooleanExtra(KEY_BECOME_SINGLE, false)

        binding.imgExit.setOnClickListener {
            onBackPressed()
        }

        // The returned disposable is kept only so `onDestroy` can end the subscription; results go
        // to `onResult`, and stream errors go to the same `onError` used for save failures.
        disposable = viewModel.register(intents())
            .doOnNext { Timber.i("Render: $it") }
            .subscribe(::onResult, ::onError)
    }

    /**
     * `Gender.UNKNOWN` leaves the group with no button checked, so the user must pick one.
     */
    private fun setDefaultGender(defaultGender: Gender) {
        if (defaultGender != Gender.UNKNOWN)
            binding.completeBasicInfoGenderButtonGroup.check(mapGenderViewId(defaultGender))
    }

    private fun setupEditText() {
        binding.completeBasicInfoCityEditText.doOnTextChanged { _, _, _, _ -> }
    }

    private fun setDefaultInterest(defaultInterest: Interest) {
        if (defaultInterest != Interest.UNKNOWN)
            binding.completeBasicInfoInterestButtonGroup.check(mapInterestViewId(defaultInterest))
    }

    /**
     * The shortcut button stays hidden outside debug builds; in debug it only fills the city and
     * bio text, not the choice groups.
     */
    private fun setupDebugMode() {
        if (!UiModule.config.isDebug) return

        binding.completeBasicInfoDebugBtn.visibility = View.VISIBLE
        binding.completeBasicInfoDebugBtn.setOnClickListener {
            binding.completeBasicInfoCityEditText.setText("Robot City")
            binding.completeBasicInfoBioEditText.setText("I am a very much friendly robot")
        }
    }

    /**
     * `showProgress` runs once per intent, including the initial one, so the finish button stays
     * disabled until the next result arrives and `onResult` calls `hideProgress`.
     */
    private fun intents(): Observable<CompleteBasicInfoIntent> = Observable.merge(
        initialIntent(),
        finishButtonClicks()
    ).doOnNext { showProgress() }

    private fun initialIntent(): Observable<InitialIntent> = Observable.just(InitialIntent)

    /**
     * Field values are read at click time, not cached. The cast widens the mapped type so it
     * matches the merged `Observable<CompleteBasicInfoIntent>`.
     */
    private fun finishButtonClicks(): Observable<CompleteBasicInfoIntent> =
        binding.completeBasicInfoFinishButton.clicks().map {
            val gender = ViewUtils.getSelectedText(binding.completeBasicInfoGenderButtonGroup).toGender()
            val interest = ViewUtils.getSelectedText(binding.completeBasicInfoInterestButtonGroup).toInterest()
            val city = binding.completeBasicInfoCityEditText.text.toString()
            val bio = binding.completeBasicInfoBioEditText.text.toString()

            FinishButtonClick(BasicInfo(gender, interest, city, bio)) as CompleteBasicInfoIntent
        }

    /**
     * Leaving is allowed only in the become-single flow; otherwise the user stays and sees a
     * snackbar. The exit image goes through this same check.
     */
    override fun onBackPressed() {
        if (viewModel.isBecomeSingle) super.onBackPressed()
        else Snackbar.make(
            binding.root,
            "Please confirm a few things about you",
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Errors are cleared before rendering, so a field fixed since the last submit loses its
     * message. For example, a City error followed by an `InvalidForm` with only a Bio error leaves
     * just the Bio message shown.
     */
    private fun onResult(result: CompleteBasicInfoResult) {
        hideProgress()
        cleanErrors()

        when (result) {
            is UserObtained -> {
                setDefaultGender(result.user.gender)
                setDefaultInterest(result.user.interestedIn)

                user = result.user

                if (result.isWingmanAlone) setupAlone()
            }
            is Success -> {
                // Only these two screens are handled; any other `nextScreen` throws an
                // `IllegalArgumentException`.
                when (result.nextScreen) {
                    Screen.CREATE_ACCOUNT -> navigator.openCreateAccount(route)
                    Screen.HOME -> navigator.openHome()
                    else -> throw IllegalArgumentException("Screen not expected: ${result.nextScreen}")
                }
            }
            is CompleteBasicInfoResult.Error -> {
                when (result) {
                    is SaveAccount -> onError(result.throwable)
                    is InvalidForm -> showErrors(result.errors)
                    is InvalidToken -> onInvalidToken()
                }
            }
        }
    }

    /**
     * Hides the city and bio fields and retitles the gender and interest prompts to describe a
     * friend. `finishButtonClicks` still reads the hidden fields' current text.
     */
    private fun setupAlone() {
        isWingmanAlone = true
        binding.completeBasicInfoCityTitle.visibility = View.GONE
        binding.completeBasicInfoCity.visibility = View.GONE
        binding.completeBasicInfoBio.visibility = View.GONE
        binding.completeBasicInfoToolbar.title =
            getString(R.string.complete_basic_info_give_us_basics)
        binding.completeBasicInfoInterestTitle.text =
            getString(R.string.complete_basic_info_my_friend_likes)
        binding.completeBasicInfoGenderTitle.text =
            getString(R.string.complete_basic_info_my_friend_is)
    }

    /**
     * The dialog's button listener sends the user back to onboarding.
     */
    private fun onInvalidToken() {
        DialogFactory.createInvalidTokenError(this) { _, _ ->
            navigator.openOnboarding()
        }.show()
    }

    /**
     * Only `City` and `Bio` errors have a field to show on; any other `FieldError` is ignored.
     */
    private fun showErrors(errors: List<FieldError>) {
        errors.forEach {
            when (it) {
                is FieldError.City -> binding.completeBasicInfoCity.error = it.errorMessage
                is FieldError.Bio -> binding.completeBasicInfoBio.error = it.errorMessage
                else -> Unit
            }
        }
    }

    private fun cleanErrors() {
        binding.completeBasicInfoCity.error = null
        binding.completeBasicInfoBio.error = null
    }

    /**
     * Hides progress itself because the stream-error path never reaches `onResult`.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        hideProgress()
        DialogFactory.createSaveAccountError(this).show()
    }

    private fun showProgress() {
        binding.completeBasicInfoProgressBar.visibility = View.VISIBLE
        binding.completeBasicInfoFinishButton.isEnabled = false
    }

    private fun hideProgress() {
        binding.completeBasicInfoProgressBar.visibility = View.GONE
        binding.completeBasicInfoFinishButton.isEnabled = true
    }

    /**
     * Values other than the three listed fall back to the "both" button.
     */
    private fun mapInterestViewId(interest: Interest): Int {
        return when (interest) {
            Interest.BOTH -> R.id.complete_basic_info_interest_both
            Interest.MEN -> R.id.complete_basic_info_interest_men
            Interest.WOMEN -> R.id.complete_basic_info_interest_women
            else -> R.id.complete_basic_info_interest_both
        }
    }

    /**
     * Values other than the three listed fall back to the female button; `setDefaultGender`
     * already filters out `UNKNOWN`.
     */
    private fun mapGenderViewId(gender: Gender): Int {
        return when (gender) {
            Gender.FEMALE -> R.id.complete_basic_info_gender_female
            Gender.MALE -> R.id.complete_basic_info_gender_male
            Gender.OTHER -> R.id.complete_basic_info_gender_other
            else -> R.id.complete_basic_info_gender_female
        }
    }

    companion object {
        private const val KEY_BECOME_SINGLE = "key_become_single"
        private const val KEY_ROUTE = "key_route"

        /**
         * Always sets the become-single flag to true, which allows back navigation; `route` may be
         * null and is then stored as a null extra.
         */
        fun createIntentToBecomeSingle(
            context: Context,
            route: String? = null
        ): Intent {
            return Intent(context, CompleteBasicInfoActivity::class.java)
                .putExtra(KEY_BECOME_SINGLE, true)
                .putExtra(KEY_ROUTE, route)
        }
    }
}
