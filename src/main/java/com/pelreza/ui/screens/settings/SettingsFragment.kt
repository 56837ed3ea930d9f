/*
 * Drives the settings screen through an intent and result loop plus direct switch calls. Load
 * requests, save and reset-swipe clicks, and reset-feed choices from a dialog are merged into one
 * intent stream. That stream goes to viewModel.register, and each result is rendered in onResult.
 * Every intent shows progress and every result hides it, so the buttons stay disabled while a
 * request is in flight. The three switches skip the stream and call the view model on the IO
 * dispatcher, while the sliders turn stored ages and distances into slider positions and back.
 */
package com.pelreza.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.pelreza.common.clicks
import com.pelreza.data.login.FirebaseLogin
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.UserSettings
import com.pelreza.ui.R
import com.pelreza.ui.databinding.FragmentSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    companion object {
        const val FRAGMENT_TAG = "SETTINGS"
    }

    private lateinit var binding: FragmentSettingsBinding
    private var disposable: Disposable? = null
    private var listener: OnSettingsUpdatedListener? = null

    /**
     * Holds the current distance listener so setupDistanceSlider can remove it before adding a new
     * one; without this, each settings render would stack another listener on the slider.
     */
    private lateinit var oldListener: Slider.OnChangeListener

    internal val viewModel: SettingsViewModel by viewModels()
    private val firebaseLogin: FirebaseLogin by lazy { FirebaseLogin() }
    /**
     * Fed by the reset dialog's item clicks and merged into intents(); hide() exposes it only as
     * an Observable.
     */
    private val resetFeedIntents: PublishSubject<SettingsIntent.ResetFeed> = PublishSubject.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSettingsBinding.inflate(
            inflater,
            container,
            false,
        )

        // Subscribes only when there is no live subscription. onDestroyView disposes it, so a
        // recreated view subscribes again against its new binding's buttons.
        if (disposable == null || disposable?.isDisposed == true) {
            disposable = viewModel.register(intents())
                .doOnNext { Timber.d("Render: $it") }
                .subscribe(::onResult) { Timber.e(it) }
        }

        setVersionLabel()
        setupSliders()

        return binding.root
    }

    private fun setupSliders() {
        binding.settingsIncludeInFeedSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                showProgress()
                // Only the view model call runs on IO; lifecycleScope resumes on the main thread,
                // so the progress calls around it touch views safely.
                withContext(Dispatchers.IO) {
                    viewModel.toggleIncludeInFeed(isChecked)
                }
                hideProgress()
            }
        }

        binding.settingsShowMoreResultsSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                showProgress()
                withContext(Dispatchers.IO) {
                    viewModel.toggleMoreResults(isChecked)
                }
                hideProgress()
            }
        }

        binding.settingsPushNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                showProgress()
                withContext(Dispatchers.IO) {
                    viewModel.togglePushNotifications(isChecked)
                }
                hideProgress()
            }
        }
    }

    private fun setVersionLabel() {
        binding.settingsVersionTitle.text =
            getString(R.string.settings_version, viewModel.getAppVersion(requireContext()))
    }

    private fun intents(): Observable<SettingsIntent> {
        // Every emitted intent first disables the buttons through showProgress, and onResult
        // re-enables them when a result arrives.
        return Observable.merge(
            initialIntent(),
            settingsSaveAndCloseButtonClicks(),
            settingsResetSwipesButtonClicks(),
            resetFeedIntents.hide(),
        )
            .doOnNext { showProgress() }
    }

    private fun initialIntent(): Observable<SettingsIntent> = Observable.just(SettingsIntent.GetUserSettings)

    /**
     * Snapshots the sliders when the save button is clicked, with distance already converted from
     * slider step to a real distance; the last three fields are left null.
     */
    private fun getCurrentSettings() = UserSettings(
        distance,
        minAge,
        maxAge,
        null,
        null,
        null,
    )

    private fun settingsSaveAndCloseButtonClicks(): Observable<SettingsIntent> =
        binding.settingsSaveAndContinueButton.clicks()
            .map { SettingsIntent.UpdateSettings(getCurrentSettings()) }
            .cast(SettingsIntent::class.java)

    private fun settingsResetSwipesButtonClicks(): Observable<SettingsIntent> =
        binding.settingsResetSwipesButton.clicks().map { SettingsIntent.GetTeam }.cast(SettingsIntent::class.java)

    /**
     * Resolves each value from stored settings or fallbacks, then pushes it into the views; the
     * distance is turned into a slider step first.
     */
    private fun setupSettings(settingsResult: SettingsResult.GetUserSettings) {
        val minAge = initializeMinAge(settingsResult)
        val maxAge = initializeMaxAge(settingsResult)
        val distance = initializeDistance(settingsResult)

        setupDistanceSlider(sliderValueFromDistance(distance))
        setupAgeSlider(minAge, maxAge)
        setupIncludeInFeedToggle(settingsResult.userSettings.includeInFeedOrDefault)
        setupShouldShownMoreResults(settingsResult.userSettings.shouldHaveMoreResults)
        setupPushNotificationsToggle(settingsResult.userSettings.pushNotificationsOrDefault)
    }

    private fun onResult(result: SettingsResult) {
        // Pairs with the showProgress in intents(): every result, of any kind, re-enables the
        // buttons. Both Success and FeedReset close the screen.
        hideProgress()
        when (result) {
            is SettingsResult.GetUserSettings -> setupSettings(result)
            is SettingsResult.Success -> onSettingsSaved()
            is SettingsResult.GetTeam -> showResetSwipeDialog(result.team)
            is SettingsResult.FeedReset -> onSettingsSaved()
        }
    }

    private fun showResetSwipeDialog(team: Team) {
        val activeFriends = team.activeSingleFriends

        // Item 0 is the user's own feed, and item i+1 stands for activeFriends[i]. With two
        // friends there are three items, and tapping index 2 resets the feed for activeFriends[1].
        val items = buildList {
            add(getString(R.string.settings_reset_my_feed))
            activeFriends.forEach { member ->
                add(
                    getString(
                        R.string.settings_reset_looking_for,
                        member.singleFriend.firstName.replaceFirstChar { it.uppercase() },
                    ),
                )
            }
        }

        MaterialAlertDialogBuilder(requireContext())
            .setItems(items.toTypedArray()) { _, index ->
                resetFeedIntents.onNext(
                    if (index == 0) {
                        // The own-feed reset is flagged by true and carries no friend id.
                        SettingsIntent.ResetFeed(true, "")
                    } else {
                        SettingsIntent.ResetFeed(
                            false,
                            activeFriends[index - 1].singleFriend.id,
                        )
                    },
                )
            }
            .show()
    }

    private fun onSettingsSaved() {
        // A host activity that implements the listener is told to refresh and hide the screen;
        // otherwise the screen is popped with a back press.
        if (listener != null) {
            listener?.onSettingsUpdated()
            listener?.hideSettings()
        } else {
            requireActivity().onBackPressed()
        }
    }

    internal fun showProgress() {
        binding.progressBar.isVisible = true
        binding.settingsSaveAndContinueButton.isEnabled = false
        binding.settingsResetSwipesButton.isEnabled = false
    }

    internal fun hideProgress() {
        binding.progressBar.isVisible = false
        binding.settingsSaveAndContinueButton.isEnabled = true
        binding.settingsResetSwipesButton.isEnabled = true
    }

    private fun setupIncludeInFeedToggle(isIncludedInFeed: Boolean) {
        binding.settingsIncludeInFeedSwitch.isChecked = isIncludedInFeed
        // Skips the switch's toggle animation so the loaded state shows at once.
        binding.settingsIncludeInFeedSwitch.jumpDrawablesToCurrentState()
    }

    private fun setupShouldShownMoreResults(shouldShowMoreResults: Boolean) {
        binding.settingsShowMoreResultsSwitch.isChecked = shouldShowMoreResults
        binding.settingsShowMoreResultsSwitch.jumpDrawablesToCurrentState()
    }

    private fun setupPushNotificationsToggle(pushNotificationsEnabled: Boolean) {
        binding.settingsPushNotificationsSwitch.isChecked = pushNotificationsEnabled
        binding.settingsPushNotificationsSwitch.jumpDrawablesToCurrentState()
    }

    private fun setupAgeSlider(minAge: Int, maxAge: Int) {
        updateAgeLabel(minAge, maxAge)

        binding.settingsAgeSlider.apply {
            // Values are set before the bounds, and the initializers have already clamped them
            // into 18..56 and 23..61. The top value 61 is shown as "60+".
            setValues(minAge.toFloat(), maxAge.toFloat())
            valueFrom = 18f
            valueTo = 61f
            stepSize = 1f
            labelBehavior = LabelFormatter.LABEL_GONE
            // Runs on every change, including the setValues calls made by
            // handleSliderSwipedListener. After such a correction the gap is exactly 5, so the
            // check does not fire again.
            addOnChangeListener { slider, _, _ ->
                handleSliderSwipedListener(slider.values[0], slider.values[1], this)
                updateAgeLabel(slider.values[0].toInt(), slider.values[1].toInt())
            }
        }
        binding.settingsAgeSlider.visibility = View.VISIBLE
    }

    // Keeps the two age thumbs at least five years apart by pushing the other thumb.
    private fun handleSliderSwipedListener(startValue: Float, endValue: Float, rangeSlider: RangeSlider) {
        // Example: with thumb 1 at 42, dragging thumb 0 to 40 gives a difference of 2, so the
        // values become 37 and 42. Dragging thumb 1 down to 20 with thumb 0 at 18 gives 18 and 23.
        val minRange = 5
        val difference = endValue - startValue
        if (difference < minRange) {
            when (rangeSlider.activeThumbIndex) {
                0 -> onLeftSlided(endValue, rangeSlider)
                1 -> onRightSlided(startValue, rangeSlider)
            }
        }
    }

    private fun onRightSlided(startValue: Float, rangeSlider: RangeSlider) {
        rangeSlider.setValues(startValue.coerceAtLeast(18f), (startValue + 5).coerceAtMost(61f))
    }

    private fun onLeftSlided(endValue: Float, rangeSlider: RangeSlider) {
        rangeSlider.setValues((endValue - 5).coerceAtLeast(18f), endValue.coerceAtMost(61f))
    }

    /**
     * Read live from the slider when saving, clamped to the slider's 18..61 range.
     */
    private val minAge get() = binding.settingsAgeSlider.values[0].toInt().coerceAtLeast(18)
    private val maxAge get() = binding.settingsAgeSlider.values[1].toInt().coerceAtMost(61)

    private fun updateAgeLabel(fromAge: Int, toAge: Int) {
        binding.settingsAgeLabel.text = String.format("%s - %s", formattedLabel(fromAge), formattedLabel(toAge))
    }

    /**
     * Anything above 60 shows as "60+", so a slider value of 61 reads "60+".
     */
    private fun formattedLabel(fromAge: Int) =
        when {
            fromAge < 18 -> "18"
            fromAge > 60 -> "60+"
            else -> fromAge.toString()
        }

    private fun setupDistanceSlider(value: Int) {
        binding.settingsDistanceTitle.text = getString(R.string.settings_distance_title)

        binding.settingsDistanceSlider.apply {
            valueFrom = 0f
            valueTo = 60f
            stepSize = 1f

            // Guards the first call, when no listener has been stored yet.
            if (this@SettingsFragment::oldListener.isInitialized) {
                removeOnChangeListener(oldListener)
            }

            oldListener = Slider.OnChangeListener { _, distance, _ ->
                setDistanceLabel(distance.toInt())
            }

            addOnChangeListener(oldListener)

            // Turns the bubble label from a slider step into a distance. For example, step 60 maps
            // to 1001 and reads "500+".
            setLabelFormatter { value ->
                formatDistance(adjustDistance(value.toInt()))
            }
        }

        binding.settingsDistanceSlider.value = value.toFloat()

        // Sets the label directly as well, so it is correct even if no change callback fires.
        setDistanceLabel(value)
    }

    /**
     * Converted from slider step to distance, so the saved value is the real distance, not the
     * step.
     */
    private val distance: Int get() = adjustDistance(binding.settingsDistanceSlider.value.toInt())

    private fun setDistanceLabel(distance: Int) {
        binding.settingsDistanceLabel.text = getString(
            R.string.settings_distance_label,
            formatDistance(adjustDistance(distance)),
        )
    }

    /**
     * Only the 1001 that adjustDistance gives for the top step reaches the "500+" branch.
     */
    private fun formatDistance(distance: Int) = if (distance < 1000) distance.toString() else "500+"

    // Maps a slider step to a distance; the top step stands for "500+".
    private fun adjustDistance(distance: Int): Int {
        // Examples: steps 0 and 1 both give 10, step 25 gives 250, step 59 gives 590, and step 60
        // gives 1001.
        return when {
            distance == 0 -> 10
            distance <= 59 -> distance * 10
            else -> 1001
        }
    }

    private fun sliderValueFromDistance(distance: Int): Int {
        // Inverse of adjustDistance, truncating: 250 maps to step 25, 255 to 25, and 1001 to the
        // top step 60. A stored 0 maps to step 10, which is 100.
        return when {
            distance == 0 -> 10
            distance <= 590 -> distance / 10
            else -> 60
        }
    }

    override fun onDestroyView() {
        // The intent stream is bound to this view's buttons, so it ends with the view.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposing an already disposed RxJava Disposable has no effect, so repeating the call
        // after onDestroyView is harmless.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host context implements the interface; otherwise
        // onSettingsSaved falls back to a back press.
        if (context is OnSettingsUpdatedListener) {
            listener = context
        }
    }

    interface OnSettingsUpdatedListener {
        fun onSettingsUpdated()
        fun hideSettings()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // FirebaseLogin gets the result first, and super handles it only when onActivityResult
        // returns false.
        if (!firebaseLogin.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initializeMinAge(settingsResult: SettingsResult.GetUserSettings): Int {
        // Falls back in order: stored minimum, then the user's age minus 5, then the default. The
        // result is clamped to 18..56, so it stays at least 5 below the 61 ceiling. For example, a
        // user aged 20 gives 15, which becomes 18.
        val age = settingsResult.userSettings.minAge
            ?: settingsResult.currentUserAge?.minus(5)
            ?: settingsResult.userSettings.minAgeOrDefault

        return age.coerceAtLeast(18).coerceAtMost(56)
    }

    private fun initializeMaxAge(settingsResult: SettingsResult.GetUserSettings): Int {
        // Falls back in order: stored maximum, then the user's age plus 5, then the default. The
        // floor of 23 is 18 plus the 5-year gap. For example, a user aged 60 gives 65, which
        // becomes 61.
        val age = settingsResult.userSettings.maxAge
            ?: settingsResult.currentUserAge?.plus(5)
            ?: settingsResult.userSettings.maxAgeOrDefault

        return age.coerceAtLeast(23).coerceAtMost(61)
    }

    private fun initializeDistance(settingsResult: SettingsResult.GetUserSettings): Int {
        return settingsResult.userSettings.distanceOrDefault
    }
}
