/*
 * Shows a full-screen screen for a liked profile where the user can introduce themselves or ask a
 * wingman to do it. onCreate reads the profile and feed mode from the launching intent and stores
 * them on the view model. It then merges button clicks and wingman picks into one intent stream
 * registered with the view model, whose results decide which panel is shown. Each emitted intent
 * disables the main buttons until an error or a closed panel re-enables them. Success results play
 * a tick animation and finish with RESULT_OK, while completingAction blocks back presses during
 * that sequence.
 */
package com.pelreza.ui.home.single_liked

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.bumptech.glide.Glide
import com.pelreza.common.clicks
import com.pelreza.domain.model.User
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivitySingleLikedBinding
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.utils.ActivityResultUtils.component1
import com.pelreza.ui.utils.ActivityResultUtils.component2
import com.pelreza.ui.utils.GlideUserPhoto
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SingleLikedActivity : FullscreenActivity() {

    companion object {
        private const val KEY_PROFILE = "key_profile"
        private const val KEY_FEED_MODE = "key_feed_mode"

        /**
         * onCreate reads both extras back with getParcelableExtra, and if either is absent the
         * activity logs an error and fades out at once.
         */
        fun createSingleLikedIntent(
            context: Context,
            profile: User,
            feedMode: FeedMode.LookingForMe
        ): Intent =
            Intent(context, SingleLikedActivity::class.java)
                .putExtra(KEY_PROFILE, profile)
                .putExtra(KEY_FEED_MODE, feedMode)
    }

    private val viewModel: SingleLikedViewModel by viewModels()

    /**
     * Built on first access, which is in onCreate when inviteWingmanHandler is assigned.
     */
    private val navigator: SingleLikedNavigator by lazy {
        SingleLikedNavigator(this)
    }

    internal lateinit var binding: ActivitySingleLikedBinding
    /**
     * True while a result is being acted on; onBackPressed does nothing while it is set.
     */
    private var completingAction: Boolean = false

    /**
     * Receives wingman picks from the adapter callback; intents() exposes it through hide() so
     * subscribers can only read from it.
     */
    private val wingmanSelectedIntents: PublishSubject<SingleLikedIntent.WingmanSelected> =
        PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySingleLikedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.fade_in, 0)

        val profile = intent.getParcelableExtra<User>(KEY_PROFILE)
        val feedMode = intent.getParcelableExtra<FeedMode.LookingForMe>(KEY_FEED_MODE)

        // The early return skips displayProfile and register, which read the profile and feed mode
        // that were not stored on the view model in this branch.
        if (profile == null || feedMode == null) {
            Timber.e(IllegalStateException("Single Liked requires a Profile and a FeedMode"))
            fadeOut()
            return
        } else {
            viewModel.profile = profile
            viewModel.feedMode = feedMode

            // registerForActivityResult has to run before the activity is started, so it stays in
            // onCreate; RESULT_OK from the invite flow finishes this screen, and any other result
            // returns to the main view with buttons re-enabled.
            navigator.inviteWingmanHandler =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { (resultCode, _) ->
                    if (resultCode == Activity.RESULT_OK) {
                        // They've invited a wingman, so finish this activity.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // Close the modal you don't have a wingman yet view
                        closeYouDontHaveWingmanYet()
                    }
                }
        }

        displayProfile()
        setupButtons()

        viewModel.register(intents())
            .subscribe(::onResult, ::onError)
    }

    /**
     * doOnNext disables the main buttons as each intent passes, before the view model handles it,
     * so a second tap cannot start another action.
     */
    private fun intents(): Observable<SingleLikedIntent> =
        Observable.merge(
            wingmanSelectedIntents.hide(),
            introduceYourselfClicks(),
            askWingmanClicks()
        )
            .doOnNext {
                disableButtons()
            }

    /**
     * throttleFirst lets the first click through and drops the rest for one second: taps at 0 ms,
     * 400 ms and 1200 ms emit at 0 ms and 1200 ms.
     */
    private fun introduceYourselfClicks(): Observable<SingleLikedIntent.SingleIntroduction> =
        binding.singleLikedSayHiLayout.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .map { SingleLikedIntent.SingleIntroduction }

    private fun askWingmanClicks(): Observable<SingleLikedIntent.AskWingman> =
        binding.singleLikedSayWingmanIntroduceLayout.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .map { SingleLikedIntent.AskWingman }

    private fun onResult(result: SingleLikedResult) {
        // Set before any branch so back presses are ignored while the tick animation and its
        // delayed finish run; only showYouDontHaveWingmanYet and showSelectWingman clear it again.
        completingAction = true
        // The first two results end in the tick sequence and finish the activity; the last two
        // swap the main layout for a panel and leave the activity open.
        when (result) {
            is SingleLikedResult.YouIntroducedSelf ->
                playTickWithMessage(R.string.single_liked_you_introduced_yourself)
            is SingleLikedResult.NudgeSent ->
                playTickWithMessage(R.string.single_liked_nudge)
            is SingleLikedResult.YouDontHaveWingmanYet ->
                showYouDontHaveWingmanYet()
            is SingleLikedResult.SelectWingman ->
                showSelectWingman(result.wingmen)
        }
    }

    /**
     * Restores both the main buttons and the select-wingman panel, which a pick had disabled,
     * before logging.
     */
    private fun onError(th: Throwable) {
        enableButtons()
        toggleSelectWingmanButtons(true)
        Timber.e(th)
    }

    /**
     * The photo and its URL go to GlideUserPhoto.loadWithBlurHash with the profile image view as
     * target, and the first name fills the greeting string.
     */
    private fun displayProfile() {
        GlideUserPhoto
            .loadWithBlurHash(
                Glide.with(this),
                this,
                viewModel.profile.photo,
                viewModel.profile.profilePhotoUrl
            )
            .into(binding.singleLikedProfileImage)
        binding.singleLikedGreatYouLike.text = getString(
            R.string.single_liked_you_like,
            viewModel.profile.firstName
        )
    }

    /**
     * The top back buttons and both goBack buttons finish with RESULT_CANCELED, the panel back
     * buttons return to the main layout, and addWingmanNow starts the invite flow whose result the
     * handler set in onCreate receives.
     */
    private fun setupButtons() {
        binding.singleLikedBackButton.setOnClickListener { fadeOut() }
        binding.singleLikedBackButtonText.setOnClickListener { fadeOut() }
        binding.singleLikedNoWingmanYet.backButton.setOnClickListener {
            closeYouDontHaveWingmanYet()
        }
        binding.singleLikedNoWingmanYet.backButtonText.setOnClickListener {
            closeYouDontHaveWingmanYet()
        }
        binding.singleLikedNoWingmanYet.goBack.setOnClickListener {
            fadeOut()
        }
        binding.singleLikedNoWingmanYet.addWingmanNow.setOnClickListener {
            navigator.inviteWingmanContact()
        }
        binding.singleLikedSelectWingman.backButton.setOnClickListener {
            closeSelectWingman()
        }
        binding.singleLikedSelectWingman.goBack.setOnClickListener {
            fadeOut()
        }
    }

    /**
     * The nudge branch shows the title and fades whichever view is visible: the main layout, or
     * the select-wingman panel when the nudge followed a wingman pick.
     */
    private fun playTickWithMessage(@StringRes message: Int) {
        if (message == R.string.single_liked_nudge) {
            binding.singleLikedCompleteConfirmation.confirmationTitle.fadeIn(startDelay = 500L)
            if (binding.singleLikedMotionLayout.isVisible) {
                binding.singleLikedMotionLayout.fadeOut(250L)
            } else {
                binding.singleLikedSelectWingman.root.fadeOut(250L)
            }
        } else {
            binding.singleLikedCompleteConfirmation.confirmationTitle.isVisible = false
            binding.singleLikedMotionLayout.fadeOut(250L)
        }
        // A new drawable is created for each call; it is cast to Animatable to start and to
        // AnimatedVectorDrawableCompat to listen for its end.
        binding.singleLikedCompleteConfirmation.tickAnimation.background =
            AnimatedVectorDrawableCompat.create(this, R.drawable.avd_tick)
        binding.singleLikedCompleteConfirmation.confirmationMessage.text = getString(message)

        // At 250 ms the confirmation appears with the tick hidden and the message fading in; at
        // 500 ms the tick fades in and starts animating.
        binding.singleLikedCompleteConfirmation.root.postDelayed({
            binding.singleLikedCompleteConfirmation.confirmationMessage.fadeIn(startDelay = 250L)
            binding.singleLikedCompleteConfirmation.tickAnimation.isInvisible = true
            binding.singleLikedCompleteConfirmation.root.isVisible = true

            binding.singleLikedCompleteConfirmation.root.postDelayed({
                binding.singleLikedCompleteConfirmation.tickAnimation.fadeIn(startDelay = 250L)

                val avdTick = (binding.singleLikedCompleteConfirmation.tickAnimation.background
                        as? Animatable)
                avdTick?.start()

                val tickAnim =
                    binding.singleLikedCompleteConfirmation.tickAnimation.background as
                            AnimatedVectorDrawableCompat
                // When the tick drawing ends, a further 500 ms pause precedes fadeOut(RESULT_OK),
                // which is what the caller receives.
                tickAnim.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(avd: Drawable?) {
                        binding.singleLikedCompleteConfirmation.root.postDelayed({
                            fadeOut(Activity.RESULT_OK)
                        }, 500L)
                    }
                })
            }, 250L)
        }, 250L)
    }

    private fun showYouDontHaveWingmanYet() {
        binding.singleLikedMotionLayout.isVisible = false
        binding.singleLikedNoWingmanYet.root.isVisible = true
        // Cleared so back presses close this panel again instead of being ignored.
        completingAction = false
    }

    private fun showSelectWingman(wingmen: List<User>) {
        binding.singleLikedMotionLayout.isVisible = false
        binding.singleLikedSelectWingman.root.isVisible = true
        // The panel is made visible before its list is filled, and completingAction is cleared
        // only after both.
        setupSelectWingman(wingmen)
        completingAction = false
    }

    private fun closeSelectWingman() {
        enableButtons()
        binding.singleLikedMotionLayout.isVisible = true
        binding.singleLikedSelectWingman.root.isVisible = false
    }

    private fun closeYouDontHaveWingmanYet() {
        enableButtons()
        binding.singleLikedMotionLayout.isVisible = true
        binding.singleLikedNoWingmanYet.root.isVisible = false
    }

    /**
     * Back closes the no-wingman panel first, then the select-wingman panel, and otherwise
     * finishes with RESULT_CANCELED; while completingAction is true it does nothing.
     */
    override fun onBackPressed() {
        if (!completingAction) {
            when {
                binding.singleLikedNoWingmanYet.root.isVisible -> closeYouDontHaveWingmanYet()
                binding.singleLikedSelectWingman.root.isVisible -> closeSelectWingman()
                else -> fadeOut()
            }
        }
    }

    /**
     * setResult precedes finish so the caller gets this code, and the transition override after
     * finish swaps in the fade-out exit.
     */
    internal fun fadeOut(result: Int = Activity.RESULT_CANCELED) {
        setResult(result)
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    /**
     * Covers the text, icon and layout of both actions, so no part of either option can be tapped
     * while an intent is being handled.
     */
    private fun disableButtons() {
        binding.singleLikedSayHiText.isEnabled = false
        binding.singleLikedSayHiButton.isEnabled = false
        binding.singleLikedWingmanIntroduceText.isEnabled = false
        binding.singleLikedWingmanIntroduce.isEnabled = false
        binding.singleLikedSayHiLayout.isEnabled = false
        binding.singleLikedSayWingmanIntroduceLayout.isEnabled = false
    }

    private fun enableButtons() {
        binding.singleLikedSayHiText.isEnabled = true
        binding.singleLikedSayHiButton.isEnabled = true
        binding.singleLikedWingmanIntroduceText.isEnabled = true
        binding.singleLikedWingmanIntroduce.isEnabled = true
        binding.singleLikedSayHiLayout.isEnabled = true
        binding.singleLikedSayWingmanIntroduceLayout.isEnabled = true
    }


    /**
     * A new adapter is built for each list; a pick pushes WingmanSelected into the subject, which
     * also passes through the doOnNext in intents().
     */
    private fun setupSelectWingman(wingmen: List<User>) {
        SelectWingmanAdapter { wingmanId ->
            wingmanSelectedIntents.onNext(SingleLikedIntent.WingmanSelected(wingmanId))
            // Disabling the panel after the first pick stops a second pick until onError turns it
            // back on.
            toggleSelectWingmanButtons(false)
        }.run {
            submitList(wingmen)
            binding.singleLikedSelectWingman.selectWingmanRecyclerView.adapter = this
        }
    }

    private fun toggleSelectWingmanButtons(isEnabled: Boolean) {
        // Recursively enables or disables every view below this group
        fun ViewGroup.toggleButtons() {
            children.forEach { view ->
                when (view) {
                    is ViewGroup -> view.toggleButtons()
                }
                // Each child gets the flag after its own descendants, whether or not it is a
                // group.
                view.isEnabled = isEnabled
            }
        }

        binding.singleLikedSelectWingman.root.toggleButtons()
        // toggleButtons changes only children, so the root needs its own call.
        binding.singleLikedSelectWingman.root.isEnabled = isEnabled
    }
}
