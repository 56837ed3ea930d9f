/*
 * Shows a swipeable profile card backed by a MotionLayout, with the next profile's card
 * underneath, and sends the user's decisions to the activity-scoped FeedViewModel. User actions
 * become FeedIntent values pushed into a PublishSubject, which is merged with a single
 * LoadInitialData and registered with the view model in onCreate. Results come back through
 * onResult, which redraws both cards from the view model's currentProfile and nextProfile. When a
 * left or right swipe transition completes, rejectProfile or acceptProfile runs; these either show
 * a first-swipe popup, start the swipe animation, or emit the intent. Between onResume and
 * onPause, a shake re-adds lastRejection and animates it back in. The arguments must carry a
 * FeedMode under KEY_FEED_MODE, because setupButtons reads feedMode during onCreateView.
 */
package com.pelreza.ui.home.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.data.api.locationAndDistanceFrom
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserPhoto
import com.pelreza.ui.R
import com.pelreza.ui.components.nice_popup.NicePopupFactory
import com.pelreza.ui.databinding.FragmentFeedBinding
import com.pelreza.ui.generic.top_tip.TopTipListener
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.home.HomeFeedInterface
import com.pelreza.ui.home.TopTipFragmentManager
import com.pelreza.ui.home.feed.FeedIntent.LoadInitialData
import com.pelreza.ui.home.feed.FeedIntent.MarkProfileAccepted
import com.pelreza.ui.home.feed.FeedIntent.MarkProfileRejected
import com.pelreza.ui.home.feed.FeedIntent.SkipCurrentProfile
import com.pelreza.ui.home.feed.FeedIntent.TakeAnotherLook
import com.pelreza.ui.utils.GlideUserPhoto
import com.pelreza.ui.utils.ShakeDetector
import com.pelreza.ui.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements HomeFeedInterface so the host can accept, reject, skip, reset, hide or snapshot the
 * visible card from outside the fragment.
 */
@AndroidEntryPoint
class FeedFragment : HomeFeedInterface, Hilt_FeedFragment() {

    companion object {
        const val FRAGMENT_TAG = "FEED"
        /**
         * Compared with feedSwipeTotalCount using ==, so the location prompt can fire only when
         * the count is exactly 5, not on every later swipe.
         */
        const val FEED_COUNT_TO_SHOW_LOCATION = 5
        /**
         * Also checked by exact equality, and only in Wingman mode for an approved pairing, so the
         * add-photo tip appears at most once per count of 4.
         */
        const val FEED_COUNT_TO_SHOW_ADD_PHOTO_FOR_SINGLE = 4

        /**
         * Argument keys read in onCreate: a Parcelable FeedMode and a Boolean that defaults to
         * false.
         */
        const val KEY_FEED_MODE = "key_feed_mode"
        const val KEY_CLEAR_FEED_CACHE = "key_clear_feed_cache"

        /**
         * Milliseconds for the overlay fade that runs before the profile screen opens.
         */
        private const val OPEN_PROFILE_ANIMATION_DURATION = 100L
    }

    private lateinit var binding: FragmentFeedBinding
    /**
     * Scoped to the host activity, so currentProfile, nextProfile and lastRejection outlive this
     * fragment's view and are shared with the activity.
     */
    private val viewModel: FeedViewModel by activityViewModels()
    /**
     * Assigned in onCreate only when the host is a HomeActivity. It receives singleLiked,
     * wingmanSwipesRight and viewProfile.
     */
    private lateinit var feedInterface: FeedInterface
    private lateinit var feedMode: FeedMode
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val navigator by lazy { FeedNavigator(requireActivity()) }

    /**
     * Carries the accept, reject, skip and take-another-look intents into the view model stream
     * set up in onCreate.
     */
    private val swipePublishSubject: PublishSubject<FeedIntent> = PublishSubject.create()

    /**
     * Both stay null when no accelerometer exists, and then registerSensorManager and
     * unregisterSensorManager return without doing anything.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private val shakeDetector = ShakeDetector()

    /**
     * Incremented once per resetSwipe call, so it counts cards reset or advanced, including popup
     * cancellations. The tip checks compare against it.
     */
    var feedSwipeTotalCount = 0

    /**
     * Subscription to the view model's results; kept from onCreate until onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Limits the boosted-profile screen to one opening per card. It is cleared when a left or
     * right swipe completes.
     */
    private var isBoostedUserShown = false

    /**
     * Registers at SENSOR_DELAY_UI rate while resumed. Any exception is logged rather than thrown.
     */
    private fun registerSensorManager() {
        try {
            val safeSensorManager = sensorManager
            val safeSensor = sensor
            if (safeSensorManager == null || safeSensor == null) {
                return
            }
            safeSensorManager.registerListener(
                shakeDetector,
                safeSensor,
                SensorManager.SENSOR_DELAY_UI
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Paired with registerSensorManager in onPause, so shake detection only works while the
     * fragment is resumed.
     */
    private fun unregisterSensorManager() {
        try {
            val safeSensorManager = sensorManager
            val safeSensor = sensor
            if (safeSensorManager == null || safeSensor == null) {
                return
            }
            safeSensorManager.unregisterListener(shakeDetector)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager).let {
            sensorManager = it
            // getDefaultSensor returns null when the device has no accelerometer.
            sensor = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        if (sensor == null) {
            Timber.w("No Accelerometer detected, disabling shake to undo feature")
        }

        val argFeedMode: FeedMode? = requireArguments().getParcelable(KEY_FEED_MODE)
        // Without a FeedMode, onCreate returns before the view model subscription and
        // feedInterface are set up.
        if (argFeedMode == null) {
            val exception = IllegalStateException("Feed requires a FeedMode")
            Timber.e(exception)
            return
        }
        feedMode = argFeedMode

        // The cache is cleared before registering, so the registration below starts from an
        // emptied cache.
        val clearFeedCache = requireArguments().getBoolean(KEY_CLEAR_FEED_CACHE, false)
        if (clearFeedCache) {
            viewModel.clearFeedCache()
        }

        // intents() includes LoadInitialData, so subscribing here triggers the first load.
        // onResult and onError receive each emission.
        disposable =
            viewModel.register(argFeedMode, intents()).subscribe({ onResult(it) }, { onError(it) })

        (requireActivity() as? HomeActivity)?.let { feedInterface = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The setup calls that follow all depend on this binding.
        binding = FragmentFeedBinding.inflate(inflater)
        // setupButtons needs feedMode, and setupAnimation must run before any swipe can complete
        // and call acceptProfile or rejectProfile.
        setupNextProfile()
        setupShakeDetector()
        setupAnimation()
        setupButtons()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects only while the view is at least STARTED. The timer is shown only if the
        // fragment is also resumed when a true value arrives.
        val showCountDownState = viewModel.shouldDisplayCountDownState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showCountDownState.collect { shouldShowCountDownState ->
                    if (shouldShowCountDownState && isResumed) {
                        showCountDownTimerIfNeeded()
                    }
                }
            }
        }
    }

    private fun intents(): Observable<FeedIntent> {
        // LoadInitialData is emitted once per subscription; every later intent comes from
        // swipePublishSubject. hide() exposes the subject only as an Observable.
        return Observable.merge(swipePublishSubject.hide(), Observable.just(LoadInitialData))
    }

    /**
     * Warms Glide's cache at the next card's current pixel size, so a later load at that size can
     * be served from cache.
     */
    private fun preloadPhotos(photos: List<UserPhoto>) {
        photos.forEach { photo ->
            Glide.with(this).load(photo.photo).centerCrop().submit(
                binding.feedNextProfileCard.image.width,
                binding.feedNextProfileCard.image.height
            )
        }
    }

    private fun setupShakeDetector() {
        // Undo works only if a rejection is recorded. The card on screen becomes nextProfile, and
        // after readdProfile succeeds the rejected profile becomes current again.
        shakeDetector.setOnShakeListener {
            if (viewModel.lastRejection != null) {
                viewModel.nextProfile = viewModel.currentProfile
                viewModel.readdProfile().subscribe(
                    {
                        viewModel.currentProfile = viewModel.lastRejection
                        // Clearing it means a second shake does nothing until another profile is
                        // rejected.
                        viewModel.lastRejection = null
                        binding.root.post {
                            setupNextProfile()
                            binding.feedMotionLayout.setTransition(R.id.transition_feed_left_swipe)
                            // Placing the left-swipe transition at 0.99 puts the card almost fully
                            // off-screen to the left, so transitionToStart animates it back into
                            // the neutral position.
                            binding.feedMotionLayout.progress = 0.99f
                            binding.feedMotionLayout.transitionToStart()
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
            }
        }
    }

    private fun initializeFeedInfoForDev(currentProfile: User?) {
        // Reads the Boolean "show_feed_info" from the private preferences file of the same name,
        // defaulting to false.
        val isFeedInfoEnabled =
            requireContext().getSharedPreferences("show_feed_info", Context.MODE_PRIVATE)
                .getBoolean("show_feed_info", false)
        // Nothing is written when the flag is off or the profile is null; feedInfo keeps whatever
        // text it had.
        currentProfile?.let { user ->
            if (isFeedInfoEnabled) {
                val feedInfo = "User Id: ${user.id} \n" +
                    "Starred : ${user.featured} \n" +
                    "Testimonial Count : ${user.testimonials.size} \n" +
                    "Last Login: ${user.lastLogin} \n" +
                    "Last Active: ${viewModel.loggedInUser?.lastLogin} \n" +
                    "Is user boosted: ${user.isBoosted} \n" +
                    "Distance: ${
                        viewModel.loggedInUser.locationAndDistanceFrom(
                            user.location
                        )
                    }"
                binding.feedProfileCard.feedInfo.text = feedInfo
            }
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun setupButtons() {
        // LookingForMe gets a tick icon and any other mode a heart; the float passed with each
        // drawable differs (13f and 5f).
        if (feedMode is FeedMode.LookingForMe) {
            ViewUtils.updateProperties(
                binding.feedProfileCard.feedAccept,
                R.drawable.ic_tick,
                R.color.white, 13f
            )
        } else {
            ViewUtils.updateProperties(
                binding.feedProfileCard.feedAccept,
                R.drawable.ic_heart_version,
                R.color.white, 5f
            )
        }
        binding.feedProfileCard.feedReject.setOnClickListener {
            // Acts only from the neutral state, so taps while a swipe is animating or finished are
            // ignored.
            if (binding.feedMotionLayout.currentState == R.id.constraint_set_feed_neutral) {
                setTransitionToSwipeLeft()
            }
        }
        binding.feedProfileCard.feedAccept.setOnClickListener {
            if (binding.feedMotionLayout.currentState == R.id.constraint_set_feed_neutral) {
                setTransitionToSwipeRight()
            }
        }
        // The touch handler returns false for a tap in the profile card region, so the tap reaches
        // the touch listener below, which opens the profile.
        binding.feedMotionLayout.setOnTouchHandler({ _, _ -> false }, binding.feedProfileCard.root)

        // Opens the profile only on ACTION_UP with progress exactly 0, meaning the card was not
        // dragged. Returning false leaves the event for MotionLayout.
        binding.feedMotionLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding.feedMotionLayout.getProgress() == 0.0f &&
                    viewModel.currentProfile != null
                ) {
                    openProfileWithAnimation()
                }
            }
            false
        }
        listOf(binding.feedShareSwagImage, binding.feedShareSwagText).forEach { view ->
            view.setOnClickListener {
                openShareDialog()
            }
        }

        // Both the image and the text clear the back stack before opening settings, but only when
        // the host is a HomeActivity.
        listOf(binding.feedIncreaseDistanceImage, binding.feedIncreaseDistanceText).forEach { view ->
            view.setOnClickListener {
                (requireActivity() as? HomeActivity)?.let { homeActivity ->
                    homeActivity.clearBackStack()
                    homeActivity.openSettings()
                }
            }
        }

        // Logs the analytics event before navigating.
        listOf(binding.feedAddAnotherFriendImage, binding.feedAddAnotherFriendText).forEach { view ->
            view.setOnClickListener {
                Firebase.analytics.logEvent("oop_AddMoreSingleFriends", null)
                navigator.openAddSingleFriend()
            }
        }

        binding.feedTakeAnotherLook.setOnClickListener {
            // The view model decides how a second look changes the feed; the result returns
            // through onResult.
            swipePublishSubject.onNext(TakeAnotherLook)
        }
    }

    /**
     * Fade out the card overlays before opening the profile
     */
    @Suppress("MagicNumber")
    private fun openProfileWithAnimation() {
        (exitTransition as? TransitionSet)?.excludeTarget(binding.feedProfileCard.image, true)
        // Pins the MotionLayout to its current pixel height while the overlays are hidden and the
        // profile opens.
        binding.feedMotionLayout.updateLayoutParams<LinearLayout.LayoutParams> {
            height = binding.feedMotionLayout.height
        }
        binding.feedProfileCard.topOverlay.animate().alpha(0.0f)
            .setDuration(OPEN_PROFILE_ANIMATION_DURATION).start()
        // Only this fade has a listener. Both fades share a duration, so when it ends both
        // overlays are hidden and the profile opens with the card image as the shared element.
        binding.feedProfileCard.bottomOverlay.animate().alpha(0.0f)
            .setDuration(OPEN_PROFILE_ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.feedProfileCard.topOverlay.visibility = View.GONE
                    binding.feedProfileCard.bottomOverlay.visibility = View.GONE
                    feedInterface.viewProfile(sharedView = binding.feedProfileCard.image)
                }
            }).start()
    }

    private fun openShareDialog() {
        // Plain-text share: the subject plus a message formatted with the app name and website
        // link, offered through a chooser titled with the feed_free_swag string.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_menu_subject))
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.feed_social_message, getString(R.string.app_name), getString(R.string.website_link))
        )

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.feed_free_swag)))
    }

    /**
     * Stream errors are only logged; the UI is left in its current state.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Pushes the card right. On reaching constraint_set_feed_right, the transition listener calls
     * acceptProfile.
     */
    private fun setTransitionToSwipeRight() {
        binding.feedMotionLayout.setTransition(R.id.transition_feed_right_swipe)
        binding.feedMotionLayout.transitionToEnd()
    }

    /**
     * Pushes the card left. On reaching constraint_set_feed_left, the transition listener calls
     * rejectProfile.
     */
    private fun setTransitionToSwipeLeft() {
        binding.feedMotionLayout.setTransition(R.id.transition_feed_left_swipe)
        binding.feedMotionLayout.transitionToEnd()
    }

    private fun onResult(result: FeedResult) {
        when (result) {
            is FeedResult.PreloadPhotos -> preloadPhotos(result.photos)
            is FeedResult.NextUser -> {
                // A new user is drawn only when the view model has a current profile; otherwise
                // the empty-feed view replaces the card.
                if (viewModel.currentProfile != null) {
                    // Posted so the reset, redraw and tip checks run on the main thread after the
                    // current frame. resetSwipe bumps feedSwipeTotalCount before the tips compare
                    // it.
                    binding.root.post {
                        resetSwipe()
                        setupNextProfile()
                        shouldShowFeed(true)
                        showLocationTopTipIfNeeded()
                        showTopTipForAddPhotoIfNeeded()
                    }
                } else {
                    shouldShowFeed(false)
                }
            }
            is FeedResult.SingleLiked -> {
                // Forwarded to the host through feedInterface, with no change to the cards here.
                feedInterface.singleLiked()
            }
            is FeedResult.WingmanSwipesRight -> {
                feedInterface.wingmanSwipesRight()
            }
        }
    }

    private fun showLocationTopTipIfNeeded() {
        // All five conditions must hold. For example, on the swipe that makes the count 5, in
        // single or both mode with location not started and no "key_profile_to_feed" extra,
        // locationHelper starts.
        lifecycleScope.launch {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                viewModel.getUserMode().isSingleOrBoth && !viewModel.locationHelper.isStarted &&
                (!requireActivity().intent.hasExtra("key_profile_to_feed")) &&
                feedSwipeTotalCount == FEED_COUNT_TO_SHOW_LOCATION
            ) {
                viewModel.locationHelper.start()
            }
        }
    }

    fun showCountDownTimerIfNeeded() {
        // Needs the host to be a HomeActivity. The view model's flow decides when this is called.
        TopTipFragmentManager(requireActivity() as HomeActivity).openCountDownTimerFragment()
    }

    private fun showTopTipForAddPhotoIfNeeded() {
        val safeFeedMode = feedMode
        // Only Wingman mode qualifies. isPending false counts as approved.
        if (safeFeedMode !is FeedMode.Wingman) return

        val isApproved = !safeFeedMode.isPending
        if (feedSwipeTotalCount == FEED_COUNT_TO_SHOW_ADD_PHOTO_FOR_SINGLE &&
            isApproved
        ) {
            val addPhotoListener = object : TopTipListener {
                override fun onMainButtonClicked(dialogFragment: DialogFragment) {
                    navigator.openHelpShinePage(
                        safeFeedMode.otherUser.photoUrl ?: "",
                        safeFeedMode.otherUser.id,
                        safeFeedMode.otherUser.firstName
                    )
                    dialogFragment.dismiss()
                }

                override fun onAlternativeButtonClicked(dialogFragment: DialogFragment) {
                    dialogFragment.dismiss()
                }
            }
            // The tip is opened through the view model with the listener above; both buttons
            // dismiss the dialog, and the main one first opens the help page.
            viewModel.openAddPhotoTopTipFragment(
                addPhotoListener,
                activity as HomeActivity
            )

            Firebase.analytics.logEvent("addPictureByWingmanTopTipShown", null)
        }
    }

    private fun setupAnimation() {
        binding.feedMotionLayout.setTransitionListener(object : TransitionAdapter() {
            // Each completed swipe decides once: right accepts, left rejects. Either way the
            // boosted flag resets so the next boosted card can open its screen.
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if (currentId == R.id.constraint_set_feed_right) {
                    acceptProfile()
                    isBoostedUserShown = false
                }
                if (currentId == R.id.constraint_set_feed_left) {
                    rejectProfile()
                    isBoostedUserShown = false
                }
                // End of the hideCard animation: the left swipe is restored as the active
                // transition, the next profile is promoted, the cards are redrawn at progress 0,
                // and the view model is told to skip.
                if (currentId == R.id.constraint_set_feed_genie_end) {
                    binding.feedMotionLayout.setTransition(R.id.transition_feed_left_swipe)
                    viewModel.currentProfile = viewModel.nextProfile
                    setupNextProfile()
                    binding.feedMotionLayout.progress = 0f
                    swipePublishSubject.onNext(SkipCurrentProfile)
                }
            }
        })

        // Exit offsets are set at runtime from the real screen width. On a 1080-pixel-wide screen,
        // the card and the yes or no label end 1620 pixels off-screen.
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()

        val swipeRightConstraintSet = binding.feedMotionLayout.getConstraintSet(R.id.constraint_set_feed_right)
        swipeRightConstraintSet.setTranslationX(R.id.feed_profile_card, screenWidth * 1.5f)
        swipeRightConstraintSet.setTranslationX(R.id.feed_yes, screenWidth * 1.5f)

        val swipeLeftConstraintSet = binding.feedMotionLayout.getConstraintSet(R.id.constraint_set_feed_left)
        swipeLeftConstraintSet.setTranslationX(R.id.feed_profile_card, screenWidth * -1.5f)
        swipeLeftConstraintSet.setTranslationX(R.id.feed_no, screenWidth * -1.5f)

        with(binding.feedProfileCard.loadingImage) {
            // Loads the named animation asset and loops it indefinitely on the loading image.
            setAnimation("wingman_feed_animation.json")
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
    }

    private fun setupNextProfile() {
        // Skipped when the fragment is not attached. The body waits inside launchWhenResumed until
        // the fragment is resumed.
        if (!isAdded) return

        lifecycleScope.launchWhenResumed {
            // With photos [a, b, c], a first showing uses a and a second showing uses b. A profile
            // with only [a] uses a either way.
            val profilePhoto: UserPhoto? = if (viewModel.currentProfile?.isSecondTimeShown == false) {
                viewModel.currentProfile?.photos?.firstOrNull()
            } else {
                // When isSecondTimeShown is true or currentProfile is null, the second photo is
                // taken; the first photo is used when fewer than two photos exist.
                viewModel.currentProfile?.photos?.let { it.getOrNull(1) ?: it.firstOrNull() }
            }

            // Transition name used for the shared element animation
            val transitionNameValue = profilePhoto?.id ?: viewModel.currentProfile?.profilePhotoUrl
            // Falls back to the profile photo URL when no photo was chosen; with neither, the name
            // is null.
            ViewCompat.setTransitionName(binding.feedProfileCard.image, transitionNameValue)
            GlideUserPhoto.loadWithBlurHash(
                Glide.with(this@FeedFragment),
                requireContext(),
                profilePhoto,
                viewModel.currentProfile?.profilePhotoUrl
            ).centerCrop().into(binding.feedProfileCard.image)

            // The name turns red only for a profile shown a second time when the logged-in user's
            // phone number is in navigator.testAccountNumbers.
            val isPreviousRejectedProfile =
                viewModel.currentProfile?.isSecondTimeShown == true &&
                    navigator.testAccountNumbers.contains(viewModel.loggedInUser?.phoneNumber)
            val colorResourceId = if (isPreviousRejectedProfile) R.color.red else R.color.colorPrimary

            binding.feedProfileCard.name.setTextColor(
                ContextCompat.getColor(requireContext(), colorResourceId)
            )
            binding.feedProfileCard.name.text = viewModel.currentProfile?.firstName
            binding.feedProfileCard.icBoostedIcon.isVisible =
                viewModel.currentProfile?.isBoosted ?: false

            // Opens the boosted screen for the current profile only once until a swipe completes;
            // the !! holds because isBoosted was true.
            if (viewModel.currentProfile?.isBoosted == true && !isBoostedUserShown) {
                isBoostedUserShown = true
                navigator.openBoostedProfile(
                    viewModel.currentProfile!!,
                    activity as HomeActivity
                )
            }

            // The next card, dev info and overlays are updated only when a next profile exists;
            // otherwise the next card keeps its previous content.
            if (viewModel.nextProfile != null) {
                // Glide is loaded only while the fragment is attached and not being detached or
                // removed.
                if (activity != null && !isDetached && !isRemoving) {
                    val nextProfilePhoto: UserPhoto? =
                        when {
                            viewModel.nextProfile?.isSecondTimeShown == false ->
                                viewModel.nextProfile?.photos?.firstOrNull()
                            else -> viewModel.nextProfile?.photos?.let { it.getOrNull(1) ?: it.firstOrNull() }
                        }

                    GlideUserPhoto.loadWithBlurHash(
                        Glide.with(this@FeedFragment),
                        requireContext(),
                        nextProfilePhoto,
                        viewModel.nextProfile?.profilePhotoUrl
                    ).centerCrop().into(binding.feedNextProfileCard.image)
                }
                binding.feedNextProfileCard.name.text = viewModel.nextProfile?.firstName
                initializeFeedInfoForDev(viewModel.currentProfile)
                binding.feedProfileCard.topOverlay.isVisible = true
                binding.feedProfileCard.bottomOverlay.isVisible = true
            }

            // With no current profile, both buttons and both swipe transitions are disabled, so
            // neither accept nor reject can start.
            binding.feedProfileCard.feedAccept.isEnabled = viewModel.currentProfile != null
            binding.feedProfileCard.feedReject.isEnabled = viewModel.currentProfile != null
            binding.feedMotionLayout.getTransition(R.id.transition_feed_left_swipe)
                .setEnable(viewModel.currentProfile != null)
            binding.feedMotionLayout.getTransition(R.id.transition_feed_right_swipe)
                .setEnable(viewModel.currentProfile != null)
        }
    }

    private fun shouldShowFeed(shouldShow: Boolean) {
        // Exactly one of the card area and the no-more-profiles view is visible at a time.
        binding.feedMotionLayout.isVisible = shouldShow
        binding.feedNoMoreProfiles.isVisible = !shouldShow
    }

    override fun acceptProfile(
        notYetApproved: Boolean,
        acceptedFromActivity: Boolean,
        removeCard: Boolean
    ) {
        // First right swipe: a popup asks for confirmation. Confirming calls acceptProfile again
        // with the same arguments; cancelling animates the card back.
        if (viewModel.isFirstRightSwipe()) {
            NicePopupFactory.swipeRight(
                context = requireContext(),
                userMode = feedMode,
                { acceptProfile(notYetApproved, acceptedFromActivity, removeCard) },
                { resetSwipe(true) }
            ).show(childFragmentManager, null)
        } else {
            // From neutral, this only starts the swipe, and its completion calls acceptProfile
            // again. Past neutral, the acceptance is emitted for the current profile.
            if (binding.feedMotionLayout.currentState == R.id.constraint_set_feed_neutral) {
                setTransitionToSwipeRight()
            } else {
                swipePublishSubject.onNext(
                    MarkProfileAccepted(
                        viewModel.currentProfile!!,
                        notYetApproved,
                        acceptedFromActivity,
                        removeCard
                    )
                )
            }
        }
    }

    override fun rejectProfile() {
        // Same three paths as acceptProfile, with a left-swipe popup whose text depends on whether
        // the mode is LookingForMe.
        if (viewModel.isFirstLeftSwipe()) {
            NicePopupFactory.swipeLeft(
                context = requireContext(),
                forMyself = feedMode is FeedMode.LookingForMe,
                { rejectProfile() },
                { resetSwipe(true) }
            ).show(childFragmentManager, null)
        } else {
            if (binding.feedMotionLayout.currentState == R.id.constraint_set_feed_neutral) {
                setTransitionToSwipeLeft()
            } else {
                // Recorded before emitting so a shake can bring this profile back.
                viewModel.lastRejection = viewModel.currentProfile
                swipePublishSubject.onNext(MarkProfileRejected(viewModel.currentProfile!!))
            }
        }
    }

    override fun onStop() {
        // Stops location updates in single or both mode, mirroring the start in
        // showLocationTopTipIfNeeded.
        if (viewModel.getUserMode().isSingleOrBoth) {
            viewModel.locationHelper.stop()
        }
        super.onStop()
    }

    override fun skipProfile() {
        // Emits a rejection without animation and without setting lastRejection, so a skipped card
        // cannot be restored by shaking.
        swipePublishSubject.onNext(MarkProfileRejected(viewModel.currentProfile!!))
    }

    override fun resetSwipe(animate: Boolean) {
        // animate eases the card back to neutral; otherwise it jumps there at once.
        if (animate) {
            binding.feedMotionLayout.transitionToStart()
        } else {
            binding.feedMotionLayout.progress = 0f
        }
        // Every constraint set gets the same next-card visibility, so no transition can reveal an
        // empty next card when nextProfile is null.
        binding.feedMotionLayout.constraintSetIds.forEach { id ->
            binding.feedMotionLayout.getConstraintSet(id)
                .setVisibility(
                    R.id.feed_next_profile_card,
                    if (viewModel.nextProfile == null) ConstraintSet.GONE else ConstraintSet.VISIBLE
                )
        }
        // Counts every reset, including popup cancellations.
        feedSwipeTotalCount++
    }

    override fun hideCard() {
        // Starts the genie transition; its end state is handled in setupAnimation's listener,
        // which advances to the next profile.
        binding.feedMotionLayout.setTransition(R.id.transition_feed_genie)
        binding.feedMotionLayout.transitionToEnd()
    }

    /**
     * Draws the card into an ARGB_8888 bitmap and scales it to 20 percent without filtering; a
     * 1000×1500 card becomes 200×300.
     */
    override fun getProfileCard(): Bitmap = binding.feedProfileCard.root.drawToBitmap(Bitmap.Config.ARGB_8888)
        .let { Bitmap.createScaledBitmap(it, (it.width * .2f).toInt(), (it.height * .2f).toInt(), false)
        }

    override fun onResume() {
        super.onResume()
        // Only when attached and not being removed are the toolbar refreshed and shake detection
        // registered.
        if (activity != null && !isRemoving) {
            (requireActivity() as HomeActivity).updateTeamToolbar()
            registerSensorManager()
        }
        // Restores the overlays that openProfileWithAnimation hid, so the card looks normal on
        // return.
        binding.feedProfileCard.topOverlay.visibility = View.VISIBLE
        binding.feedProfileCard.bottomOverlay.visibility = View.VISIBLE
    }

    override fun onPause() {
        // Stops listening for shakes while paused.
        unregisterSensorManager()
        super.onPause()
    }

    /**
     * The host activity implements this; onCreate assigns it when the activity is a HomeActivity.
     */
    interface FeedInterface {
        fun singleLiked()
        fun viewProfile(sharedView: View? = null)
        fun wingmanSwipesRight()
    }
}
