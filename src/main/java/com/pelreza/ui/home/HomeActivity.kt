/*
 * Runs the main home screen: one fragment container whose content is swapped between the feed,
 * profiles, report, settings, notifications, chats, team and edit-profile screens, with a toolbar
 * and bottom bar reconfigured for each. onCreate picks a startup path from the intent extras: show
 * a profile, report a profile, or the normal home with observers. On the home path,
 * HomeViewModel's feedModes and currentFeedMode flows rebuild the team popup menu and replace the
 * FeedFragment, which is kept in homeFeedInterface. Activity-result handlers are registered during
 * onCreate and stored on HomeNavigator, which launches the other screens. onBackPressed decides
 * between exiting, popping, restoring or finishing from the type of the fragment on screen.
 */
package com.pelreza.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.nhaarman.supertooltips.ToolTip
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.toInviteInfo
import com.pelreza.domain.model.toSingleUser
import com.pelreza.ui.ApplicationActions
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityHomeBinding
import com.pelreza.ui.databinding.ListItemFeedModeBinding
import com.pelreza.ui.home.feed.FeedFragment
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.home.feed.FeedViewModel
import com.pelreza.ui.home.feed.displayInView
import com.pelreza.ui.home.report.ReportFragment
import com.pelreza.ui.notifications.NotificationsHandler
import com.pelreza.ui.notifications.boosted.BoostedUserFragment
import com.pelreza.ui.screens.activity.ChatsFragment
import com.pelreza.ui.screens.activity.NotificationsFragment
import com.pelreza.ui.screens.edit_profile.EditProfileFragment
import com.pelreza.ui.screens.menu.MenuActivity
import com.pelreza.ui.screens.profile.ProfileFragment
import com.pelreza.ui.screens.profile.ProfileType
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel
import com.pelreza.ui.screens.settings.SettingsFragment
import com.pelreza.ui.screens.wingman_team.WingmanTeamFragment
import com.pelreza.ui.utils.ActivityResultUtils.component1
import com.pelreza.ui.utils.ActivityResultUtils.component2
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.HomeGeneralLocationHelper
import com.pelreza.ui.utils.LiveDataLinks.debounce
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.renderscript.BlurView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements the feed and settings callback interfaces so those fragments can ask this activity to
 * open screens, accept or reject profiles, and change the toolbar.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), FeedFragment.FeedInterface, SettingsFragment.OnSettingsUpdatedListener {

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var notificationsHandler: NotificationsHandler

    @Inject
    lateinit var applicationActions: ApplicationActions

    /**
     * Result code from the most recent return from the menu screen, starting at 0; the feed-mode
     * availability check reads it.
     */
    private var lastMenuResultCode = 0

    /**
     * Set only by refreshFeed, to the fragment tagged "FEED". When the activity was opened to view
     * or report a profile, no feed fragment exists, so most callers check isInitialized first.
     */
    private lateinit var homeFeedInterface: HomeFeedInterface

    private lateinit var binding: ActivityHomeBinding

    /**
     * True for 2000 ms after a first back press on the feed; a second press in that window
     * finishes the activity.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    private val viewModel: HomeViewModel by viewModels()

    private val navigator by lazy { HomeNavigator(this) }
    private val feedViewModel: FeedViewModel by viewModels()
    private val chatIntroduceViewModel: ChatIntroduceViewModel by viewModels()
    /**
     * Lazy so viewProfile's removeObservers and observe both act on one LiveData instance; each
     * distinctUntilChanged call builds a new one, which would leave earlier observers attached.
     */
    private val chatWasInitialisedDistinct by lazy { chatIntroduceViewModel.chatWasInitialised.distinctUntilChanged() }

    /**
     * True while an empty mode list has the progress overlay showing; the first non-empty list
     * clears it and hides the overlay.
     */
    private var feedLoading = false
    /**
     * Gates the one-time handling of a profile passed through KEY_PROFILE_TO_FEED in
     * handleFeedModesChange.
     */
    private var isFeedModesInitialized = false
    /**
     * Set by onSettingsUpdated, passed once as "key_clear_feed_cache" to the next FeedFragment,
     * then reset to false.
     */
    private var shouldClearFeedCache = false
    /**
     * Time of the last accepted toolbar click, shared by every view using setToolbarClickListener.
     */
    private var lastToolbarClickTime = 0L

    /**
     * Natural height of the popup menu, measured each time its rows are rebuilt; stays 0 until the
     * first rebuild.
     */
    private var popupMenuHeight = 0

    private val notificationsDisposable = CompositeDisposable()

    /**
     * Head of the last notification list that was displayed, so an unchanged head is not shown
     * again.
     */
    private var latestNotification: Notification? = null

    /**
     * The collapsed height is a negative constant and a measured height is never negative, so a
     * collapsed menu never reads as visible here.
     */
    private val isPopupMenuVisible: Boolean
        get() = binding.popupMenu.layoutParams.height == popupMenuHeight

    /**
     * Captured by wingmanSwipesRight so showChatSent animates the swiped card; showChatSent clears
     * both after use.
     */
    private var userToAnimate: User? = null
    private var userToAnimateCard: Bitmap? = null
    /**
     * True while a profile passed through KEY_PROFILE_TO_FEED is being opened; it stops
     * updateDisplayAfterFeedModesChange from resetting the current mode, and is cleared after the
     * profile is shown.
     */
    private var noFeedReset = false
    /**
     * Skips Glide's SupportRequestManagerFragment, which is attached to the manager but is not a
     * screen; the first remaining fragment is taken as the one on display.
     */
    private val currentFragment: Fragment?
        get() = supportFragmentManager.fragments.find { it is Fragment && it !is SupportRequestManagerFragment }
    /**
     * Once the first mode list has loaded, a later empty list also hides the toolbar while
     * progress shows.
     */
    private var hasCompletedInitialLoad = false

    /**
     * Intent-extra keys and constants; only the presence of some extras is checked, so their
     * values do not matter.
     */
    companion object {
        const val KEY_PROFILE_TO_FEED = "key_profile_to_feed"
        private const val KEY_PROFILE_TO_VIEW = "key_profile_to_view"
        private const val KEY_CHATS_TO_VIEW = "key_chats_to_view"
        const val KEY_CHAT_TO_OPEN = "key_chat_to_open"
        private const val KEY_PROFILE_TO_REPORT = "key_profile_to_report"
        private const val KEY_FRIEND_TO_FEED = "key_friend_to_feed"
        private const val KEY_NOTIFICATIONS_TO_VIEW = "key_notifications_to_view"
        const val KEY_COLLAPSED_CHATS = "collapsedChats"
        /**
         * Minimum gap in milliseconds between two accepted toolbar clicks.
         */
        private const val MIN_TOOLBAR_CLICK_DELAY = 500L
        const val COLLAPSED_PREFS = "Collapsed"
        /**
         * Height given to the popup menu to collapse it; isPopupMenuVisible depends on it never
         * equalling a measured height.
         */
        private const val COLLAPSED_POPUP_MENU_HEIGHT = -5

        /**
         * Starts the activity in profile mode: onCreate sees KEY_PROFILE_TO_VIEW before any other
         * extra and opens the profile instead of the feed.
         */
        fun openProfileIntent(context: Context, profile: User, shouldScrollToLatestPhoto: Boolean = false) =
            Intent(context, HomeActivity::class.java)
                .putExtra(KEY_PROFILE_TO_VIEW, profile)
                .putExtra("key_should_scroll_to_latest", shouldScrollToLatestPhoto)

        /**
         * Only the presence of KEY_CHATS_TO_VIEW is tested, via hasExtra, which makes onCreate
         * select the chat tab.
         */
        fun openChatsIntent(context: Context) =
            Intent(context, HomeActivity::class.java)
                .putExtra(KEY_CHATS_TO_VIEW, "")


        /**
         * Starts the activity in report mode; after a successful report, the report handler passes
         * the result back and finishes.
         */
        fun openReportIntent(context: Context, profile: User) =
            Intent(context, HomeActivity::class.java)
                .putExtra(KEY_PROFILE_TO_REPORT, profile)

        /**
         * friendFor may be null; handleFeedModesChange then falls back to the first mode's own
         * user and the looking-for-me mode.
         */
        fun openFeedProfileForIntent(context: Context, profile: User, friendFor: User?) =
            Intent(context, HomeActivity::class.java)
                .putExtra(KEY_PROFILE_TO_FEED, profile)
                .putExtra(KEY_FRIEND_TO_FEED, friendFor)
    }

    /**
     * The binding must exist before bindToolbarButtons. The startup extras are checked in order:
     * view a profile, then report a profile, then the home feed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindToolbarButtons()


        // These extras are read only here; handleFeedModesChange, onBackPressed and the report
        // handler read the intent again later.
        val userToView: User? = intent.getParcelableExtra(KEY_PROFILE_TO_VIEW)
        val userToReport: User? = intent.getParcelableExtra(KEY_PROFILE_TO_REPORT)
        val userToOpenFeed: User? = intent.getParcelableExtra(KEY_PROFILE_TO_FEED)
        val shouldScrollToLatestPhoto = intent.getBooleanExtra("key_should_scroll_to_latest", false)

        when {
            userToView != null -> {
                updateGenericToolbar(R.string.activity_title, false)
                openWingmanTeamProfile(userToView, shouldScrollToLatestPhoto)
            }
            userToReport != null -> reportProfile(userToReport)
            else -> {
                // Home path only: the popup menu and the feed observers are set up here, so the
                // profile and report modes never observe feed modes.
                setupPopupView()
                if (userToOpenFeed != null) {
                    // A profile to show arrived with the intent, so the first-time home flow and
                    // the daily question check are skipped.
                    noFeedReset = true
                } else {
                    viewModel.setFirstTimeHome()
                    viewModel.firstHome = true
                    // Runs the question check at most once per day of the year: a stored 45 and
                    // today's 46 trigger it, a stored 46 does not.
                    if (userPreferences.getLatestTimestampForBinaryQuestions() != LocalDate.now().dayOfYear) {
                        checkForBinaryQuestions()
                    }
                    binding.toolbar.menu.isVisible = true
                    binding.toolbar.horizontalSeparator.isVisible = true
                }
                setupObservers()
            }
        }

        // The bottom bar is wired in every startup mode; setting its selected item also fires the
        // listener, which opens the chats.
        setupBottomNavbar()
        if (intent.hasExtra(KEY_CHATS_TO_VIEW)) binding.bottomNavigation.selectedItemId = R.id.chat

        // Must run before registerActivityListeners, which uses the location helper this creates.
        initializeLocationHandler()
        registerActivityListeners()
        initializeNotificationPermissionIfNeeded()
        checkBottomNavigationVisibilityListener()
    }

    /**
     * The location helper gets a listener wrapping this activity and a callback that opens the
     * location top-tip fragment through the feed view model.
     */
    private fun initializeLocationHandler() {
        feedViewModel.locationHelper = HomeGeneralLocationHelper(
            this,
            LocationHelperListener(this),
            schedulerProvider
        ) { topTipListener -> feedViewModel.openLocationTopTipFragment(topTipListener, this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A menu result reporting the single's card gone sends the user to the splash screen.
        if (resultCode == MenuActivity.RESULT_SINGLE_CARD_GONE) {
            navigator.goToSplash()
        }
    }

    /**
     * The single-user flag is read once here, so the profile tab's icon and action stay fixed for
     * this activity instance.
     */
    private fun setupBottomNavbar() {

        val profilePopupMenu = binding.bottomNavigation.menu.findItem(R.id.profile)

        val isSingleUser = viewModel.isSingleUser()

        if (isSingleUser) {
            profilePopupMenu.setIcon(R.drawable.profile_nav_bottom_selector)
        } else {
            profilePopupMenu.setIcon(R.drawable.settings_nav_bottom)
        }

        // The popup is collapsed first and the action runs when its fade ends, or at once if it
        // was closed. The return value is computed at once and lets only the five known tabs show
        // as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            hidePopupMenu {
                bottomNavigationAction(item, isSingleUser)
            }
            return@setOnNavigationItemSelectedListener isNavigationItemValid(item)
        }
    }

    private fun isNavigationItemValid(item: MenuItem) =
        listOf(
            R.id.feed,
            R.id.team,
            R.id.notifications,
            R.id.chat,
            R.id.profile
        ).contains(item.itemId)

    /**
     * Every tab first empties the back stack, so the chosen screen becomes the only entry. The
     * feed tab re-applies the current mode list before rebuilding the feed.
     */
    private fun bottomNavigationAction(item: MenuItem, isSingleUser: Boolean) = when (item.itemId){
        R.id.feed -> {
            clearBackStack()
            handleFeedModesChange(viewModel.feedModes.value)
            refreshFeed()
        }
        R.id.team -> {
            clearBackStack()
            openWingmanTeam()
        }
        R.id.notifications -> {
            clearBackStack()
            openNotifications()
        }
        R.id.chat -> {
            clearBackStack()
            openChats()
        }
        // Single users see their own profile without the menu icon; everyone else gets the menu
        // screen.
        R.id.profile -> {
            clearBackStack()
            if (isSingleUser) {
                openMyProfile(false)
            } else {
                navigator.openMenu()
            }
        }
        else -> {}
    }

    /**
     * Badges are hidden at a count of 0 and show the number otherwise.
     */
    private fun setupObservers() {
        val chatsBadge = binding.bottomNavigation.getOrCreateBadge(R.id.chat)
        val notificationBadge = binding.bottomNavigation.getOrCreateBadge(R.id.notifications)
        viewModel.unreadChatCount.observe(this) { count ->
            chatsBadge.setVisible(count > 0)
            chatsBadge.number = count
        }
        viewModel.unreadNotificationCount.observe(this) { count ->
            notificationBadge.setVisible(count > 0)
            notificationBadge.number = count
        }
        // Both flows are collected only while the activity is at least STARTED, and collection
        // restarts on each return to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentFeedMode.collect { handleCurrentFeedModeChange(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feedModes.collect { handleFeedModesChange(it) }
            }
        }
        // Notification lists go through the debounce helper with 5000 ms on the main thread before
        // any is shown.
        viewModel.notifications.debounce(CoroutineScope(Dispatchers.Main), 5000)
            .observe(this) {
                lifecycleScope.launch {
                    handleInvitation(it!!)
                }
            }
        // Checked once on setup: when invites are outstanding, the first one opens the
        // receive-invite screen.
        lifecycleScope.launch {
            val invites = viewModel.getOutStandingInvites()
            if (invites.isNotEmpty()) {
                val toInviteInfo = invites.first().toInviteInfo(viewModel.getCurrentUser())
                navigator.openReceiveInvite(toInviteInfo)
            }
        }
    }

    /**
     * Shows a notification only over the feed. A pending invite wins over plain notifications;
     * otherwise a list is shown only when its head differs from the last one shown, so lists [A,
     * B] then [A, C] show once.
     */
    private suspend fun handleInvitation(notifications: List<Notification>) {
        if (currentFragment !is FeedFragment) return
        val invitationsList = arrayListOf<Relation.PendingRelation>()
        val invitations = viewModel.getOutStandingInvites()
        if(invitations.isNotEmpty()) invitationsList.add(invitations.first())

        if (invitationsList.isNotEmpty()) {
            notificationsHandler.displayLatestNotification(
                queryMultiple = true,
                notifications = notifications,
                pendingRelation = invitationsList.first()
            )
        } else if (notifications.isNotEmpty() && latestNotification != notifications.first()) {
            latestNotification = notifications.first()
            notificationsHandler.displayLatestNotification(
                queryMultiple = true,
                notifications = notifications
            )
        }
    }

    /**
     * Opens the question screen only when the returned value is present; errors are logged. The
     * subscription is held until onDestroy.
     */
    private fun checkForBinaryQuestions() {
        notificationsDisposable.add(viewModel
            .checkForBinaryQuestions()
            .subscribe({ userToQuestionPair ->
                if(userToQuestionPair.isPresent) {
                    val (user, isMe) = userToQuestionPair.value()
                    navigator.openBinaryQuestions(user, isMe)
                }
            }, {
                Timber.e(it)
            }))
    }

    /**
     * Also called from updateGenericToolbar when the menu icon is shown, replacing the earlier
     * listener.
     */
    private fun bindToolbarButtons() = with (binding.toolbar) {

        ViewUtils.increaseTouchArea(menu)
        menu.setToolbarClickListener {

            hidePopupMenu()
            // No fragment or the feed opens settings; profiles and other screens go back.
            val fragment = supportFragmentManager.fragments.find { it is Fragment && it !is SupportRequestManagerFragment }

            when (fragment) {
                null,
                is FeedFragment -> openSettings()
                is ProfileFragment -> onBackPressed()
                is ReportFragment -> {
                    // Before leaving the report, the current mode is drawn back into the toolbar
                    // title and image.
                    viewModel.currentFeedMode.value?.let {
                        it.displayInView(title, profileImage)
                    }
                    onBackPressed()
                }
                else -> onBackPressed()
            }
        }

        done.setOnClickListener {
            leaveProfileToShowAnim()
        }
    }

    /**
     * Hides the feed card at least 10 ms later through the message queue, not during the current
     * call.
     */
    fun genieAnimationReady() {
        binding.root.postDelayed({
            homeFeedInterface.hideCard()
        }, 10)
    }

    /**
     * Pops the profile, then posts showChatSent so it runs after the pop has taken effect. With
     * the keyboard open, it waits 100 ms first so the layout can resize.
     */
    private fun leaveProfileToShowAnim() {

        if (ViewUtils.isKeyboardVisible(binding.root)) {
            // Key board visible need to close keyboard and wait for view to be resized
            ViewUtils.hideKeyboard(binding.root)
            binding.root.postDelayed(100) {
                supportFragmentManager.popBackStackImmediate()
                binding.root.post {
                    showChatSent()
                    chatIntroduceViewModel.reset()
                }
            }
        } else {
            supportFragmentManager.popBackStackImmediate()
            binding.root.post {
                showChatSent()
                chatIntroduceViewModel.reset()
            }
        }
    }

    /**
     * Takes the card and the user from a right swipe when captured, otherwise from the
     * chat-introduction state and the feed's current profile.
     */
    private fun showChatSent() {

        val (card, profileOfferedTo) = if (userToAnimateCard != null && userToAnimate != null) {
            userToAnimateCard!! to userToAnimate!!
        } else {
            val userId = chatIntroduceViewModel.userSentTo
            var currentProfile = feedViewModel.currentProfile!!
            // No recipient recorded means nothing to confirm, so no animation runs.
            userId ?: return

            // If the message went to one of the profile's testimonial wingmen, that wingman
            // becomes the named user; if no testimonial matches, nothing is shown.
            if (userId != currentProfile.id) {
                val testimonial = currentProfile.testimonials.firstOrNull { it.wingman.id == userId }
                currentProfile = testimonial?.wingman ?: return
            }
            // Stores the other user's first name under the recipient id, e.g. Wingman mode with
            // otherUser "Sam" and userId "42" writes "feed_mode_wingman_name42" = "Sam".
            getFeedMode().let {
                when (it) {
                    is FeedMode.Wingman -> {
                        val editor = SharedPreferencesEditor(this, "FEED_MODE")
                        editor["feed_mode_wingman_name$userId"] = it.otherUser.firstName
                    }
                    is FeedMode.LookingForMe -> {
                        val editor = SharedPreferencesEditor(this, "FEED_MODE")
                        editor["feed_mode_wingman_name$userId"] = it.user.firstName
                    }
                    else -> {}
                }
            }

            homeFeedInterface.getProfileCard() to currentProfile
        }

        // Cleared so the next confirmation without a swipe uses the chat-introduction path.
        userToAnimateCard = null
        userToAnimate = null

        // A new drawable each time, so the tick animation starts from its first frame.
        binding.homeIntroduceConfirmation.tickAnimation.background =
            AnimatedVectorDrawableCompat.create(this, R.drawable.avd_tick)

        showBlurView(true)
        binding.homeIntroduceConfirmation.root.isVisible = true
        binding.homeIntroduceConfirmation.root.alpha = 1f

        binding.homeIntroduceConfirmation.confirmationTitle.setText(R.string.match_notification_nicely_done)
        binding.homeIntroduceConfirmation.confirmationMessage.text =
            getString(
                R.string.profile_sent_your_question,
                profileOfferedTo.firstName,
                profileOfferedTo.gender.possessiveAdjective()
            )
        (binding.homeIntroduceConfirmation.tickAnimation.background as? Animatable)?.start()
        (binding.homeIntroduceConfirmation.tickAnimation.background as AnimatedVectorDrawableCompat)
            .registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    binding.root.postDelayed(1000) {
                        binding.homeIntroduceConfirmation.root.fadeOut(250)
                        binding.root.postDelayed(250) {
                            hideBlurView()
                            navigator.openGenieAnimation(card)
                        }
                    }
                }
            })
    }

    /**
     * Records the last login, logging any error, and makes the team image, title and arrow toggle
     * the popup, but only while the team toolbar shows the image.
     */
    private fun setupPopupView() {
        notificationsDisposable.add(viewModel.updateLastLogin()
            .subscribe({},{
                Timber.e(it)
            }))

        val menuClickListener = View.OnClickListener {
            if (binding.toolbar.teamProfileImage.isVisible) togglePopupMenu()
        }

        with (binding.toolbar) {
            teamProfileImage.setOnClickListener(menuClickListener)
            teamProfileTitle.setOnClickListener(menuClickListener)
            dropDownButton.setOnClickListener(menuClickListener)
        }
    }

    private fun togglePopupMenu() {
        if (isPopupMenuVisible) hidePopupMenu() else showPopupMenu()
    }

    /**
     * Blurs a snapshot of the screen (radius 5, scaled to a tenth) behind the menu; a tap on it
     * closes the menu. The delayed transition animates the height change to the measured height.
     */
    private fun showPopupMenu() {
        binding.popupBlurView.setImageBitmap(BlurView.blurView(binding.root, radius = 5f, downscaleAmount = 0.1f))
        binding.popupBlurView.setOnClickListener { hidePopupMenu() }
        binding.popupBlurView.fadeIn(300)
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
        binding.popupMenu.layoutParams.height = popupMenuHeight
        binding.popupMenu.requestLayout()
    }

    /**
     * onAnimationFinished always runs: after the blur fade when the menu was open, at once
     * otherwise.
     */
    private fun hidePopupMenu(onAnimationFinished: (() -> Unit)? = null) {

        if (isPopupMenuVisible) {
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
            binding.popupMenu.layoutParams.height = COLLAPSED_POPUP_MENU_HEIGHT
            binding.popupMenu.requestLayout()
            binding.popupBlurView.fadeOut(300, onAnimationFinished = onAnimationFinished)
        } else {
            onAnimationFinished?.invoke()
        }
    }

    /**
     * Opens the feed's current profile without the bottom bar, as a shared-element transition when
     * a view is given. The toolbar gets a back icon, and the done button appears once a chat is
     * initialised.
     */
    override fun viewProfile(sharedView: View?) {
        val fragment = ProfileFragment::class.java
        val args = bundleOf(
            "key_profile_type" to ProfileType.FEED,
            "key_profile_id" to feedViewModel.currentProfile!!,
            "key_should_scroll_to_latest" to intent.getBooleanExtra("key_should_scroll_to_latest", false),
            "key_should_show_bottom_bar" to false
        )
        supportFragmentManager.commit {
            sharedView?.let {
                setReorderingAllowed(true)
                addSharedElement(it, it.transitionName)
            }
            replace(R.id.home_fragment_container, fragment, args, "FEED_PROFILE")
            addToBackStack("FEED_PROFILE")
        }

        updateFeedProfileToolbar(false)

        // Removing earlier observers first stops repeated profile views from stacking observers on
        // the same LiveData.
        chatWasInitialisedDistinct.removeObservers(this)
        chatWasInitialisedDistinct.observe(this) {
            if (it) {
                updateFeedProfileToolbar(it)
            }
        }
    }

    override fun singleLiked() {
        openSingleLikedScreen(feedViewModel.currentProfile!!)
    }

    /**
     * With the keyboard open it is hidden first and the overlay appears 100 ms later, after the
     * resize.
     */
    fun showProgress() {
        if (ViewUtils.isKeyboardVisible(binding.root)) {
            // Key board visible need to close keyboard and wait for view to be resized
            ViewUtils.hideKeyboard(binding.root)
            binding.root.postDelayed(100) {
                showBlurView()
                binding.homeProgressBar.isVisible = true
            }
        } else {
            showBlurView()
            binding.homeProgressBar.isVisible = true
        }
    }

    fun hideProgress() {
        binding.homeProgressBar.isVisible = false
        hideBlurView()
    }

    /**
     * Does nothing without a mode. WingmanAlone explains the user is not a wingman yet, and a
     * pending Wingman mode shows the not-approved screen. Otherwise the card and profile are
     * captured before acceptProfile, and in Wingman mode the match-sent screen opens.
     */
    override fun wingmanSwipesRight() {
        val feedMode = viewModel.currentFeedMode.value ?: return
        if (feedMode is FeedMode.WingmanAlone) {
            openYouArentQuiteAWingman()
        } else if (feedMode is FeedMode.Wingman && feedMode.isPending){
            openProfileNotYetApproved()
        } else {
            userToAnimateCard = homeFeedInterface.getProfileCard()
            userToAnimate = feedViewModel.currentProfile
            homeFeedInterface.acceptProfile(acceptedFromActivity = true)
            userToAnimate?.let { openYouHaveSentProfileTo(it) }
        }
    }

    private var shouldResetFeedOnResume = false

    private fun openYouArentQuiteAWingman() {
        navigator.openYouArentAWingmanYet()
        // The swipe is undone when the activity next resumes after that screen.
        shouldResetFeedOnResume = true
    }

    private fun openProfileNotYetApproved() {
        navigator.openProfileNotYetApproved(viewModel.currentFeedMode.value!! as FeedMode.Wingman)
    }

    private fun openYouHaveSentProfileTo(profile: User) {

        // Only Wingman mode has a friend to name; other modes show nothing.
        val wingmanMode = viewModel.currentFeedMode.value as? FeedMode.Wingman ?: return

        navigator.openMatchSent(wingmanMode.otherUser, profile)
    }

    /**
     * Blurs a snapshot of the root, so it shows what is on screen at the moment of the call.
     */
    private fun showBlurView(improveLegibility: Boolean = false) {
        binding.fullscreenBlurView.setImageBitmap(
            BlurView.blurView(
                binding.root,
                radius = 5f,
                downscaleAmount = 0.1f,
                improveLegibility
            )
        )
        binding.fullscreenBlurView.fadeIn()
    }

    private fun hideBlurView() {
        binding.fullscreenBlurView.fadeOut()
    }

    /**
     * After a confirmed like, the feed accepts the profile as coming from this activity, if a feed
     * exists.
     */
    private fun completedSingleLikedAction() {
        hideBlurView()
        if (::homeFeedInterface.isInitialized) {
            homeFeedInterface.acceptProfile(acceptedFromActivity = true)
        }
    }

    /**
     * The blur is shown before the mode check, so it is also shown when the mode is not
     * LookingForMe and no screen opens.
     */
    private fun openSingleLikedScreen(singleProfile: User) {
        showBlurView()

        val mode = viewModel.currentFeedMode.value

        if (mode != null && mode is FeedMode.LookingForMe) {
            navigator.openSingleLiked(singleProfile, mode)
        }
    }

    /**
     * Shows another user's profile with the bottom bar; the toolbar has no title and may gain an
     * add-photo action for that user.
     */
    fun openWingmanTeamProfile(profile: User, shouldScrollToLatestPhoto: Boolean = false) {
        updateFeedProfileToolbar(false, showTitle = false, profile)

        val fragment = ProfileFragment::class.java
        val args = bundleOf(
            "key_profile_type" to ProfileType.OTHER,
            "key_profile_id" to profile,
            "key_should_scroll_to_latest" to shouldScrollToLatestPhoto,
            "key_should_show_bottom_bar" to true
        )

        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, fragment, args, "OTHER_PROFILE")
            addToBackStack("OTHER_PROFILE")
        }
    }

    /**
     * Pops the profile first so the feed is on screen when it acts on the card.
     */
    override fun acceptFeedProfile() {
        supportFragmentManager.popBackStackImmediate()
        if (::homeFeedInterface.isInitialized) {
            homeFeedInterface.acceptProfile()
        }
    }

    override fun rejectFeedProfile() {
        supportFragmentManager.popBackStackImmediate()
        if (::homeFeedInterface.isInitialized) {
            homeFeedInterface.rejectProfile()
        }
    }

    /**
     * The feed is rebuilt only when a location was found; an exception there is printed and not
     * rethrown.
     */
    fun updateLocation(location: LatLng) {
        viewModel.updateLocation(location).subscribe({ isLocationFound ->
            if(isLocationFound) {
                try {
                    refreshFeed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        },{
            Timber.e(it)
        })
    }

    override fun onDestroy() {
        notificationsDisposable.clear()
        super.onDestroy()
    }

    /**
     * Undoes the swipe after the not-a-wingman screen, and brings back the bottom bar when a feed
     * profile is attached but not visible.
     */
    override fun onResume() {
        super.onResume()
        if (shouldResetFeedOnResume) {
            shouldResetFeedOnResume = false
            undoSwipe()
        }

        val fragment = supportFragmentManager.findFragmentByTag("FEED_PROFILE")
        if (fragment != null && !fragment.isVisible)
            binding.bottomNavigation.isVisible = true
    }

    /**
     * Reuses this instance for a notification tap when the new intent sets "openNotifications".
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("openNotifications", false)) openNotifications()
    }

    /**
     * Sends a "back" analytics nudge, logging errors, and resets the last swipe on the feed if one
     * exists.
     */
    private fun undoSwipe() {
        // Runs only once the activity is resumed
        lifecycleScope.launchWhenResumed {
            notificationsDisposable.add(feedViewModel
                .analyticsNudge("back")
                .subscribe({},{
                    Timber.e(it)
                }))
            if (::homeFeedInterface.isInitialized) {
                homeFeedInterface.resetSwipe(true)
            }
        }
    }

    /**
     * Keyed registrations tied to this lifecycle must happen before the activity reaches STARTED,
     * which is why onCreate calls this. Each launcher is handed to the navigator.
     */
    private fun registerActivityListeners() {
        feedViewModel.locationHelper.registerLocationPermissionIntent(activityResultRegistry)
        navigator.singleLikedHandler = activityResultRegistry.register(
            "singleLiked",
            this,
            ActivityResultContracts.StartActivityForResult()
        ) {
            // RESULT_OK completes the like; any other result removes the blur and undoes the
            // swipe.
            val (resultCode, _) = it

            if (resultCode == Activity.RESULT_OK) {
                completedSingleLikedAction()
            } else {
                hideBlurView()
                undoSwipe()
            }
        }

        navigator.singleProfileNotYetApprovedHandler = activityResultRegistry.register(
            "singleProfileNotYetApproved",
            this,
            ActivityResultContracts.StartActivityForResult()
        ) {
            val (resultCode, _) = it

            // Approval accepts the profile flagged as not yet approved; cancelling undoes the
            // swipe.
            if (resultCode == Activity.RESULT_OK) {
                if (::homeFeedInterface.isInitialized) {
                    homeFeedInterface.acceptProfile(notYetApproved = true)
                }
            } else {
                hideBlurView()
                undoSwipe()
            }
        }

        navigator.reportUserHandler = activityResultRegistry.register(
            "report",
            this,
            ActivityResultContracts.StartActivityForResult()
        ) {
            val (resultCode, data) = it

            // When the activity was started only to report, the result is passed on and it
            // finishes. Otherwise the feed skips the profile and the stack pops back to the "FEED"
            // entry, which is kept.
            if (resultCode == Activity.RESULT_OK) {
                if (intent.hasExtra(KEY_PROFILE_TO_REPORT)) {
                    setResult(resultCode, data)
                    finish()
                } else {
                    if (::homeFeedInterface.isInitialized) {
                        homeFeedInterface.skipProfile()
                    }
                    supportFragmentManager.popBackStackImmediate("FEED", 0)
                    updateTeamToolbar()
                }
            }
        }

        navigator.menuHandler = activityResultRegistry.register(
            "menu",
            this,
            ActivityResultContracts.StartActivityForResult()
        ) {
            val (resultCode, _) = it

            // Every result except the developer screen empties the back stack before routing.
            if (resultCode != MenuActivity.RESULT_DEV_SCREEN) clearBackStack()

            this.lastMenuResultCode = resultCode

            when (resultCode) {
                MenuActivity.RESULT_WINGMAN_TEAM -> openWingmanTeam()
                MenuActivity.RESULT_MY_PROFILE -> openMyProfile()
                MenuActivity.RESULT_EDIT_PROFILE -> openEditProfile()
                MenuActivity.RESULT_SETTINGS -> openSettings()
                else -> {
                    // Plain OK also selects the feed tab and restores the team toolbar; every
                    // other code only rebuilds the feed.
                    if (resultCode == Activity.RESULT_OK) {
                        binding.bottomNavigation.selectedItemId = R.id.feed
                        updateGenericToolbar(0, true)
                        updateTeamToolbar()
                    }
                    refreshFeed()
                }
            }
        }
    }

    /**
     * Dummy modes act as actions: the matching screen opens, the mode is reset, and the feed is
     * left as it is.
     */
    private fun handleCurrentFeedModeChange(feedMode: FeedMode?) {


        if (feedMode is FeedMode.Dummy) {
            if (feedMode.text == R.string.add_a_single_friend) {
                navigator.openInviteSingle()
            } else if (feedMode.text == R.string.look_for_me) {
                navigator.openConvertToSingle()
            }
            viewModel.resetFeedMode()
            return
        }

        // A boosted-user overlay is dropped before the feed changes.
        if (currentFragment is BoostedUserFragment) {
            supportFragmentManager.popBackStack()
        }

        if (showingFeed()) {
            refreshFeed()
        }
    }

    /**
     * Pending transactions run first so the fragment state read here is current.
     */
    private fun refreshFeed() {
        supportFragmentManager.executePendingTransactions()

        val mode = viewModel.currentFeedMode.value

        val feedModes = viewModel.feedModes.value
        if (feedModes != null) {
            // With a loaded list that lacks the current mode, or an empty list, the mode is reset
            // and nothing is rebuilt.
            if (feedModes.isEmpty() || !feedModes.any { it == mode }) {
                viewModel.resetFeedMode()
                return
            }
        }

        if (mode != null) {
            // The top entry is popped and replaced by a new FeedFragment built from the mode and
            // the cache flag.
            supportFragmentManager.popBackStackImmediate()

            val fragment = FeedFragment::class.java
            val args = bundleOf(
                "key_feed_mode" to mode,
                "key_clear_feed_cache" to shouldClearFeedCache
            )
            supportFragmentManager.commit {
                replace(R.id.home_fragment_container, fragment, args, "FEED")
                addToBackStack("FEED")
            }

            shouldClearFeedCache = false

            // Runs the commit at once, so findFragmentByTag finds the new fragment and the cast
            // succeeds.
            supportFragmentManager.executePendingTransactions()

            homeFeedInterface =
                supportFragmentManager.findFragmentByTag("FEED") as FeedFragment
        } else if (::homeFeedInterface.isInitialized) {
            supportFragmentManager.popBackStackImmediate()
        }
        if (!binding.bottomNavigation.isVisible)
            binding.bottomNavigation.isVisible = true
        updateTeamToolbar()
    }

    /**
     * Settings hides the bottom bar and uses a bold title with a back icon that goes back.
     */
    fun openSettings() {
        if (isPopupMenuVisible) {
            hidePopupMenu()
        }

        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, SettingsFragment::class.java, null, "SETTINGS")
            addToBackStack("SETTINGS")
        }

        updateGenericToolbar(
            R.string.settings,
            showMenu = false,
            showBackIcon = true,
            shouldGoBack = true,
            shouldHideBottomNav = true,
            showDivider = true,
            boldText = true
        )
    }

    /**
     * Notifications, chats and team share a text-only title without the menu icon.
     */
    private fun openNotifications() {
        val tag = NotificationsFragment.FRAGMENT_TAG
        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, NotificationsFragment::class.java, null, tag)
            addToBackStack(tag)
        }

        updateGenericToolbar(
            R.string.activity_title,
            showMenu = false,
            isTextOnly = true,
        )
    }

    private fun openChats(){
        val tag = ChatsFragment.FRAGMENT_TAG
        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, ChatsFragment::class.java, null, tag)
            addToBackStack(tag)
        }

        updateGenericToolbar(
            R.string.activity_chat,
            showMenu = false,
            isTextOnly = true,
        )
    }

    private fun openWingmanTeam() {

        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, WingmanTeamFragment::class.java, null, "WINGMAN_TEAM")
            addToBackStack("WINGMAN_TEAM")
        }

        updateGenericToolbar(
            R.string.team,
            showMenu = false,
            isTextOnly = true
        )
    }

    /**
     * From the bottom bar showMenu is false. The toolbar shows the settings icon, and an edit
     * button opens the profile editor.
     */
    private fun openMyProfile(showMenu: Boolean = true) {
        val fragment = ProfileFragment::class.java
        val args = bundleOf(
            "key_profile_type" to ProfileType.MY_OWN,
            "key_should_show_bottom_bar" to true
        )

        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, fragment, args, "MY_PROFILE")
            addToBackStack("MY_PROFILE")
        }

        updateGenericToolbar(
            R.string.my_profile,
            showMenu = showMenu,
            showSettings = true
        )

        with (binding.toolbar) {
            rightAction.isVisible = true
            rightAction.setImageResource(R.drawable.ic_edit_new)
            rightAction.setOnClickListener {
                openEditProfile()
            }
        }
    }

    /**
     * The editor runs without a toolbar.
     */
    private fun openEditProfile() {
        supportFragmentManager.commit {
            replace(R.id.home_fragment_container, EditProfileFragment::class.java, null, "EDIT_PROFILE")
            addToBackStack("EDIT_PROFILE")
        }

        hideToolbar()
    }

    override fun reportProfile(profile: User) {
        supportFragmentManager.commit {
            replace(
                R.id.home_fragment_container,
                ReportFragment::class.java,
                bundleOf("key_user" to profile),
                "REPORT"
            )
            addToBackStack("REPORT")
        }
        updateGenericToolbar(
            R.string.report_user,
            showMenu = false,
            showBackIcon = true,
            shouldGoBack = true,
            boldText = true
        )
    }

    override fun userReported() {
        navigator.userReported()
    }

    override fun showToolbar() {
        binding.toolbar.root.isVisible = true
    }

    override fun hideToolbar() {
        binding.toolbar.root.isVisible = false
    }

    override fun getFeedMode(): FeedMode? = viewModel.currentFeedMode.value
    override fun unmatched() {}

    /**
     * Resets every toolbar part to a baseline before applying the flags, so no state from the
     * previous screen remains. Icon priority is menu, then settings, then back; none of them hides
     * the icon. A title of 0 hides the title container.
     */
    fun updateGenericToolbar(
        title: Int,
        showMenu: Boolean,
        isTextOnly: Boolean = false,
        showSettings: Boolean = false,
        showBackIcon: Boolean = false,
        shouldGoBack: Boolean = false,
        shouldHideBottomNav: Boolean = false,
        showDivider: Boolean = false,
        boldText: Boolean = false
    ): Unit = with (binding) {
        showToolbar()

        toolbar.menu.isVisible = true
        toolbar.dropDownButton.isVisible = false
        toolbar.teamProfileTitle.isVisible = false
        toolbar.teamProfileImage.isVisible = false
        toolbar.toolbarContainer.isVisible = true
        toolbar.rightAction.isVisible = false
        toolbar.title.textSize = 16f
        toolbar.profileImage.isVisible = false
        toolbar.exitFullscreen.isVisible = false
        toolbar.done.isVisible = false
        toolbar.horizontalSeparator.isVisible = true
        toolbar.divider.isVisible = showDivider

        if (boldText) {
            toolbar.title.setTypeface(toolbar.title.typeface, Typeface.BOLD)
        } else {
            toolbar.title.setTypeface(toolbar.title.typeface, Typeface.NORMAL)
        }

        // Only the own profile with a non-text-only title is full screen.
        updateTopMarginForProfileFragment(title == R.string.my_profile && !isTextOnly)
        updateTextFieldForToolbar(isTextOnly, title)

        if (showMenu) {
            toolbar.menu.setImageResource(R.drawable.ic_menu)
            bindToolbarButtons()
        } else if (showSettings) {
            toolbar.menu.setImageResource(R.drawable.ic_settings)
            toolbar.menu.setToolbarClickListener {

                if (isSameDrawable(this.toolbar.menu.drawable, R.drawable.ic_settings)) {
                    navigator.openMenu()
                } else {
                    openSettings()
                }
            }
        } else if (showBackIcon) {
            toolbar.menu.setImageResource(R.drawable.ic_back)
            toolbar.menu.setToolbarClickListener {
                // Going back also restores the generic and then the team toolbar.
                if (shouldGoBack) {
                    onBackPressed()
                    updateGenericToolbar(0, true)
                    updateTeamToolbar()
                } else {
                    navigator.openMenu()
                }
            }
        } else {
            toolbar.menu.isVisible = false
        }

        bottomNavigation.isVisible = !shouldHideBottomNav

        if (title != 0) {
            toolbar.title.setText(title)
        } else {
            toolbar.toolbarContainer.isVisible = false
        }
    }

    /**
     * Resolves the theme's action bar height. Full screen gives the container no top padding and a
     * bottom margin of the navigation bar height; otherwise the top padding is action bar plus
     * status bar, e.g. 168 + 72 = 240 px.
     */
    private fun updateTopMarginForProfileFragment(shouldBeFullScreen: Boolean) = with(binding) {

        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

        // Adjust toolbar root layout height to match Action Bar height
        toolbar.root.layoutParams.height = actionBarHeight

        // Update the top padding for the fragment container
        homeFragmentContainer.setPadding(
            homeFragmentContainer.paddingLeft,
            if (shouldBeFullScreen) {
                0
            } else {
                actionBarHeight + ViewUtils.getStatusBarHeight(this@HomeActivity)
            },
            homeFragmentContainer.paddingRight,
            homeFragmentContainer.paddingBottom
        )

        // Update the layout margin for the toolbar
        toolbar.root.layoutParams =
            (toolbar.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ViewUtils.getStatusBarHeight(this@HomeActivity)
            }

        // Update the layout margin for the fragment container
        homeFragmentContainer.layoutParams =
            (homeFragmentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = if (shouldBeFullScreen) ViewUtils.getNavigationBarHeight(this@HomeActivity) else 0
            }
    }

    /**
     * Text-only titles use textTitle without the separator; otherwise the title container shows
     * unless the title is 0.
     */
    private fun updateTextFieldForToolbar(isTextOnly: Boolean, title: Int) = with(binding.toolbar) {
        setToolbarHeight()

        if (isTextOnly) {
            toolbarContainer.isVisible = false
            textTitle.isVisible = true
            textTitle.setText(title)
            horizontalSeparator.isVisible = false
        } else {
            toolbarContainer.isVisible = true
            textTitle.isVisible = false

            if (title != 0) {
                this.title.setText(title)
            } else {
                toolbarContainer.isVisible = false
            }
            horizontalSeparator.isVisible = true
        }
    }

    /**
     * Bitmap drawables are compared pixel by pixel; other drawables by their constant state.
     */
    private fun isSameDrawable(drawable: Drawable, drawableId: Int): Boolean {
        val comparedDrawable = ContextCompat.getDrawable(this, drawableId) ?: return false

        if (drawable is BitmapDrawable && comparedDrawable is BitmapDrawable) {
            return drawable.bitmap.sameAs(comparedDrawable.bitmap)
        }

        return drawable.constantState == comparedDrawable.constantState
    }

    /**
     * Views fade for 500 ms but keep their space (gone = false). Reverting fades the exit button
     * out and the other views back in 500 ms later; the feed profile also fades its image.
     */
    override fun updateFullScreenImageToolbar(isFeedProfile: Boolean, revert: Boolean): Unit = with(binding.toolbar) {

        exitFullscreen.setOnClickListener {
            onBackPressed()
        }

        val views = if (isFeedProfile) {
            listOf(menu, horizontalSeparator, profileImage, title)
        } else {
            listOf(menu, horizontalSeparator, title)
        }

        if (revert) {
            exitFullscreen.fadeOut(500, gone = false)
            root.postDelayed(500) { views.forEach { it.fadeIn(500) } }
        } else {
            views.forEach { it.fadeOut(500, gone = false) }
            binding.toolbar.done.fadeOut(500, gone = false)
            root.postDelayed(500) { exitFullscreen.fadeIn(500) }
        }
    }

    /**
     * The first call after creation with the modes listed only handles a profile passed in through
     * KEY_PROFILE_TO_FEED, then marks the modes as initialised. Later calls update the popup, but only while the feed
     * is on screen.
     */
    private fun handleFeedModesChange(feedModes: List<FeedMode>) {
        if (!isFeedModesInitialized) {

            // The friend and profile extras are read here, on the first call only.
            val friendToFeed = intent.getParcelableExtra<User?>(KEY_FRIEND_TO_FEED)
            val profileToFeed = intent.getParcelableExtra<User?>(KEY_PROFILE_TO_FEED)

            if (profileToFeed == null) {
                isFeedModesInitialized = true
                // Modes already loaded when collection starts are handled as any later change.
                if (feedModes.isNotEmpty()) handleFeedModesChange(feedModes)
                return
            }
            // Returns without marking initialisation, so a later non-empty list retries the
            // insertion.
            if (feedModes.isEmpty()) return

            // Without a friend extra, the first mode's own user is used.
            val friend = friendToFeed ?: feedModes.firstOrNull()?.me

            var newFeedMode: FeedMode? = feedModes.find { it is FeedMode.Wingman && it.otherUser.id == friendToFeed?.id }

            // Inserts when a friend was given and has a Wingman mode, or when no friend was given
            // and a fallback exists. A friend with no matching mode inserts nothing, yet
            // initialisation is still marked.
            if ((friendToFeed != null && newFeedMode != null) || (friendToFeed == null && friend != null)) {
                feedViewModel.insertToFeed(profileToFeed, friend!!.toSingleUser())
                if (newFeedMode == null) newFeedMode = feedModes.find { it is FeedMode.LookingForMe }
                viewModel.updateCurrentFeedMode(newFeedMode)
                // Posted so the profile opens after the mode update has been handled.
                binding.root.post {
                    feedViewModel.currentProfile = profileToFeed
                    viewProfile()
                    noFeedReset = false
                }
            }

            isFeedModesInitialized = true
            return
        }
        // Away from the feed, any loading state is cleared and the popup is left unchanged.
        if (!showingFeed()) {
            feedLoading = false
            hideProgress()
            return
        }

        binding.root.post {
            updateDisplayAfterFeedModesChange(feedModes)
        }
    }

    /**
     * An empty list means modes are still loading: progress shows, and after the first load the
     * toolbar also hides.
     */
    private fun updateDisplayAfterFeedModesChange(feedModes: List<FeedMode>): Unit = with(binding) {

        if (feedModes.isEmpty()) {
            if (hasCompletedInitialLoad) hideToolbar()
            showProgress()
            feedLoading = true
            return
        }

        if (feedLoading) {
            feedLoading = false
            hideProgress()
            hasCompletedInitialLoad = true
        }

        if (!noFeedReset) {
            val currentFeedMode = viewModel.currentFeedMode.value

            // Null is unavailable, and a listed non-Dummy mode is available. Otherwise it counts
            // as available only when every mode is Dummy, so a Dummy current mode with [Dummy,
            // Wingman] is reset.
            val currentFeedModeAvailable = when {
                currentFeedMode == null -> false
                currentFeedMode !is FeedMode.Dummy && feedModes.contains(currentFeedMode) -> true
                else -> feedModes.all { it is FeedMode.Dummy }
            }

            // lastMenuResultCode holds the last result from the menu screen. After the menu opened
            // the team screen, the mode is kept even when it is unavailable.
            if (!currentFeedModeAvailable && lastMenuResultCode != MenuActivity.RESULT_WINGMAN_TEAM) {
                viewModel.resetFeedMode()
            }
        }

        if (feedModes.any { it is FeedMode.WingmanAlone } && !viewModel.hasWingmanAloneInfo()) {
            lifecycleScope.launch {
                // The team (cached when available) is read asynchronously before the activity is
                // finished in favour of the wingman-alone screen.
                if (!viewModel.getCachedTeam().hasSingleFriends()) {
                    navigator.openBecomeWingmanAlone()
                    finish()
                }
            }
        }

        // Rebuilds one row per mode except WingmanAlone. A tap switches mode only when it differs
        // and always closes the menu.
        popupMenu.removeAllViews()
        feedModes.forEach { feedMode ->
            if (feedMode !is FeedMode.WingmanAlone) {
                layoutInflater.inflate(R.layout.list_item_feed_mode, popupMenu)
                // inflate with a parent attaches the row, so the last child is the row just added.
                val menuItemBinding = ListItemFeedModeBinding.bind(popupMenu.children.last())
                feedMode.displayInView(menuItemBinding.teamProfileTitle, menuItemBinding.teamProfileImage)
                menuItemBinding.root.setOnClickListener {
                    if (feedMode != viewModel.currentFeedMode.value) {
                        viewModel.updateCurrentFeedMode(feedMode)
                    }
                    hidePopupMenu()
                }
            }
        }
        // Measures with no limit to get the natural height, e.g. three 60 px rows store 180, then
        // collapses the menu.
        popupMenu.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupMenuHeight = popupMenu.measuredHeight
        popupMenu.layoutParams.height = COLLAPSED_POPUP_MENU_HEIGHT
    }

    private fun setToolbarHeight() {
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

        binding.toolbar.root.layoutParams.height = actionBarHeight
    }

    /**
     * Shows the team title and image with the menu icon. The icon goes back from a profile and
     * opens settings from anywhere else.
     */
    fun updateTeamToolbar(): Unit = with(binding.toolbar) {
        showToolbar()

        setToolbarHeight()

        updateTopMarginForProfileFragment(false)

        menu.isVisible = true
        textTitle.isVisible = false
        dropDownButton.isVisible = true
        divider.isVisible = true
        teamProfileTitle.isVisible = true
        teamProfileImage.isVisible = true

        toolbarContainer.isVisible = false
        rightAction.isVisible = false
        title.textSize = 16f
        profileImage.isVisible = false
        exitFullscreen.isVisible = false
        binding.toolbar.done.isVisible = false
        horizontalSeparator.isVisible = true

        ViewUtils.increaseTouchArea(menu)
        menu.setImageResource(R.drawable.ic_menu)
        menu.setToolbarClickListener {
            when (currentFragment) {
                is ProfileFragment -> onBackPressed()
                else -> openSettings()
            }
        }

        viewModel.currentFeedMode.value?.let { it.displayInView(teamProfileTitle, teamProfileImage) }
    }

    /**
     * Full-screen layout with a smaller title and a back icon; the done button appears only when
     * withDone is true.
     */
    private fun updateFeedProfileToolbar(withDone: Boolean, showTitle: Boolean = true, profile: User? = null) = with(binding.toolbar) {
        showToolbar()

        setToolbarHeight()

        updateTopMarginForProfileFragment(true)

        menu.isVisible = true
        textTitle.isVisible = false
        dropDownButton.isVisible = false
        divider.isVisible = false
        teamProfileTitle.isVisible = false
        teamProfileImage.isVisible = false
        rightAction.isVisible = false

        title.textSize = 13f

        exitFullscreen.isVisible = false
        toolbarContainer.isVisible = showTitle
        profileImage.isVisible = showTitle
        horizontalSeparator.isVisible = true
        done.isVisible = withDone
        menu.setImageResource(R.drawable.ic_back)
        viewModel.currentFeedMode.value?.let { it.displayInView(title, profileImage) }
        checkShouldShowAddPhotoForSingle(profile)
    }

    /**
     * Without a profile nothing happens. If the user can add a photo, an add-photo action and a
     * tooltip naming the single appear.
     */
    private fun checkShouldShowAddPhotoForSingle(profile: User?) {
        profile ?: return
        lifecycleScope.launch {
            val addPhotoForSingle = viewModel.canAddPhotoForUser(profile)
            if (addPhotoForSingle) {
                binding.toolbar.rightAction.isVisible = true
                binding.toolbar.rightAction.setImageResource(R.drawable.ic_add_photo)
                binding.toolbar.rightAction.setOnClickListener {
                    navigator.openHelpShinePage(
                        smallPhotoUrl = profile.smallPhotoUrl,
                        singleId = profile.id,
                        singleName = profile.name
                    )
                }
                addBubblePopup(profile.firstName)
            }
        }
    }

    /**
     * No fragment at all counts as the feed.
     */
    private fun showingFeed(): Boolean {
        return currentFragment == null || currentFragment is FeedFragment
    }

    /**
     * Back is ignored while progress shows. Pending transactions run first so currentFragment is
     * up to date.
     */
    override fun onBackPressed() {
        ViewUtils.hideKeyboard(binding.root)

        if (binding.homeProgressBar.isVisible) return

        binding.toolbar.done.isVisible = false

        supportFragmentManager.executePendingTransactions()

        val fragment = currentFragment

        // The feed sits as one back-stack entry, so on the feed back asks for a second press
        // within 2000 ms before finishing.
        if (fragment == null || fragment is FeedFragment) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                finish()
                return
            }

            binding.root.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            doubleBackToExitPressedOnce = true

            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_LONG)
                .show()
        } else if (fragment is ProfileFragment && (fragment.isFullscreen || chatIntroduceViewModel.isChatInitialised())
        ) {
            if (fragment.isFullscreen) {
                fragment.revertFullscreen()
            } else {
                leaveProfileToShowAnim()
            }
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            if (fragment is SettingsFragment) {
                binding.bottomNavigation.isVisible = true
            } else if (fragment is ReportFragment) {
                refreshFeed()
            }
        } else if (intent.hasExtra(KEY_PROFILE_TO_VIEW) || intent.hasExtra(KEY_PROFILE_TO_REPORT)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (supportFragmentManager.backStackEntryCount == 1) {
            if (currentFragment is SettingsFragment) {
                supportFragmentManager.popBackStackImmediate()
                viewModel.feedModes.value?.let { handleFeedModesChange(it) }
                handleCurrentFeedModeChange(viewModel.currentFeedMode.value)
            } else {
                openSettings()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * With one shared timestamp, clicks at 1000 and 1300 ms accept only the first, and a click at
     * 1500 ms is accepted again.
     */
    private fun View.setToolbarClickListener(listener: View.OnClickListener?) {
        setOnClickListener {
            // Ignores clicks that arrive within MIN_TOOLBAR_CLICK_DELAY of the previous accepted one
            val currentTime = System.currentTimeMillis()

            if (currentTime - lastToolbarClickTime >= MIN_TOOLBAR_CLICK_DELAY) {
                lastToolbarClickTime = currentTime
                listener?.onClick(it)
            }
        }
    }

    /**
     * Waits 1.5 s, anchors the tooltip to the add-photo action, then hides the popup layout after
     * 5 s. It is cancelled with the lifecycle scope.
     */
    private fun addBubblePopup(singleName: String) {
        lifecycleScope.launch {
            delay(1500)
            val addPhotoForSingleLayout = binding.layoutAddPhotoForSinglePopup
            val toolTip = ToolTip()
                .withText("Add a photo to $singleName's profile")
                .withTextColor(ContextCompat.getColor(this@HomeActivity, R.color.white))
                .withColor(ContextCompat.getColor(this@HomeActivity, R.color.blue))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP)
            addPhotoForSingleLayout.showToolTipForView(toolTip, binding.toolbar.rightAction)
            delay(5000)
            addPhotoForSingleLayout.isVisible = false
        }
    }

    override fun onSettingsUpdated() {
        shouldClearFeedCache = true
    }

    /**
     * Empties the stack and rebuilds the feed, which then uses any cache flag that was set.
     */
    override fun hideSettings() {
        clearBackStack()
        refreshFeed()
    }

    /**
     * Pops one entry at a time, running pending work after each, until the count reaches 0.
     */
    fun clearBackStack() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Listens on the decor view's insets and returns them unconsumed.
     */
    private fun checkBottomNavigationVisibilityListener() {
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView.rootView
        ) { v, insets ->
            tuneBottomNavVisibility(
                imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime()),
                rootView = v,
                bottomPadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            )
            insets
        }
    }

    private fun tuneBottomNavVisibility(
        imeVisible: Boolean,
        rootView: View,
        bottomPadding: Int
    ) {
        // Check what fragment is shown, and act according to this fragment logic
        when {
            // Feed and profile screens take no padding and hide the bar while the feed profile is
            // visible.
            currentFragment is ProfileFragment || currentFragment is FeedFragment -> {
                rootView.setPadding(0, 0, 0, 0)
                binding.bottomNavigation.isVisible =
                    supportFragmentManager.findFragmentByTag("FEED_PROFILE")
                    ?.isVisible != true
            }
            currentFragment is ReportFragment || currentFragment is EditProfileFragment -> {
                // Pad the bottom by the keyboard height, pushing the content up
                rootView.setPadding(0, 0, 0, bottomPadding)

                // Hide the bottom bar while the keyboard is visible
                binding.bottomNavigation.isVisible = !imeVisible
            }
            else -> {
                rootView.setPadding(0, 0, 0, 0)
            }
        }
    }
    /**
     * Reified so callers pass the fragment type; commits like viewProfile, with a shared element
     * when a view is given.
     */
    inline fun <reified T : Fragment> displayInActivity(tag: String, args: Bundle? = null, sharedView: View? = null) {
        supportFragmentManager.commit {
            sharedView?.let {
                setReorderingAllowed(true)
                addSharedElement(it, it.transitionName)
            }
            replace(R.id.home_fragment_container, T::class.java, args, tag)
            addToBackStack(tag)
        }
    }
}
