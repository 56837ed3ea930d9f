/*
 * Shows one match-request or nudge notification as a swipeable profile card in a MotionLayout, and
 * turns the user's swipe or button choice into intents for a view model. onCreate checks the
 * notification passed in the launching Intent, then builds the dialog, toolbar, card and
 * animation. It then subscribes a merged intent stream to the view model; the stream holds one
 * GetFeedMode followed by swipe events pushed into a subject. A transition listener ends each
 * swipe, and results flow back through onResult to clear the notification and close. Profile and
 * report screens are fragments in one container, and back handling unwinds them before the
 * activity finishes.
 */
package com.pelreza.ui.notifications.match_request

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.pelreza.ui.R
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityMatchRequestBinding
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.home.report.ReportFragment
import com.pelreza.ui.screens.profile.FeedProfileInterface
import com.pelreza.ui.screens.profile.ProfileFragment
import com.pelreza.ui.screens.profile.ProfileType
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Overrides the FeedProfileInterface callbacks for accept, reject, report and toolbar changes;
 * every setup method reads the notification field, so none may run before onCreate assigns it.
 */
class MatchRequestActivity : FeedProfileInterface() {

    /**
     * The view model is scoped to this activity, so the same instance is returned on each access.
     */
    private val viewModel by viewModels<MatchRequestViewModel>()
    /**
     * Lazy, so the navigator is built on first use after the activity exists; onCreate then gives
     * it the result launcher.
     */
    private val navigator by lazy { MatchRequestNavigator(this) }

    private lateinit var binding: ActivityMatchRequestBinding
    private lateinit var notification: Notification

    /**
     * Holds every Rx subscription made here so that onDestroy can dispose them together.
     */
    private var disposables = CompositeDisposable()
    /**
     * Swipe and confirmation events are pushed into this subject; only events emitted after the
     * subscription at the end of onCreate reach the view model.
     */
    private val swipeTriggers = PublishSubject.create<MatchRequestIntent>()

    /**
     * Stays null until a FeedModeResult arrives, and getFeedMode returns it as-is.
     */
    private var feedMode: FeedMode? = null

    //region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMatchRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val notification = intent.getParcelableExtra<Notification>(KEY_NOTIFICATION)
        // A NUDGE must carry target2, because its card name, image, profile and pending match all
        // use target2; a MATCH_REQUEST needs only target.
        if (notification != null && (notification.type != NotificationType.NUDGE || notification.target2 != null)) {
            this.notification = notification
        } else {
            Timber.e(IllegalStateException("Notification is null or is NUDGE and target2 is null"))
            // Returning right after finish keeps the setup below from reading the unassigned
            // lateinit notification.
            finish()
            return
        }

        setupStartDialog()
        // setupProfileCard also builds the toolbar and buttons, so it runs before setupAnimation
        // adds the swipe listener.
        setupProfileCard()
        loadImageAndSetBounds()
        setupAnimation()

        // Registered inside onCreate, as the Activity Result API requires registration before the
        // activity starts; any result from the confirmation screen, whatever its code, emits a
        // RejectMatch for target.
        navigator.confirmationScreenHandler =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    swipeTriggers.onNext(MatchRequestIntent.RejectMatch(notification.target.id))
                }

        // The subscription is made last, after the views and the launcher are ready, so results
        // can safely touch the binding.
        disposables.add(viewModel.register(intents()).subscribe(
                { onResult(it) },
                { onError(it) }
        ))
    }

    /**
     * The GetFeedMode intent is emitted at once on subscription, and swipe events follow as they
     * occur; hide() exposes only the Observable side of the subject.
     */
    private fun intents(): Observable<MatchRequestIntent> = Observable.merge(
            Observable.just(MatchRequestIntent.GetFeedMode(notification)),
            swipeTriggers.hide(),
    )

    override fun onDestroy() {
        // Disposing here stops late results from calling finish or touching views after destroy.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Snaps the card back to neutral before showing the generic error dialog and closing.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        binding.matchRequestRoot.transitionToState(R.id.constraint_set_neutral)
        DialogFactory.createGenericError(this).show()
        finish()
    }

    private fun onResult(result: MatchRequestResult) {
        when (result) {
            MatchRequestResult.Success -> {
                // The screen closes only after the pending notification is cleared; if clearing
                // fails, the error is only logged and the screen stays open.
                disposables.add(viewModel.clearPendingNotification(notification.notificationId).subscribe(
                        { finish() },
                        { Timber.e(it) }))
            }
            MatchRequestResult.PendingMatchCreated -> {
                disposables.add(viewModel.clearPendingNotification(notification.notificationId).subscribe(
                        {
                            // Only a nudge opens the match-sent screen before closing; a match
                            // request just finishes.
                            if (notification.type == NotificationType.NUDGE) {
                                navigator.openMatchSent(notification)
                            }
                            finish()
                        },
                        { Timber.e(it) }))
            }
            is MatchRequestResult.Failure -> result.throwable?.let { onError(it) }
            is MatchRequestResult.FeedModeResult -> feedMode = result.feedMode
        }
    }

    //endregion

    //region public

    companion object {

        private const val KEY_NOTIFICATION = "key_notification"

        fun createMatchRequestIntent(context: Context, notification: Notification): Intent =
                Intent(context, MatchRequestActivity::class.java)
                        .putExtra(KEY_NOTIFICATION, notification)
    }

    //endregion

    //region private

    private fun setupStartDialog() {
        // A match request that is a single introduction shows the generic intro; any other match
        // request names the target and loads the wingman relation. A nudge shows the help text,
        // and any other type leaves the intro untouched.
        when {
            notification.type == NotificationType.MATCH_REQUEST -> {
                if (notification.singleIntroduce == true) {
                    binding.matchRequestNotificationDialog.matchRequestIntro.text = getString(R.string.match_request_someone_likes_you)
                } else {
                    binding.matchRequestNotificationDialog.matchRequestIntro.text =
                            getString(R.string.match_request_introducing, notification.target.firstName)
                    // The quoted wingman text and its title appear only when the returned optional
                    // holds a value.
                    disposables.add(viewModel.getWingmanRelation(notification.target.id).subscribe(
                            { wingmanRelationOptional ->
                                wingmanRelationOptional.value?.let {
                                    binding.matchRequestNotificationDialog.matchRequestWingmanSaysTitle.isVisible = true
                                    binding.matchRequestNotificationDialog.matchRequestWingmanSays.text = "\"${it.wingmanSays}\""
                                }
                            },
                            { Timber.e(it) },
                    ))
                }
            }
            notification.type == NotificationType.NUDGE -> binding.matchRequestNotificationDialog.matchRequestIntro.text =
                    getString(R.string.match_request_needs_your_help, notification.target.firstName)
        }
    }

    private fun setupToolbar() {
        // The exit button stays hidden by default; reportProfile and the fullscreen toolbar update
        // are what show it.
        binding.toolbarExitFullscreen.isGone = true
        binding.toolbarExitFullscreen.setOnClickListener { onBackPressed() }

        // For example, a match request with singleIntroduce false or null shows the should-connect
        // title with the app logo. With singleIntroduce true it shows wants-to-connect with the
        // target's photo, and a nudge shows introduction-to with that photo.
        if (notification.type == NotificationType.MATCH_REQUEST && notification.singleIntroduce != true) {
            binding.toolbarTitle.text = getString(R.string.match_request_should_connect, notification.target.firstName)
            binding.toolbarIcon.setImageResource(R.drawable.ic_app_logo)
            binding.toolbarIcon.visibility = View.VISIBLE
        } else {
            binding.toolbarTitle.text = getString(if (notification.type == NotificationType.MATCH_REQUEST) {
                R.string.match_request_wants_to_connect
            } else {
                R.string.match_request_introduction_to
            }, notification.target.firstName)
            notification.target.profilePhotoUrl.let { profilePhotoUrl ->
                Glide.with(binding.toolbarIcon.context)
                        .load(Uri.parse(profilePhotoUrl))
                        .into(object : DrawableImageViewTarget(binding.toolbarIcon) {

                            // The icon becomes visible only once the drawable arrives, and
                            // updateState then has the MotionLayout refresh for the changed view.
                            override fun setResource(resource: Drawable?) {
                                binding.toolbarIcon.setImageDrawable(resource)
                                binding.toolbarIcon.visibility = View.VISIBLE
                                binding.matchRequestRoot.updateState()
                            }
                        })
            }
        }
    }

    private fun setupButtons() {
        // The reject button looks the same for every type; only the accept button differs by type,
        // and other types leave it unchanged.
        ViewUtils.updateProperties(binding.matchRequestReject, R.drawable.ic_close, R.color.brick_red, 0f)

        if (notification.type == NotificationType.MATCH_REQUEST) {
            ViewUtils.updateProperties(binding.matchRequestAccept, R.drawable.ic_tick, R.color.green, 13f)
        } else if (notification.type == NotificationType.NUDGE) {
            ViewUtils.updateProperties(binding.matchRequestAccept, R.drawable.ic_heart_version, R.color.blue, 5f)
        }
    }

    private fun setupProfileCard() {
        setupToolbar()
        setupButtons()
        // A nudge card names target2, the person being introduced, not target.
        binding.matchRequestProfileCard.name.text = when (notification.type) {
            NotificationType.MATCH_REQUEST -> notification.target.name
            NotificationType.NUDGE -> notification.target2?.name
            else -> throw IllegalStateException("Notification not of type MATCH_REQUEST or NUDGE")
        }

        // A tap on the profile card is routed to tapToProfile.
        binding.matchRequestRoot.setOnTouchHandler({ _, _ -> tapToProfile() }, binding.matchRequestProfileCard.root)
        binding.matchRequestRoot.updateState()
    }

    private fun tapToProfile(): Boolean {
        // Taps count only in the neutral state, so a tap during a swipe animation is not consumed
        // and opens nothing.
        if (binding.matchRequestRoot.currentState == R.id.constraint_set_neutral) {
            if (notification.type == NotificationType.NUDGE) {
                // target2 is non-null here, since onCreate finishes any nudge that lacks it.
                navigator.openProfileView(notification.target2!!)
            } else {
                navigator.openProfileView(notification.target)
            }
            return true
        }
        return false
    }

    fun openProfile(profile: User) {
        // The profile replaces the container's content and is pushed on the back stack, where
        // onBackPressed and removeProfileFragment expect it.
        supportFragmentManager.commit {
            replace(R.id.match_request_fragment_container, ProfileFragment::class.java, bundleOf(
                    "key_profile_type" to ProfileType.FEED,
                    "key_profile_id" to profile,
            ), "FEED_PROFILE")
            addToBackStack("FEED_PROFILE")
        }
        // The container is shown in a posted runnable, so it becomes visible on a later
        // main-thread pass, not during this call.
        binding.matchRequestFragmentContainer.post {
            binding.matchRequestFragmentContainer.isVisible = true
        }
    }

    private fun setupAnimation() {
        binding.matchRequestRoot.addTransitionListener(object : TransitionAdapter() {

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // From the first midpoint, the listener chains straight into the mid-to-end
                // transition.
                if (currentId == R.id.constraint_set_first_mid_point) {
                    motionLayout.setTransition(R.id.transition_mid_to_end)
                    motionLayout.transitionToEnd()
                }
                // After the neutral jump starts, the yes and no views are raised above the card.
                if (currentId == R.id.constraint_set_pre_neutral) {
                    motionLayout.setTransition(R.id.transition_neutral_jump)
                    motionLayout.transitionToEnd()
                    binding.matchRequestYes.bringToFront()
                    binding.matchRequestNo.bringToFront()
                }
                // Settling in neutral opens the profile automatically, through the same path as a
                // tap.
                if (currentId == R.id.constraint_set_neutral) {
                    tapToProfile()
                }
                // Reaching right finishes the card off screen and emits the accept intent. A nudge
                // asks for a pending match between both targets, and a match request asks for a
                // match with target.
                if (currentId == R.id.constraint_set_right) {
                    motionLayout.setTransition(R.id.transition_right_final)
                    motionLayout.transitionToEnd()

                    if (notification.type == NotificationType.NUDGE) {
                        swipeTriggers.onNext(MatchRequestIntent.CreatePendingMatch(
                                notification.target.id,
                                notification.target2!!.id))
                    } else if (notification.type == NotificationType.MATCH_REQUEST) {
                        swipeTriggers.onNext(MatchRequestIntent.CreateMatch(notification.target.id))
                    }
                }
                // Reaching left finishes off screen. A match request sends a rejection, while a
                // nudge goes straight to Success, which only clears the notification and closes,
                // with no view model call.
                if (currentId == R.id.constraint_set_left) {
                    motionLayout.setTransition(R.id.transition_left_final)
                    motionLayout.transitionToEnd()

                    if (notification.type == NotificationType.MATCH_REQUEST) {
                        swipeTriggers.onNext(MatchRequestIntent.RejectMatch(notification.target.id))
                    } else if (notification.type == NotificationType.NUDGE) {
                        onResult(MatchRequestResult.Success)
                    }
                }
            }
        })

        // Calculate the width variation for in/out animations
        val width = resources.displayMetrics.widthPixels.toFloat()

        // Modify the translation x for the animation based on screen width
        binding.matchRequestRoot.getConstraintSet(R.id.constraint_set_right)
            .setTranslationX(R.id.match_request_profile_card, width)
        binding.matchRequestRoot.getConstraintSet(R.id.constraint_set_right_final)
            .setTranslationX(R.id.match_request_profile_card, width * 2)
        binding.matchRequestRoot.getConstraintSet(R.id.constraint_set_left)
            .setTranslationX(R.id.match_request_profile_card, -width)
        binding.matchRequestRoot.getConstraintSet(R.id.constraint_set_left_final)
            .setTranslationX(R.id.match_request_profile_card, -width * 2)

        // Scaled by density so the perspective matches across screens; at density 2.0 the distance
        // is 8000 pixels.
        val cameraDistance = 4000
        binding.matchRequestNotificationDialog.root.cameraDistance = resources.displayMetrics.density * cameraDistance
        binding.matchRequestProfileCard.root.cameraDistance = resources.displayMetrics.density * cameraDistance

        // Applies the edited constraint sets to the current layout.
        binding.matchRequestRoot.updateState()
    }

    private fun loadImageAndSetBounds() {
        // The image follows the same choice as the card name, target2 for a nudge, and the
        // non-null assertion relies on the onCreate check.
        val user = if (notification.type == NotificationType.NUDGE) notification.target2 else notification.target
        Glide.with(this)
                .load(user!!.profilePhotoUrl)
                .into(binding.matchRequestProfileCard.image)
    }

    /**
     * Closes the profile, marks the notification read in a coroutine, then runs the right swipe;
     * the transition listener reacts to the states this reaches.
     */
    override fun acceptFeedProfile() {
        removeProfileFragment()
        lifecycleScope.launch { viewModel.markNotificationAsRead(notification.notificationId) }
        binding.matchRequestRoot.setTransition(R.id.transition_right_swipe)
        binding.matchRequestRoot.transitionToEnd()
    }

    /**
     * Mirrors acceptFeedProfile with the left swipe.
     */
    override fun rejectFeedProfile() {
        removeProfileFragment()
        lifecycleScope.launch { viewModel.markNotificationAsRead(notification.notificationId) }
        binding.matchRequestRoot.setTransition(R.id.transition_left_swipe)
        binding.matchRequestRoot.transitionToEnd()
    }

    /**
     * Left empty, so an unmatch callback does nothing on this screen.
     */
    override fun unmatched() { }

    override fun reportProfile(profile: User) {
        // The report screen is pushed above the profile, and the toolbar becomes a back button
        // with 20dp of padding and the report title. setupToolbar restores it after the pop in
        // onBackPressed.
        supportFragmentManager.commit {
            replace<ReportFragment>(R.id.match_request_fragment_container, "REPORT", bundleOf("key_user" to profile))
            addToBackStack("REPORT")
        }
        binding.toolbarExitFullscreen.isVisible = true
        binding.toolbarExitFullscreen.setPadding(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt())
        binding.toolbarExitFullscreen.setImageResource(R.drawable.ic_back)
        binding.toolbarTitle.text = getString(R.string.report_user)
        binding.toolbarIcon.isGone = true
    }

    /**
     * Handled entirely by the navigator.
     */
    override fun userReported() = navigator.userReported()

    override fun showToolbar() {
        // Only the top padding view is toggled; the toolbar views keep their state.
        binding.matchRequestTopPadding.isVisible = true
    }

    override fun hideToolbar() {
        binding.matchRequestTopPadding.isGone = true
    }

    override fun getFeedMode() = feedMode

    /**
     * super is called only when the back stack is empty.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // A fullscreen profile is reverted first. With exactly one back-stack entry, the profile
        // alone, the activity finishes; with more, the top entry is popped and the toolbar
        // rebuilt, as when leaving the report screen back to the profile.
        val openProfileFragment = supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()
        if (openProfileFragment != null && openProfileFragment.isFullscreen) {
            openProfileFragment.revertFullscreen()
        } else if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            setupToolbar()
        } else
            super.onBackPressed()
    }

    private fun removeProfileFragment() {
        // The pop runs synchronously, so the container is hidden only after the profile is gone.
        supportFragmentManager.popBackStackImmediate()
        binding.matchRequestFragmentContainer.isGone = true
    }

    override fun updateFullScreenImageToolbar(isFeedProfile: Boolean, revert: Boolean) {
        // The exit button gets no padding and a close icon, unlike the back icon used for
        // reporting.
        binding.toolbarExitFullscreen.setPadding(0)
        binding.toolbarExitFullscreen.setImageResource(R.drawable.ic_close)
        val viewsToHide = listOf(binding.toolbarIcon, binding.toolbarTitle)
        // Reverting fades the exit button out over 500 ms, then fades the icon and title in after
        // a 500 ms delay. Entering fullscreen does the reverse, so the two groups are never fading
        // at the same time.
        if (revert) {
            binding.toolbarExitFullscreen.fadeOut(500, true)
            binding.root.postDelayed({ viewsToHide.forEach { it.fadeIn(500) } }, 500)
        } else {
            viewsToHide.forEach { it.fadeOut(500, true) }
            binding.root.postDelayed({ binding.toolbarExitFullscreen.fadeIn(500) }, 500)
        }
    }

    //endregion
}
