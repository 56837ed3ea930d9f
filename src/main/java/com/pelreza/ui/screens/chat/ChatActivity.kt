/*
 * Shows one chat conversation, passed in the launching intent, by pushing user actions into a
 * PublishSubject that ChatViewModel consumes and by rendering the ChatResult values it emits.
 * onCreate reads the Chat, runs setupChat, setupTitleBar, setupChatMenu, setupInput and
 * setupBanner, and only then subscribes; a RefreshChat result reruns the first four with the new
 * chat. A profile fragment, and a report fragment above it, are placed in the chat_profile
 * container on the back stack, and onBackPressed unwinds them and restores the chat views.
 * Long-running actions show a blurred snapshot and a spinner until a result hides them or finishes
 * the activity.
 */
package com.pelreza.ui.screens.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.Glide
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.components.nice_popup.NicePopupFactory
import com.pelreza.ui.components.nice_popup.NicePopupFragment
import com.pelreza.ui.databinding.ActivityChatBinding
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.home.report.ReportFragment
import com.pelreza.ui.screens.profile.FeedProfileInterface
import com.pelreza.ui.screens.profile.ProfileFragment
import com.pelreza.ui.screens.profile.ProfileType
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.growIn
import com.pelreza.ui.utils.shrinkOut
import com.pelreza.ui.utils.renderscript.BlurView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatActivity : FeedProfileInterface() {

    companion object {
        const val KEY_CHAT = "key_chat"

        /**
         * The chat travels as a Parcelable extra under KEY_CHAT; onCreate throws if it is absent,
         * so this is the expected way to start the screen.
         */
        fun openChat(context: Context, chat: Chat): Intent {
            return Intent(context, ChatActivity::class.java).putExtra(KEY_CHAT, chat)
        }
    }

    private val viewModel: ChatViewModel by viewModels()
    private lateinit var binding: ActivityChatBinding
    private val navigator: ChatNavigator by lazy { ChatNavigator(this) }
    /**
     * Every user action goes through this subject, and the view model receives it only after
     * register subscribes; a PublishSubject drops anything emitted before that.
     */
    private val chatUpdates: PublishSubject<ChatIntent> = PublishSubject.create()
    /**
     * Holds the result subscription so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    private lateinit var adapter: ChatMessagesAdapter
    /**
     * Assigned only in setupInput's two non-blocked introduce branches; the FinishIntroduce
     * handler shows it, so that result depends on one of those branches having run.
     */
    private lateinit var introductionSentDialog: NicePopupFragment
    /**
     * Fallback name for the local user's single, taken from viewModel.getFeedMode for the
     * recipient; a blank value falls through to the next fallback via ifBlank.
     */
    private lateinit var pendingSingleName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Slide-in animation, mirrored by the reverse pair in slideOut.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

        val chat = intent.getParcelableExtra<Chat>(KEY_CHAT)
                ?: throw IllegalStateException("Chat Activity must receive a chat to view")
        // The setup calls run before the subscription so that the adapter exists before onResult
        // can touch it.
        setupChat(chat)
        setupTitleBar(chat)
        setupChatMenu(chat)
        setupInput(chat)
        setupBanner()
        // Results go to onResult; after an error RxJava ends the stream, so no further results
        // arrive for this screen.
        disposable = viewModel
                .register(chat, intents())
                .subscribe({
                    onResult(it)
                }, {
                    onError(it)
                })
    }

    private fun intents(): Observable<ChatIntent> {
        // hide() exposes the subject only as an Observable, so the view model cannot push intents
        // into it.
        return chatUpdates.hide()
    }

    private fun onResult(result: ChatResult) {
        if (result is ChatResult.NewMessages) {
            // Captured before adding, so the first load can jump straight to the bottom instead of
            // animating through the list.
            val empty = adapter.currentList.isEmpty()
            adapter.addMessages(result.messages)
            // The adapter notification is deferred with post rather than run inline with
            // addMessages.
            binding.chatRecyclerView.post {
                adapter.notifyPreviousAddition(result.messages.size)
            }

            if (result.messages.isNotEmpty()) {
                showChat()
            }
            // After 100 ms, one of three scrolls runs. A pull-to-refresh load stops the spinner
            // and scrolls to position 0. A first load of 20 messages into an empty list jumps to
            // index 19. A new message arriving on 20 existing ones smooth-scrolls to index 20.
            binding.chatRecyclerView.postDelayed({
                if (binding.chatSwipeRefresh.isRefreshing) {
                    binding.chatSwipeRefresh.isRefreshing = false
                    binding.chatRecyclerView.smoothScrollToPosition(0)
                } else if (empty) {
                    binding.chatRecyclerView.scrollToPosition(adapter.itemCount - 1)
                } else {
                    binding.chatRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                }
            }, 100)

            // Sent after every NewMessages result, including one with no messages.
            chatUpdates.onNext(ChatIntent.MarkAsRead)
        } else if (result is ChatResult.LeftChat) {
            slideOut()
        } else if (result is ChatResult.FinishIntroduce) {
            // Waits one second in lifecycleScope, so the UI change is dropped if the activity is
            // destroyed first; the progress shown by the introduce click is hidden here.
            lifecycleScope.launch {
                delay(1000)
                hideProgress()
                binding.chatIntroduceButton.isVisible = false
                binding.chatIntroductionSent.isVisible = true
                binding.chatMenuDropDown.isVisible = false
                introductionSentDialog.show(supportFragmentManager, null)
            }
        } else if (result is ChatResult.Reported) {
            hideProgress()
            navigator.userReported()
            finish()
        } else if (result is ChatResult.RefreshChat) {
            // Replaces the chat stored under KEY_CHAT. setupBanner is not rerun because its
            // observer is already registered, and setupChat keeps the existing adapter.
            intent.putExtra(KEY_CHAT, result.chat)
            setupChat(result.chat)
            setupTitleBar(result.chat)
            setupChatMenu(result.chat)
            setupInput(result.chat)
        }
    }

    private fun setupBanner() {
        // The observer is tied to this activity's lifecycle; a null banner text hides the banner.
        viewModel.bannerText.observe(this) {
            if (it == null) {
                binding.chatBanner.isVisible = false
            } else {
                binding.chatBanner.text = it
                binding.chatBanner.isVisible = true
            }
        }
    }

    private fun onError(throwable: Throwable) {
        // Errors are only logged; nothing is shown to the user.
        Timber.e(throwable)
    }

    private fun setupChat(chat: Chat) {
        // The adapter is built once, so later setupChat calls from RefreshChat keep the myId and
        // chat it was created with.
        if (!this::adapter.isInitialized) {
            adapter = ChatMessagesAdapter(chat.myId, chat)
        }

        val storedSingleName = viewModel.getFeedMode(this, chat.recipientId)
        pendingSingleName = storedSingleName ?: ""

        binding.chatRecyclerView.adapter = adapter
        (binding.chatRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.chatSwipeRefresh.setOnRefreshListener {
            chatUpdates.onNext(ChatIntent.LoadMoreMessages)
        }
        // A chat with no lastMessageSentAt shows the placeholder instead of the list. A FRIEND
        // chat loads the photo of the first other user whose id differs from myId; any other type
        // loads otherSingle's photo.
        if (chat.lastMessageSentAt == null) {
            binding.chatSwipeRefresh.isVisible = false
            binding.chatNoMessageImage.isVisible = true
            binding.chatNoMessageMessage.isVisible = true
            if (chat.type == ChatType.FRIEND) {
                Glide.with(binding.chatNoMessageImage)
                        .load(chat.getOtherUsers().firstOrNull { it.id != chat.myId }?.profilePhotoUrl)
                        .into(binding.chatNoMessageImage)
            } else {
                Glide.with(binding.chatNoMessageImage)
                        .load(chat.otherSingle?.profilePhotoUrl)
                        .into(binding.chatNoMessageImage)
            }
        } else {
            binding.chatSwipeRefresh.isVisible = true
            binding.chatNoMessageImage.isVisible = false
            binding.chatNoMessageMessage.isVisible = false
        }
        binding.chatSwipeRefresh.setColorSchemeResources(R.color.blue)
    }

    private fun setupInput(chat: Chat) {
        // In case the user opens the keyboard, the layout size will change. If that
        // happens then we want to scroll down to the latest message.
        binding.chatRecyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.chatRecyclerView.postDelayed({
                    if (adapter.itemCount > 1) {
                        binding.chatRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                    }
                }, 100)
            }
        }
        binding.chatSendMessage.setOnClickListener {
            val message = binding.chatInput.text.toString()
            // Blank input is ignored and the rest is trimmed, so "  hi  " is sent as "hi". The
            // adapter also adds the message locally through handleMySentMessage.
            if (message.isNotBlank()) {
                val trimmedMessage = message.trim()
                chatUpdates.onNext(ChatIntent.SendMessage(trimmedMessage))
                binding.chatInput.text.clear()
                hideBannerForSentMessage()
                showChat()
                adapter.handleMySentMessage(trimmedMessage)
            }
        }

        if (shouldShowIntroduceButton(chat)) {
            // A wingman initiator with no single of their own can see the button but cannot
            // introduce: it is drawn at half opacity, and a tap opens an error dialog instead of
            // sending Introduce.
            val introduceBlocked = chat.mySingle == null && chat.myRole == ChatRole.WINGMAN_INITIATOR
            binding.chatIntroduceButton.isVisible = true
            if (introduceBlocked) {
                binding.chatIntroduceButton.alpha = 0.5f
                // Name fallback order: the single's firstName, then pendingSingleName if not
                // blank, then the my_single string.
                val mySingle = chat.mySingle?.firstName ?: pendingSingleName.ifBlank { null } ?: getString(R.string.my_single)
                val otherSingle = chat.otherSingle?.firstName ?: getString(R.string.the_other_single)
                binding.chatIntroduceButton.text = getString(R.string.chat_introduce_to, mySingle, otherSingle)
            } else if (chat.mySingle == null) {
                val otherSingle = chat.otherSingle?.firstName ?: getString(R.string.the_other_single)
                binding.chatIntroduceButton.text = getString(R.string.chat_introduce_me_to, otherSingle)
                introductionSentDialog = NicePopupFactory.introductionSentFriendsProfile(this, chat)
            } else {
                val mySingle = chat.mySingle?.firstName ?: pendingSingleName.ifBlank { null } ?: getString(R.string.my_single)
                val otherSingle = chat.otherSingle?.firstName ?: getString(R.string.the_other_single)
                binding.chatIntroduceButton.text = getString(R.string.chat_introduce_to, mySingle, otherSingle)
                introductionSentDialog = NicePopupFactory.introduceSentMyProfile(this, chat)
            }
            // The listener captures the chat and introduceBlocked from this call; a RefreshChat
            // replaces it with a new one.
            binding.chatIntroduceButton.setOnClickListener {
                if (introduceBlocked) {
                    // Unlike the button text, this uses the single's name and a literal fallback.
                    val mySingle = chat.mySingle?.name ?: pendingSingleName.ifBlank { null } ?: "your single"
                    val message = getString(R.string.chat_introduce_error, mySingle)
                    DialogFactory.createIntroduceDialog(this, message).show()
                } else {
                    // The overlay stays up until the FinishIntroduce result hides it after its
                    // one-second delay.
                    showProgress()
                    chatUpdates.onNext(ChatIntent.Introduce)
                }
            }
        } else {
            binding.chatIntroduceButton.isVisible = false
        }

    }

    private fun shouldShowIntroduceButton(chat: Chat): Boolean {
        // All conditions must hold: the local user started the chat, there is neither a pending
        // nor a confirmed match, and the type is WINGMAN_TO_SINGLE or WINGMAN_TO_WINGMAN.
        return chat.localUserIsInitiator
                && chat.pendingMatch == null
                && chat.match == null
                && (chat.type == ChatType.WINGMAN_TO_SINGLE
                || chat.type == ChatType.WINGMAN_TO_WINGMAN)
    }

    private fun hideBannerForSentMessage() {
        // The view model is told only while the banner is showing, so sending many messages
        // reports the hide only once.
        if (binding.chatBanner.isVisible) {
            viewModel.hideBanner()
            binding.chatBanner.isVisible = false
        }
    }

    /**
     * Swaps the empty-chat placeholder for the message list; it is called on the first send or the
     * first non-empty load.
     */
    private fun showChat() {
        binding.chatNoMessageImage.isVisible = false
        binding.chatNoMessageMessage.isVisible = false
        binding.chatSwipeRefresh.isVisible = true
    }

    private fun setupTitleBar(chat: Chat) {
        // getTitleAndDisplayImages fills chatImageList itself and returns the title with an
        // optional subtitle.
        val (title, subtitle) = chat.getTitleAndDisplayImages(binding.chatImageList, false)
        binding.chatName.text = title
        binding.chatImageList.isVisible = true
        if (subtitle != null) {
            binding.chatSubtitle.text = subtitle
            binding.chatSubtitle.isVisible = true
        } else {
            binding.chatSubtitle.isVisible = false
        }

        // If the other user is a single, we can open up their profile
        arrayOf<View>(binding.chatName, binding.chatImageList).forEach {
            it.setOnClickListener {
                // Taps do nothing for FRIEND chats or when there is no otherSingle to show.
                if (chat.type != ChatType.FRIEND && chat.otherSingle != null) {
                    openProfile(chat)
                }
            }
        }
        binding.chatBack.setOnClickListener {
            // Acts only while the back button is visible; hideToolbar and reportProfile can hide
            // parts of the title bar.
            if (binding.chatBack.isVisible) {
                onBackPressed()
            }
        }
        binding.chatExitFullscreen.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupChatMenu(chat: Chat) {
        val innerMatch = chat.match
        // The menu is hidden for FRIEND chats and for MATCH chats whose match has singleIntroduce
        // true. It is built only when a match exists and the local user is a wingman; otherwise
        // its visibility stays as it was.
        if (chat.type == ChatType.FRIEND || (chat.type == ChatType.MATCH && innerMatch != null && innerMatch.singleIntroduce == true)) {
            binding.chatMenu.isVisible = false
        } else if (chat.match != null && chat.myRole.isWingman()) {
            displayChatAction(chat)
        }
    }

    private fun displayChatAction(chat: Chat) {
        // Literal fallbacks are used here rather than string resources.
        val otherSingleName = chat.otherSingle?.firstName ?: "the other single"
        val mySingleName = chat.mySingle?.firstName ?: "your friend"
        binding.chatMenuMessage.text = resources.getString(R.string.chat_once_they_hit_it_off, mySingleName, otherSingleName)
        binding.chatMenu.isVisible = true
        // Tapping the menu bar toggles the drop-down based on its current visibility.
        binding.chatMenu.setOnClickListener {
            if (binding.chatMenuDropDown.isVisible) {
                hideChatMenu()
            } else {
                revealChatMenu()
            }
        }

        // The only action offered is leaving the chat; the other two options are hidden.
        binding.chatMenuActionButton.setText(R.string.chat_leave_the_chat)
        binding.chatMenuActionButton.setOnClickListener {
            handleChatAction(chat)
        }
        binding.chatMenuNotFeelingTheVibe.isVisible = false
        binding.chatMenuLeaveChat.isVisible = false
    }

    private fun handleChatAction(chat: Chat) {
        // The progress bar works as a busy flag: the leave or unmatch request is skipped unless it
        // is GONE.
        if (binding.chatProgressBar.visibility == View.GONE) {
            // Ensure that the icon does not get clicked twice
            handleLeaveChatPress(chat)
        }
    }

    private fun handleLeaveChatPress(chat: Chat) {
        // A matched chat where the local user is not a wingman is unmatched instead of left.
        if (chat.match != null && !chat.myRole.isWingman()) {
            // Sent at once with no confirmation; userReported sends the same intent with true.
            chatUpdates.onNext(ChatIntent.Unmatch(chat.match!!.id, false))
            showProgress()
        } else {
            val message = resources.getString(R.string.chat_you_will_not_rejoin)
            // Leaving needs confirmation, and the intent and overlay start only from the dialog's
            // callback.
            DialogFactory.createLeaveChatDialog(this, message) {
                chatUpdates.onNext(ChatIntent.LeaveChat)
                showProgress()
            }.show()
        }
    }

    private fun showProgress() {
        val root = binding.root
        // Snapshots the current screen as a blurred bitmap before fading it in, so the overlay
        // shows the chat frozen behind the spinner.
        val bitmap = BlurView.blurView(root, 5f, 0.1f)
        binding.chatBlurView.setImageBitmap(bitmap)
        binding.chatBlurView.fadeIn(500)
        binding.chatProgressBar.fadeIn(500)
    }

    private fun hideProgress() {
        binding.chatBlurView.fadeOut(500)
        binding.chatProgressBar.fadeOut(500)
    }

    override fun onBackPressed() {
        // Is there a child Profile fragment
        val profileFragment = supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()
        // A fullscreen image inside the profile is closed first, without popping anything.
        if (profileFragment != null && profileFragment.isFullscreen) {
            profileFragment.revertFullscreen()
        } else if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.popBackStackImmediate()
            binding.chatProfile.isVisible = false
            binding.chatSwipeRefresh.isVisible = true
            binding.chatInput.isVisible = true
            binding.chatInputSeparator.isVisible = true
            binding.chatSendMessage.isVisible = true
            if (shouldShowIntroduceButton(viewModel.chat)) {
                binding.chatIntroduceButton.isVisible = true
            }
            setupChatMenu(viewModel.chat)
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            setupTitleBar(viewModel.chat)
        } else {
            // Close the chat activity
            slideOut()
        }
    }

    private fun openProfile(chat: Chat) {
        // Pending commits are applied first so the count is current; the zero check stops a second
        // profile from being stacked on the first.
        supportFragmentManager.executePendingTransactions()
        if (supportFragmentManager.backStackEntryCount == 0) {
            val tx = supportFragmentManager.beginTransaction()
            tx.replace<ProfileFragment>(R.id.chat_profile, tag = "CHAT_PROFILE", args = bundleOf(
                    "key_profile_type" to ProfileType.CHAT,
                    "key_profile_id" to chat.otherSingle,
                    KEY_CHAT to chat
            ))
            tx.addToBackStack("CHAT_PROFILE")
            tx.commit()

            // The chat controls are hidden while the profile covers the screen; onBackPressed
            // restores them.
            binding.chatIntroduceButton.isVisible = false
            binding.chatIntroductionSent.isVisible = false
            binding.chatSwipeRefresh.isVisible = false
            binding.chatInput.isVisible = false
            binding.chatInputSeparator.isVisible = false
            binding.chatSendMessage.isVisible = false
            binding.chatMenu.isVisible = false

            // Posted, so the container appears only after the chat views above have been hidden.
            binding.chatSwipeRefresh.post {
                binding.chatProfile.isVisible = true
            }
        }
    }

    private fun slideOut() {
        // The exit animation is set right after finish so it replaces the default one.
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    private fun revealChatMenu() {
        binding.chatMenuDropDown.growIn(500)
    }

    private fun hideChatMenu() {
        binding.chatMenuDropDown.shrinkOut(500)
    }

    /**
     * A chat has no feed mode, so the accept and reject callbacks below do nothing.
     */
    override fun getFeedMode(): FeedMode? {
        return null
    }

    override fun acceptFeedProfile() {
    }

    override fun rejectFeedProfile() {
    }

    override fun reportProfile(profile: User) {
        val tx = supportFragmentManager.beginTransaction()
        // Adds a second back-stack entry in the same container; onBackPressed's branch for more
        // than one entry pops it and restores the title bar.
        tx.replace<ReportFragment>(R.id.chat_profile, tag = "REPORT", args = bundleOf("key_user" to profile))
        tx.addToBackStack("REPORT")
        tx.commit()
        binding.chatName.text = getString(R.string.report_user)
        binding.chatImageList.isVisible = false
    }

    override fun userReported() {
        // With a match, reporting also unmatches, passing true, behind the overlay. Without one,
        // the screen closes at once.
        if (viewModel.chat.match != null) {
            showProgress()
            chatUpdates.onNext(ChatIntent.Unmatch(viewModel.chat.match!!.id, true))
        } else {
            // No match to unmatch, so just finish
            navigator.userReported()
            finish()
        }
    }

    override fun unmatched() {
        // User has unmatched the single in the profile
        finish()
    }

    override fun updateFullScreenImageToolbar(isFeedProfile: Boolean, revert: Boolean) {
        // The exit-fullscreen listener is bound again on every call.
        binding.chatExitFullscreen.setOnClickListener {
            onBackPressed()
        }
        val views = listOf(
                binding.chatToolbarSeparator,
                binding.chatName,
                binding.chatImageList,
                binding.chatBack
        )
        // The fades are staggered by 500 ms: when reverting, the exit button fades out before the
        // toolbar views fade in; when entering fullscreen, the order is reversed.
        if (revert) {
            binding.chatExitFullscreen.fadeOut(500, true)
            binding.root.postDelayed(500) {
                views.forEach { it.fadeIn(500) }
            }
        } else {
            views.forEach { it.fadeOut(500) }
            binding.root.postDelayed(500) {
                binding.chatExitFullscreen.fadeIn(500)
            }
        }
    }

    override fun showToolbar() {
        val views = listOf(
                binding.chatBack,
                binding.chatToolbarSeparator,
                binding.chatName
        )
        views.forEach { it.isVisible = true }
        // Pins the profile container's top to just below the toolbar separator; hideToolbar pins
        // it to the top of the root instead.
        with(ConstraintSet()) {
            clone(binding.root)
            clear(binding.chatProfile.id, ConstraintSet.TOP)
            connect(binding.chatProfile.id, ConstraintSet.TOP, binding.chatToolbarSeparator.id, ConstraintSet.BOTTOM)
            applyTo(binding.root)
        }

    }

    override fun hideToolbar() {
        val views = listOf(
                binding.chatBack,
                binding.chatToolbarSeparator,
                binding.chatName
        )
        views.forEach { it.isVisible = false }
        // Posted, so the constraint change is applied after the views above have been hidden.
        binding.root.post {
            with(ConstraintSet()) {
                clone(binding.root)
                clear(binding.chatProfile.id, ConstraintSet.TOP)
                connect(binding.chatProfile.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                applyTo(binding.root)
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super, so no result reaches views of a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
