/*
 * Shows a dating profile (the user's own, a feed candidate, a chat partner or another user) with a
 * photo pager on top and an About / Wingman Says tab list below. onCreate reads and checks the
 * arguments, then sends ProfileIntent values through profileIntents to ProfileViewModel, whose
 * results come back to onResult. onResult stores me, user and team and fills both tab adapters. A
 * question button starts a MotionLayout transition that moves a copy of the button over the photos
 * and embeds a ChatIntroduceFragment. A touch above that button, or the transition back, closes
 * the chat and re-enables the rest of the screen. Fullscreen photo mode is toggled through
 * goFullscreen and revertFullscreen on the inner constraint layout.
 */
package com.pelreza.ui.screens.profile

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.api.isOnlyWingman
import com.pelreza.data.api.nameAndAge
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserMode
import com.pelreza.domain.model.UserPhoto
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.distanceTo
import com.pelreza.ui.R
import com.pelreza.ui.UiModule
import com.pelreza.ui.databinding.FragmentChatIntroduceBinding
import com.pelreza.ui.databinding.FragmentProfileBinding
import com.pelreza.ui.extensions.enableSwipeGestureDetection
import com.pelreza.ui.generic.image_pager.ImagePagerAdapter
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceFragment
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel
import com.pelreza.ui.utils.ActivityResultUtils.component1
import com.pelreza.ui.utils.ActivityResultUtils.component2
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.ViewUtils.hideKeyboard
import com.pelreza.ui.utils.ViewUtils.showKeyboard
import com.pelreza.ui.utils.ViewUtils.updateProperties
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    companion object {
        /**
         * Fragment tags; FEED_FRAGMENT_TAG also decides in onCreate whether the bottom navigation
         * is hidden.
         */
        const val CHAT_FRAGMENT_TAG = "CHAT_PROFILE"
        const val FEED_FRAGMENT_TAG = "FEED_PROFILE"
        const val OTHER_FRAGMENT_TAG = "OTHER_PROFILE"
        const val MY_FRAGMENT_TAG = "MY_PROFILE"

        /**
         * Argument keys read in onCreate and in shouldScrollToEndOfPhotos; the profile type and,
         * for CHAT, the chat must be present or the screen backs out.
         */
        const val KEY_PROFILE = "key_profile_id"
        const val KEY_SHOULD_SHOW_BOTTOM_BAR = "key_should_show_bottom_bar"
        const val KEY_SHOULD_SCROLL_TO_LATEST = "key_should_scroll_to_latest"
        const val KEY_PROFILE_TYPE = "key_profile_type"
        const val KEY_CHAT = "key_chat"

        /**
         * Store name and key for the cached binary questions used by populateWingmanSays.
         */
        const val BINARY_QUESTIONS = "BINARY_QUESTIONS"
        const val BINARY_ANSWERS = "BINARY_ANSWERS"
    }

    internal lateinit var binding: FragmentProfileBinding

    internal val viewModel: ProfileViewModel by viewModels()
    internal val navigator by lazy { ProfileNavigator(this, requireActivity() as FeedProfileInterface) }

    /**
     * The profile on display; for MY_OWN it is the same object as me, set in onResult.
     */
    internal lateinit var user: User
    /**
     * The user from the arguments; null for MY_OWN, so the early name and photo setup in
     * onViewCreated then does nothing.
     */
    private var userProfileViaIntent: User? = null
    private lateinit var team: Team
    private lateinit var me: User
    private var feedMode: FeedMode? = null
    private lateinit var profileType: ProfileType
    private lateinit var userMode: UserMode
    /**
     * True only for FEED profiles in LookingForMe or Wingman mode inside HomeActivity with the
     * chatToWingman flag on; gates the ask-wingman callbacks.
     */
    private var canAskWingman = false

    private val introduceChatViewModel by activityViewModels<ChatIntroduceViewModel>()

    private lateinit var introduceChatBinding: FragmentChatIntroduceBinding
    /**
     * Kept across question chats so that reopening from the same button keeps the intro draft.
     */
    private var introduceChatFragment: ChatIntroduceFragment? = null
    /**
     * The button that last opened a question chat; hidden while the chat is open and shown again
     * when the transition returns to its start state.
     */
    private var buttonForChat: Button? = null

    internal var chat: Chat? = null
    private var disposable: Disposable? = null

    var isFullscreen = false
        private set

    /**
     * Intent stream to the view model; it is handed over through hide(), so the view model can
     * only subscribe to it, not emit into it.
     */
    internal val profileIntents: PublishSubject<ProfileIntent> = PublishSubject.create()

    /**
     * The About list takes a like handler that ignores its arguments; only the Wingman Says list
     * gets a working WingmanSaysLikeHandler.
     */
    private val aboutAdapter: ProfileAboutAdapter by lazy { ProfileAboutAdapter(feedMode) { _, _ -> } }
    private val wingmanSaysAdapter: ProfileAboutAdapter by lazy { ProfileAboutAdapter(feedMode, WingmanSaysLikeHandler(this)) }

    private val adapter by lazy { ImagePagerAdapter(FullscreenToggle(this), onItemReady = PostponedEnterTransitionStarter(this)) }
    /**
     * -1 means no tab has been shown yet; 0 is About and any other value is Wingman Says.
     */
    private var currentTab = -1

    private val shouldScrollToEndOfPhotos by lazy { requireArguments().getBoolean(KEY_SHOULD_SCROLL_TO_LATEST, false) }

    /**
     * Any failed argument check calls onBackPressed and returns before the view model is
     * registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userProfileViaIntent = arguments?.getParcelable(KEY_PROFILE)

        val type = requireArguments().getSerializable(KEY_PROFILE_TYPE) as? ProfileType
        if (type == null) {
            Timber.e("Profile type is required to display a profile")
            (requireActivity() as FeedProfileInterface).onBackPressed()
            return
        } else {
            profileType = type
        }

        // Only MY_OWN may omit the user; its data comes from ProfileIntent.GetUser instead.
        if (type != ProfileType.MY_OWN && userProfileViaIntent == null) {
            Timber.e("Other, Feed and chat profiles require a user object to be passed in")
            (requireActivity() as FeedProfileInterface).onBackPressed()
            return
        }

        if (type == ProfileType.FEED) {
            feedMode = (requireActivity() as FeedProfileInterface).getFeedMode()
            // All three conditions must hold; for example a Wingman feed in another activity, or
            // with the flag off, leaves canAskWingman false.
            canAskWingman = (feedMode is FeedMode.LookingForMe || feedMode is FeedMode.Wingman) &&
                    requireActivity() is HomeActivity &&
                    UiModule.featureFlags.chatToWingman
        }

        // A missing chat is only fatal for CHAT profiles; other types just store the null.
        val chat: Chat? = requireArguments().getParcelable(KEY_CHAT)
        if (type == ProfileType.CHAT && chat == null) {
            Timber.e("Chat profiles require a chat object to be passed in")
            (requireActivity() as FeedProfileInterface).onBackPressed()
            return
        } else {
            this.chat = chat
        }

        // Results from every intent sent later, including those from setupProfile, arrive in
        // onResult; errors are only logged.
        viewModel.register(profileIntents.hide())
                .subscribe(::onResult, ::onError)

        // The intro chat view model is shared with the activity, so state from an earlier profile
        // is cleared here.
        introduceChatViewModel.reset()

        // Registered during onCreate; after the edit screen returns RESULT_OK it waits 500 ms and
        // then requests the profile again so the edited testimonial is shown.
        navigator.editWingmanSaysHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { (resultCode, _) ->
            if (resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    delay(500L)
                    setupProfile()
                }
            }
        }

        // The bottom navigation is hidden only for the feed tag, but onDestroy shows it again
        // whatever the tag.
        if (tag == FEED_FRAGMENT_TAG) {
            val bottomNav = requireActivity().findViewById<BottomNavigationView?>(R.id.bottom_navigation)
            bottomNav?.visibility = GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val bottomNav = requireActivity().findViewById<BottomNavigationView?>(R.id.bottom_navigation)
        bottomNav?.visibility = VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = adapter
        // The adapter's own page callback is registered so it learns about page changes.
        binding.viewPager.registerOnPageChangeCallback(adapter.pageChangeCallback)

        binding.pagerTabs.setSelectedTabIndicatorColor(Color.WHITE)

        // Tab dots are linked with a blank tab configurator; updateUserPhotos attaches a new
        // mediator after the photo list changes.
        TabLayoutMediator(binding.pagerTabs, binding.viewPager) { _, _ -> }.attach()

        // Shared element transition for the profile image
        val transition = TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.shared_image)

        // While the shared image flies in, the gradient is jumped to its faded end; when it lands,
        // the reverse transition plays so the gradient fades back, and the listener removes itself
        // so this runs once.
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                binding.constraintLayout.setTransition(R.id.transition_profile_image_gradient_fade)
                binding.constraintLayout.setProgress(1.0f)
            }

            override fun onTransitionEnd(transition: Transition) {
                binding.constraintLayout.setTransition(R.id.transition_profile_image_gradient_fade_reverse)
                binding.constraintLayout.transitionToEnd()
                transition.removeListener(this)
            }
        })

        sharedElementEnterTransition = transition
        // Maps the first shared element name to the image inside the current pager page, if that
        // page has one; otherwise the map is left unchanged.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                val sharedImage = binding.viewPager.findViewById<ImageView>(R.id.user_profile_image)
                if (sharedImage != null) {
                    sharedElements?.put(names?.firstOrNull() ?: "", sharedImage)
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Name, age and photos from the arguments are shown at once, before the view model
        // answers.
        userProfileViaIntent?.let {
            updateUserPhotos(it)

            binding.nameAndAge.text = if (it.isOnlyWingman()) it.name else it.nameAndAge
        }

        this.userProfileViaIntent?.setupDistanceView()

        val colorOnSecondary = MaterialColors.getColor(binding.root, R.attr.colorOnSecondary)
        binding.profileTabs.setTabTextColors(colorOnSecondary, colorOnSecondary)

        // me is set only after onResult has run, so a recreated view (for example after returning
        // from the back stack) redraws from the stored data and then requests fresh data; a first
        // view just requests it.
        if (!isRemoving && activity != null) {
            if (::me.isInitialized) {
                setupProfilePics(user)
                setupProfile()
                when (profileType) {
                    ProfileType.FEED -> setupFeedProfile()
                    ProfileType.CHAT -> setupChatProfile()
                    else -> setupProfileContent()
                }
            } else {
                setupProfile()
            }

            setupTabListener()
        }

        updateFeedButtonsVisibility()

        // If nothing else handles the screen touch, end animation if necessary
        binding.root.setOnTouchHandler(touchHandler@{ _, y ->
            if (binding.root.progress == 1f) {
                if (binding.root.currentState == R.id.constraint_set_profile_opened_chat) {
                    if (y < binding.profileAnimatedButton.bottom) {
                        hideKeyboard(binding.root)
                        binding.profileAnimatedButton.background =
                            MaterialShapeDrawable(
                                ShapeAppearanceModel.builder(requireContext(), R.style.ShapeAppearance_Wingman_Circular, 0).build()
                            ).apply {
                                fillColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue))
                            }
                        binding.root.setTransition(R.id.transition_profile_open_chat)
                        binding.root.transitionToStart()
                        return@touchHandler true
                    }
                    return@touchHandler false
                }
            }

            return@touchHandler binding.root.progress > 0f
        }, binding.root)

        // Reacts to the ends of the open-chat transition to restore or reshape the controls.
        binding.root.addTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Back at the start state the chat is closed: the ask-a-question button reappears
                // only for a Wingman feed whose isPending is false, in HomeActivity with
                // chatToSingle on; then the hidden source button returns, the root switches to the
                // feed-gone transition and the list and feed buttons are enabled again.
                if (currentId == R.id.constraint_set_profile_start_open_chat) {
                    if (profileType == ProfileType.FEED &&
                        feedMode != null &&
                        (feedMode as? FeedMode.Wingman)?.isPending != null && (feedMode as FeedMode.Wingman).isPending == false &&
                        requireActivity() is HomeActivity &&
                        UiModule.featureFlags.chatToSingle) {
                        binding.profileAskSingleQuestion.visibility = VISIBLE
                    }
                    buttonForChat?.visibility = VISIBLE

                    binding.root.setTransition(R.id.transition_profile_feed_gone)
                    ViewUtils.setViewEnabledRecursive(binding.scrollView, true)
                    binding.feedAccept.isEnabled = true
                    binding.feedReject.isEnabled = true
                }

                // Once open, the animated button gets a shape rounded only at the top so it joins
                // the chat panel below it.
                if (currentId == R.id.constraint_set_profile_opened_chat) {
                    binding.profileAnimatedButton.background =
                        MaterialShapeDrawable(
                            ShapeAppearanceModel.builder(requireContext(), R.style.ShapeAppearance_Wingman_TopCircular, 0).build()
                        ).apply {
                            fillColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue))
                        }
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                if (startId == R.id.constraint_set_profile_opened_chat && endId == R.id.constraint_set_profile_start_open_chat) {
                    hideKeyboard(binding.root)
                }
            }
        })

        // Disable clicks on the scrollview when there is an active chat event
        binding.scrollView.setOnTouchListener { _, _ ->
            binding.scrollView.children.first().isEnabled == false
        }

        setMinHeight()
    }

    /**
     * Posted so both heights are measured after layout; the inner layout is stretched to at least
     * the scroll view's height, for example 1200 px when it measures 900 inside a 1200 px scroll
     * view.
     */
    private fun setMinHeight() {
        binding.root.post {
            if (binding.constraintLayout.height < binding.scrollView.height) {
                binding.constraintLayout.minHeight = binding.scrollView.height
            }
        }
    }

    private fun onResult(profileResult: ProfileResult) {
        // Unmatched is passed on to the host activity; the other two results store me, user and
        // team before anything reads them.
        when (profileResult) {
            is ProfileResult.Unmatched -> {
                (requireActivity() as FeedProfileInterface).unmatched()
            }
            is ProfileResult.UserInfo -> {
                // UserInfo is the own profile, so me and user are the same object and userMode is
                // only set on this path.
                me = profileResult.user
                this.user = profileResult.user
                team = profileResult.team
                userMode = profileResult.userMode

                setupProfileContent()
                setupProfilePics(user)
            }
            is ProfileResult.OtherInfo -> {
                me = profileResult.me
                this.user = profileResult.user
                this.team = profileResult.team

                // OtherInfo is only expected for FEED, CHAT and OTHER; a MY_OWN profile getting it
                // throws.
                when (profileType) {
                    ProfileType.FEED -> setupFeedProfile()
                    ProfileType.CHAT -> setupChatProfile()
                    ProfileType.OTHER -> setupProfileContent()
                    else -> throw IllegalStateException("Should only call team info if feed or other user profile")
                }

                setupProfilePics(user)
            }
        }
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun setupTabListener() {
        binding.profileTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab is chosen by its text: only text equal to the About string shows About,
                // every other tab shows Wingman Says.
                if (tab?.text == getString(R.string.about))
                    showAbout() else
                    showWingmanSays()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) { /* no-op */
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { /* no-op */
            }
        })
    }

    /**
     * MY_OWN asks for the current user; every other type asks for the argument user and sends
     * nothing when that is null.
     */
    private fun setupProfile() {
        when (profileType) {
            ProfileType.MY_OWN -> profileIntents.onNext(ProfileIntent.GetUser)
            else -> {
                userProfileViaIntent?.let { profileIntents.onNext(ProfileIntent.GetOtherUser(it)) }
            }
        }
    }

    private fun openCurrentTab() {
        if (currentTab == 0)
            showAbout() else
            showWingmanSays()
    }

    /**
     * Needs user set, and team set when the feed branch below reaches team.activeFriends.
     */
    internal fun setupProfileContent() {
        if (user.testimonials.isNotEmpty())
            populateWingmanSays(user)
        populateAbout(user)

        // The ask-a-question button is shown only for a Wingman feed in HomeActivity with
        // chatToSingle on, when the profile user is not one of the team's active friends.
        if (profileType == ProfileType.FEED && feedMode is FeedMode.Wingman && requireActivity() is HomeActivity &&
            !team.activeFriends.any { it.id == user.id } && UiModule.featureFlags.chatToSingle) {
            binding.profileAskSingleQuestion.visibility = VISIBLE
            binding.profileAskSingleQuestion.text = getString(R.string.profile_ask_a_question, user.firstName)
            binding.profileAskSingleQuestion.setOnClickListener {
                openQuestionChat(null, view = binding.profileAskSingleQuestion)
            }
        } else {
            binding.profileAskSingleQuestion.visibility = GONE
        }

        // On first display Wingman Says is chosen when there are testimonials; later refreshes
        // keep the tab the user picked.
        when (currentTab) {
            -1 -> {
                // Show Wingman Says by default if they have any, otherwise show about
                if (user.testimonials.isNotEmpty())
                    showWingmanSays() else
                    showAbout()
            }
            else -> openCurrentTab()
        }

        updateFeedButtonsVisibility()
    }

    private fun setupFeedProfile() {
        setupProfileContent()
        binding.feedAccept.visibility = VISIBLE
        binding.feedAccept.setOnClickListener { navigator.acceptProfile() }

        binding.feedReject.visibility = VISIBLE
        binding.feedReject.setOnClickListener { navigator.rejectProfile() }

        // LookingForMe gets the green tick accept style; every other feed mode gets the blue heart
        // style.
        if (feedMode is FeedMode.LookingForMe) {
            binding.feedAccept.updateProperties(R.drawable.ic_tick, R.color.green, 13f)
        } else {
            binding.feedAccept.updateProperties(R.drawable.ic_heart_version, R.color.blue, 5f)
        }

        binding.viewPager.enableSwipeGestureDetection()
    }

    private fun setupChatProfile() {
        setupProfileContent()

        binding.feedAccept.visibility = GONE
        binding.feedReject.visibility = GONE
    }

    /**
     * Pins the animated button to the parent's top and sides with the given margins and puts the
     * intro chat container below it; with a pager 900 px tall at y 0 and a 120 px button the chat
     * top is 297 + 120 = 417 px.
     */
    private fun connectToAnimatedButton(
        constraintSet: ConstraintSet,
        distanceFromTop: Int,
        distanceFromSides: Int,
        button: Button
    ) {
        with(constraintSet) {
            setVisibility(R.id.profile_animated_button, VISIBLE)
            connect(R.id.profile_animated_button, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, distanceFromTop)
            connect(R.id.profile_animated_button, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, distanceFromSides)
            connect(
                R.id.profile_animated_button,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                distanceFromSides
            )
            // Position the intro chat a third of the way down the viewPager, below the button
            connect(
                R.id.profile_introduce_chat,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                (binding.viewPager.height * .33f + binding.viewPager.y).toInt() + button.height
            )
        }
    }

    /**
     * Passes the photo count as the page index; ViewPager2 clamps an index past the end, so with 4
     * photos on 4 pages the request for page 4 lands on page 3.
     */
    private fun animateToLatestAddedPhoto(cachedImages: List<UserPhoto>) {
        binding.viewPager.setCurrentItem(cachedImages.size)
    }

    /**
     * recipientThatMadeWingman is the wingman's id when asking a wingman and null when asking the
     * single directly.
     */
    private fun openQuestionChat(recipientThatMadeWingman: String?, view: Button) {
        // Roles are keyed by user id and later writes overwrite earlier ones; for LookingForMe
        // with me "a", user "b" and wingman "c" the map is a SINGLE_INITIATOR, b SINGLE_RECIPIENT,
        // c WINGMAN_OF_RECIPIENT. In Wingman mode me is WINGMAN_INITIATOR and the feed's other
        // user is SINGLE_INITIATOR.
        val chatRoles = mutableMapOf<String, ChatRole>()
        if (feedMode is FeedMode.LookingForMe)
            chatRoles[me.id] = ChatRole.SINGLE_INITIATOR else if (feedMode is FeedMode.Wingman) {
            chatRoles[me.id] = ChatRole.WINGMAN_INITIATOR
            chatRoles[(feedMode as? FeedMode.Wingman)!!.otherUser.id] = ChatRole.SINGLE_INITIATOR
        }

        chatRoles[user.id] = ChatRole.SINGLE_RECIPIENT
        if (recipientThatMadeWingman != null)
            chatRoles[recipientThatMadeWingman] = ChatRole.WINGMAN_OF_RECIPIENT

        val finalChatRoles = chatRoles.toMap()

        // The analytics event is logged only for questions put directly to the single.
        if (recipientThatMadeWingman == null) {
            Firebase.analytics.logEvent(
                "askSingleAQuestion",
                bundleOf("role" to if (feedMode is FeedMode.LookingForMe) "single" else "wingman")
            )
        }

        // An existing intro fragment that is still attached is reused when no chat was opened
        // before or the same button is tapped again, so the draft survives; any other button
        // builds a fresh fragment with the new roles.
        val shouldNotWipeOutIntroMessage = introduceChatFragment != null && introduceChatFragment?.isDetached == false &&
                (buttonForChat == null || view == buttonForChat)
        if (!shouldNotWipeOutIntroMessage) {
            introduceChatFragment = ChatIntroduceFragment.newInstance(finalChatRoles, me.id)

            childFragmentManager.beginTransaction()
                .replace(R.id.profile_introduce_chat, introduceChatFragment!!)
                .commit()

            // The intro binding is taken from the container's first child in a posted block, after
            // the replace has been committed.
            binding.profileIntroduceChat.post {
                introduceChatBinding = FragmentChatIntroduceBinding.bind(
                    binding.profileIntroduceChat.getChildAt(
                        0
                    )
                )
            }
        }

        // Figure out how far from the top the view is
        var distanceFromTop = 0f
        // Adds up the y offsets of the button and its parents until the scroll view, so the button
        // must sit inside the scroll view; a button at y 40 in a row at y 600 gives 640.
        var viewToMeasure: View = view
        while (viewToMeasure != binding.scrollView) {
            distanceFromTop += viewToMeasure.y
            viewToMeasure = viewToMeasure.parent as View
        }
        binding.profileAnimatedButton.text = view.text

        // Move button to same place it was clicked from and animate the appropriate transition
        with(binding.root.getConstraintSet(R.id.constraint_set_profile_start_open_chat)) {
            constrainWidth(R.id.profile_animated_button, ConstraintSet.WRAP_CONTENT)
            connectToAnimatedButton(this, 0, 0, view)
            setTranslationY(
                R.id.profile_animated_button,
                distanceFromTop - binding.scrollView.scrollY
            )
        }

        // 16 dp converted to pixels for the side margins of the opened button.
        val sideMarginPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        // In the opened state the button spans the width minus the margins and sits a third of the
        // way down the pager.
        with(binding.root.getConstraintSet(R.id.constraint_set_profile_opened_chat)) {
            constrainWidth(R.id.profile_animated_button, ViewGroup.LayoutParams.MATCH_PARENT)
            connectToAnimatedButton(
                this,
                (binding.viewPager.height * .33f + binding.viewPager.y).toInt(),
                sideMarginPx,
                view
            )
        }

        // Everything inside the scroll view is disabled while the chat is open; the touch listener
        // in onViewCreated checks this to consume touches.
        ViewUtils.setViewEnabledRecursive(binding.scrollView, false)

        // Keep the scroll view itself enabled
        binding.scrollView.isEnabled = true
        binding.feedAccept.isEnabled = false
        binding.feedReject.isEnabled = false

        binding.root.setTransition(R.id.transition_profile_open_chat)
        binding.root.transitionToEnd()

        // Posted so the keyboard is asked for after the intro binding above has been set.
        binding.profileIntroduceChat.post {
            showKeyboard(introduceChatBinding.chatInput)
        }

        // The tapped button is hidden, since the animated copy stands in for it, and it is
        // remembered so the transition listener can show it again.
        view.visibility = INVISIBLE

        binding.profileAskSingleQuestion.visibility = GONE

        buttonForChat = view
    }

    private fun populateWingmanSays(user: User) {
        // Builds, for each testimonial in order, a wingman header, an optional question block and
        // the testimonial text.
        val wingmanSaysWithAnyQuestions = user.testimonials
        val wingmanAdapterItems = mutableListOf<ProfileAboutItem>()
        for (item in wingmanSaysWithAnyQuestions) {
            // Editing is offered only on testimonials written by the current user, and only once
            // me is known.
            val editCallback = if (::me.isInitialized && item.wingman.id == me.id) {
                {
                    navigator.openEditWingmanSays(
                        user.firstName,
                        user.id,
                        item.wingmanSays,
                        item.relationType,
                        item.knownTime,
                        user.smallPhotoUrl
                    )
                }
            } else null

            // Asking a wingman needs canAskWingman and a profile user outside the team's active
            // friends; team must therefore be set when canAskWingman is true.
            val onAskWingman = when {
                canAskWingman && !team.activeFriends.any { it.id == user.id } -> {
                    { button: Button -> openQuestionChat(item.wingman.id, button) }
                }
                else -> null
            }

            val wingmanAdapterItemList = mutableListOf<ProfileAboutItem>()
            with(wingmanAdapterItemList) {
                add(
                    ProfileAboutItem.WingmanInfo(
                        item.wingman,
                        user.firstName,
                        item.relationType,
                        item.knownTime,
                        onAskWingman,
                        editCallback,
                        feedMode is FeedMode.LookingForMe
                    )
                )
                // A testimonial with 3 or more questions shows its own; otherwise the cached set
                // is shown and then cleared, so among testimonials without enough questions only
                // the first gets the cached set.
                val questionsFromCache = getQuestionsFromCache()
                if (item.questions.size >= 3) {
                    add(ProfileAboutItem.BinaryQuestions(user.firstName, item.questions, hideTitle = true))
                } else if (questionsFromCache != null) {
                    add(ProfileAboutItem.BinaryQuestions(user.firstName, questionsFromCache, hideTitle = true))
                    clearWingmanQuestionCache()
                }

                add(ProfileAboutItem.WingmanSays(item.wingman.firstName, item.wingmanSays, item.relationId, me = me, team = team, likedBy = item.likedBy.toMutableList()))
            }
            wingmanAdapterItems.addAll(wingmanAdapterItemList.toList())
        }

        wingmanSaysAdapter.submitList(wingmanAdapterItems)
    }

    /**
     * Removes every entry in the BINARY_QUESTIONS store, not just BINARY_ANSWERS.
     */
    private fun clearWingmanQuestionCache() {
        val sharedPreferencesEditor =
            SharedPreferencesEditor(requireContext(), BINARY_QUESTIONS)
        sharedPreferencesEditor.getPreferences.edit().clear().apply()
    }

    /**
     * Returns null when nothing is stored under BINARY_ANSWERS; otherwise Gson reads the stored
     * JSON as a list of questions.
     */
    private fun getQuestionsFromCache(): List<BinaryQuestion>? {
        val sharedPreferencesEditor =
            SharedPreferencesEditor(requireContext(), BINARY_QUESTIONS)
        val persistedValue = sharedPreferencesEditor.getPreferences.getString(BINARY_ANSWERS, null)
        val typeToken = object : TypeToken<List<BinaryQuestion?>?>() {}.type
        return persistedValue?.let { Gson().fromJson(persistedValue, typeToken) }
    }

    /**
     * Runs from the view model's asynchronous callback, so it does nothing once the fragment is
     * detached or being removed.
     */
    val updateAboutAdapter: (List<BinaryQuestion>) -> Unit = { questions ->
        if (isAdded && !isRemoving && activity != null) {
            val aboutAdapterItems = mutableListOf<ProfileAboutItem>()
            with(aboutAdapterItems) {
                // The question block is added only for exactly 3 questions; any other count,
                // including the empty list sent on error, skips it.
                when (questions.size) {
                    3 -> add(ProfileAboutItem.BinaryQuestions(user.firstName, questions))
                }

                // The occupation is shown with its first character upper-cased; blank occupation
                // or bio adds no row.
                if (user.occupation.isNotBlank()) {
                    add(
                        ProfileAboutItem.Generic(
                            R.string.spends_the_day,
                            user.occupation.replaceFirstChar { char -> char.uppercase() }
                        )
                    )
                }
                if (user.bio.isNotBlank()) {
                    add(ProfileAboutItem.Generic(R.string.about, user.bio))
                }

                if (user.interestedIn != Interest.UNKNOWN) {
                    add(ProfileAboutItem.InterestedIn(user.interestedIn))
                }

                // Generate distance
                if (profileType == ProfileType.FEED && user.location != null) {
                    (requireActivity() as FeedProfileInterface).getFeedMode()?.let { feedMode ->
                        val (userOfInterest, fromLocation) = when (feedMode) {
                            is FeedMode.Wingman -> when {
                                feedMode.otherUser.location != null -> {
                                    Pair(
                                        feedMode.otherUser.firstName,
                                        feedMode.otherUser.location
                                    )
                                }
                                else -> {
                                    Pair("You", feedMode.me.location)
                                }
                            }
                            is FeedMode.LookingForMe -> {
                                Pair("You", feedMode.me.location)
                            }
                            else -> {
                                Pair(null, null)
                            }
                        }
                        if (userOfInterest != null && fromLocation != null) {
                            val distanceToRecipient = fromLocation.distanceTo(user.location)!!
                            // Distances below 1 read "<1 mile"; for example 12 becomes "12"
                            // followed by the plural of mile for 12.
                            val adjustedDistance =
                                if (distanceToRecipient < 1) "<1 mile" else "$distanceToRecipient ${
                                    resources.getQuantityString(
                                        R.plurals.mile,
                                        distanceToRecipient
                                    )
                                }"
                            add(
                                ProfileAboutItem.Generic(
                                    R.string.location,
                                    getString(
                                        R.string.away_from,
                                        adjustedDistance,
                                        userOfInterest.lowercase()
                                    )
                                )
                            )
                        }
                    }
                }

                // Chat unmatch and report
                if (team.activeFriends.none { it.id == user.id } && user.id != me.id) {
                    // Users outside the team, other than oneself, can be reported
                    add(
                        ProfileAboutItem.Button(
                            R.drawable.ic_flag,
                            getString(R.string.report_this_user),
                            UpdateAboutReportProfile(this@ProfileFragment)
                        )
                    )
                }

                // The unmatch button appears only when both the viewer and the profile user are
                // the two users of the chat's match; with no chat the id list is empty and the
                // check fails.
                if (listOf(
                        chat?.match?.user1?.id,
                        chat?.match?.user2?.id
                    ).filterNotNull().containsAll(listOf(me.id, user.id))
                ) {
                    add(
                        ProfileAboutItem.Button(
                            R.drawable.ic_close,
                            getString(R.string.chat_unmatch, user.firstName),
                            UpdateAboutUnmatchDialog(this@ProfileFragment)
                        )
                    )
                }
            }

            aboutAdapter.submitList(aboutAdapterItems.toList())
        }
    }

    /**
     * A failed question request still fills About, just without the question block.
     */
    private fun populateAbout(user: User) {
        viewModel.getBinaryQuestions(user)
            .subscribe(
                { updateAboutAdapter(it) },
                {
                    Timber.e(it)
                    updateAboutAdapter(emptyList())
                }
            )
    }

    /**
     * Selecting a different tab fires the listener, which calls back here once; that second
     * selectTab hits the tab that is already selected, so only the no-op reselect runs.
     */
    private fun showAbout() {
        currentTab = 0
        binding.profileTabs.selectTab(binding.profileTabs.getTabAt(currentTab), true)
        toggleEmptyProfileDisplay(false)
        binding.profileRecyclerView.adapter = aboutAdapter
    }

    private fun showWingmanSays() {
        currentTab = 1
        binding.profileTabs.selectTab(binding.profileTabs.getTabAt(currentTab), true)
        // Users who are not single have no Wingman Says to show outside the feed
        if (::user.isInitialized && ::userMode.isInitialized && !userMode.isSingleOrBoth) {
            if (profileType != ProfileType.FEED) {
                showEmptyMessage(getString(R.string.here_to_help_friends, user.firstName))
                return
            }
        }

        // The checks run in order: a non-single own profile, then a wingman-only user, then a user
        // without testimonials each get an empty message and return before the adapter is set.
        if (::user.isInitialized && user.isOnlyWingman()) {
            showEmptyMessage(getString(R.string.here_to_help_friends, user.firstName))
            return
        }

        if (::user.isInitialized && user.testimonials.isEmpty()) {
            showEmptyMessage(getString(R.string.still_choosing_a_wingman, user.firstName))
            return
        }

        toggleEmptyProfileDisplay(false)
        binding.profileRecyclerView.adapter = wingmanSaysAdapter
    }

    private fun showEmptyMessage(emptyMessage: String) {
        binding.emptyMessage.text = emptyMessage
        toggleEmptyProfileDisplay(true)
    }

    /**
     * Switching between the message and the list changes the content height, so the minimum height
     * is checked again.
     */
    private fun toggleEmptyProfileDisplay(showEmpty: Boolean) {
        binding.emptyMessage.visibility = if (showEmpty) VISIBLE else GONE
        binding.profileRecyclerView.visibility = if (showEmpty) GONE else VISIBLE

        setMinHeight()
    }

    private fun updateFeedButtonsVisibility() {
        // Accept and reject buttons share this container; for CHAT it is shown although
        // setupChatProfile hides both buttons.
        binding.feedButtons.visibility = when (profileType) {
            ProfileType.FEED -> VISIBLE
            ProfileType.CHAT -> VISIBLE
            else -> GONE
        }
    }

    private fun setupProfilePics(user: User) {
        binding.nameAndAge.text = if (user.isOnlyWingman()) user.name else user.nameAndAge
        user.setupDistanceView()
        // The boosted icon is set only when the user has a booster other than themselves; nothing
        // here clears it otherwise.
        if (user.boosterId.isNotBlank() && user.boosterId != user.id) {
            binding.icBoostedIcon.setImageResource(R.drawable.ic_boosted)
        }

        updateUserPhotos(user)
    }

    private fun User.setupDistanceView() {
        // For fake users the city line is cleared instead of showing a city.
        binding.distance.text = if (isFakeUser) {
            ""
        } else {
            this.city
        }
    }

    private fun updateUserPhotos(user: User) {
        // Runs in the fragment's lifecycle scope because the photo items are prepared by a
        // suspending view model call.
        lifecycleScope.launch {
            val photoItems = viewModel.prepareUserPhotoItems(user)

            adapter.update(photoItems)

            // Open the page view to the second page if noted
            if (user.isSecondTimeShown) {
                binding.viewPager.setCurrentItem(1)
            }

            // Hide tab bar if there are no other photos to flip through
            TabLayoutMediator(binding.pagerTabs, binding.viewPager) { _, _ -> }.attach()
            val visibility = if (photoItems.size > 1) VISIBLE else GONE
            // The tab visibility is written into every constraint set of the layout, because
            // MotionLayout applies those sets and would otherwise override a visibility set on the
            // view directly.
            for (constraintSetId in binding.constraintLayout.constraintSetIds) {
                val constraintSet = binding.constraintLayout.getConstraintSet(constraintSetId)
                constraintSet.setVisibility(R.id.pager_tabs, visibility)
            }
        }
    }

    /**
     * Scrolls to the top before expanding so the photo fills the screen from its start position.
     */
    internal fun goFullscreen() {
        binding.scrollView.smoothScrollTo(0, 0)
        binding.constraintLayout.setTransition(R.id.transition_profile_expand)
        binding.constraintLayout.transitionToEnd()
        isFullscreen = true

        (requireActivity() as FeedProfileInterface).updateFullScreenImageToolbar(
            isFeedProfile = profileType == ProfileType.FEED || profileType == ProfileType.CHAT,
            revert = false
        )

        // For CHAT the root MotionLayout is also moved to its end state; revertFullscreen later
        // moves it back to the start.
        if (profileType == ProfileType.CHAT) {
            binding.root.transitionToEnd()
        }

        // Cropping is switched off after a 300 ms delay, with the expand transition already
        // started.
        binding.root.postDelayed({
            (binding.viewPager.adapter as ImagePagerAdapter).disableCropping()
        }, 300L)
    }

    fun revertFullscreen() {
        binding.constraintLayout.setTransition(R.id.transition_profile_revert)
        binding.constraintLayout.transitionToEnd()
        isFullscreen = false

        (requireActivity() as FeedProfileInterface).updateFullScreenImageToolbar(
            isFeedProfile = profileType == ProfileType.FEED || profileType == ProfileType.CHAT,
            revert = true
        )
        // Cropping returns after 300 ms, and for CHAT and FEED the root moves back to its start
        // state after the same delay.
        binding.root.postDelayed({
            (binding.viewPager.adapter as ImagePagerAdapter).enableCropping()
        }, 300L)

        if (profileType == ProfileType.CHAT || profileType == ProfileType.FEED) {
            binding.root.postDelayed({
                binding.root.transitionToStart()
            }, 300L)
        }
    }

    override fun onPause() {
        // The image adapter is told which page was showing when the fragment pauses and resumes.
        adapter.onPause(binding.viewPager.currentItem)
        super.onPause()
    }

    override fun onResume() {
        adapter.onResume(binding.viewPager.currentItem)
        (requireActivity() as FeedProfileInterface).showToolbar()
        super.onResume()
    }

    /**
     * Skips when no user has been loaded yet; otherwise photos are redrawn from the latest stored
     * copy of the user, if the view model finds one.
     */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            if (!::user.isInitialized) return@launch

            // Refresh the pictures from the latest user data
            viewModel.getUserById(user.id)?.let { freshUser ->
                setupProfilePics(freshUser)
            }

            // When the arguments ask for it, waits 500 ms and then moves to the newest photo.
            if (shouldScrollToEndOfPhotos) {
                delay(500L)

                // Move to the most recently added photo
                animateToLatestAddedPhoto(user.photos)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the stored subscription and the image adapter before the view goes away.
        disposable?.dispose()
        adapter.onDestroyView()
        super.onDestroyView()
    }
}
