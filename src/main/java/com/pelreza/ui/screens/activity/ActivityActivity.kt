/*
 * Shows one screen with two tabs, a list of chats and a list of notifications, that take turns in
 * a single RecyclerView. The view model's LiveData feeds both adapters, and user actions are sent
 * as ActivityIntent values into the stream passed to viewModel.processIntents, whose results come
 * back to handleResult. currentView decides which adapter, empty message, sticky header decoration
 * and swipe helper are installed, and updateList rebuilds them on each switch. Collapsed chat
 * section titles are kept as JSON in shared preferences, and reports start through ChatActions and
 * end in handleReportResult, which removes the reported match or leaves the chat.
 */
package com.pelreza.ui.screens.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter

import resource.Resource

import com.google.android.material.tabs.TabLayout
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.R
import com.pelreza.ui.utils.ActivityResultUtils.component1

import databinding.ActivityActivityBinding
import decorations.StickyHeaderDecoration
import swipe.SwipeActionsCallback

import java.time.ZoneOffset

import javax.inject.Inject

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import notifications.NotificationsHandler

class ActivityActivity: BaseActivity(), ChatsAdapter.Listener, NotificationsAdapter.Listener {
    private val viewModel: ActivityViewModel by viewModels()
    @Inject lateinit var notificationsHandler: NotificationsHandler
    private lateinit var binding: ActivityActivityBinding

    private lateinit var chatsAdapter: ChatsAdapter

    private lateinit var notificationsAdapter: NotificationsAdapter

    /**
     * Holds the swipe helper only while the chats view is shown; it is null for notifications.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * The chat whose report is in progress, set just before the report starts and read, then
     * cleared, in handleReportResult.
     */
    private var reportingChat: Chat? = null

    /**
     * Lazy, so the lateinit notificationsHandler is read on first use rather than while the
     * activity is being constructed, before it has been set.
     */
    private val chatActions by lazy { ChatActions(this, notificationsHandler) }

    private var currentView: ActivityView = ActivityView.CHATS

    /**
     * Returns early when the view is already current, so reselecting or reapplying the same tab
     * does not rebuild the list.
     */
    private fun switchView(view: ActivityView) {
        if (currentView == view) return
        currentView = view

        if (view == ActivityView.CHATS) showChats()
        else showNotifications()
    }

    private val disposables = hj.b_2()

    private val intents = xj.a_2.T<ActivityIntent>()

    private val collapsedPrefs by lazy {
        getSharedPreferences("Collapsed", Context.MODE_PRIVATE)
    }

    private fun createChatItemTouchHelper(): ItemTouchHelper {
        // Matches where the user is not a wingman get the unmatch title, and every other chat gets
        // the leave title.
        val titleOf: (Int) -> String = { position ->
            val chat = chatsAdapter.getItem(position)
            getString(
                if (chat.type == ChatType.MATCH && !chat.myRole.isWingman) R.string.activity_unmatch
                else R.string.activity_leave_chat
            )
        }

        // Only matches get a description, with a generic question when the other single has no
        // first name; other chats get an empty string.
        val descriptionOf: (Int) -> String = { position ->
            val chat = chatsAdapter.getItem(position)
            val name = chat.otherSingle?.firstName

            if (chat.type == ChatType.MATCH) {
                if (name == null) getString(R.string.activity_unmatch_question)
                else getString(R.string.activity_unmatch_them, name)
            }
            else ""
        }

        val hintOf: (Int) -> String = {
            getString(R.string.chat_you_will_not_see_or_contact)
        }

        // Builds the options for the swiped row: the first pair is the main action and the second
        // is the report action.
        val options: (Int) -> Pair<Pair<String, () -> Unit>, Pair<String, () -> Unit>> = { position ->
            getChatItemTouchHelperOptions(position)
        }

        val callback = SwipeActionsCallback(
            this,
            titleOf,
            chatsAdapter,
            descriptionOf,
            hintOf,
            options,
        )
        return ItemTouchHelper(callback)
    }

    private fun getChatItemTouchHelperOptions(position: Int): Pair<Pair<String, () -> Unit>, Pair<String, () -> Unit>> {
        val chat = chatsAdapter.getItem(position)

        // Chats with a match, where the user is not a wingman, get unmatch; all others, wingmen
        // included, get leave.
        return if (chat.match != null && !chat.myRole.isWingman) {
            getString(R.string.activity_unmatch) to {
                // The chat captured when the options were built is used, since the list may have
                // changed between building the options and the swipe completing.
                val match = chat.match!!
                intents.f(ActivityIntent.RemoveMatch(match.id))
            } to (getString(R.string.report) to reportMatchAction(chat))

        } else {
            getString(R.string.chat_leave) to {
                intents.f(ActivityIntent.LeaveChat(chat.chatId))

            } to (getString(R.string.report) to reportChatAction(chat))
        }
    }

    /**
     * Does nothing when the chat has no other single, so reportingChat stays unset and no report
     * starts.
     */
    private fun reportMatchAction(chat: Chat): () -> Unit {
        return {
            chat.otherSingle?.let {
                reportingChat = chat
                chatActions.reportUser(it)
            }
        }
    }

    private fun reportChatAction(chat: Chat): () -> Unit {
        return {
            chat.otherSingle?.let {
                reportingChat = chat
                chatActions.reportUser(it)

            }
        }
    }

    /**
     * On RESULT_OK, a report ends by leaving the chat if it has no match, or otherwise by removing
     * the match.
     */
    private fun handleReportResult(result: androidx.activity.result.ActivityResult) {
        val (resultCode, _) = result
        if (resultCode == Activity.RESULT_OK) {
            reportingChat?.let { chat ->
                if (chat.match == null) intents.f(ActivityIntent.LeaveChat(chat.chatId))
                else intents.f(ActivityIntent.RemoveMatch(chat.match!!.id))
            }
        }

        // Cleared on every result, cancelled ones included, so an old chat is never acted on by a
        // later report.
        reportingChat = null
    }

    private fun handleError(e: Throwable) {
        km.a_2.d(e)
    }

    private fun handleResult(result: ActivityResult) {
        if (result is ActivityResult.OpenNotification) {
            chatActions.handleNotificationResult(result.notificationResult)
        }
        else if (result is ActivityResult.Nothing) {

        }
    }

    private fun loadCollapsedChats() {
        // Uses "[]" when nothing is stored, and any parse failure falls back to no collapsed
        // titles rather than crashing.
        val collapsed = try {
            Json.decodeFromString<List<ChatOrTitle.Title>>(
                collapsedPrefs.getString("collapsedChats", "[]")!!
            )

        } catch (e: Exception) {
            emptyList()
        }

        // Both adapters are created here, so this must run before any code that touches
        // chatsAdapter or notificationsAdapter.
        chatsAdapter = ChatsAdapter(this, collapsed.toMutableList())
        notificationsAdapter = NotificationsAdapter(this)
    }

    private fun onChatsLoaded(list: List<Chat>) {
        val team = viewModel.team.value
        // Chats are submitted only once the team has loaded; until then the adapter keeps its
        // previous list.
        if (team is Resource.Success) {
            chatsAdapter.submitChats(list, team.data)
        }
        if (currentView == ActivityView.CHATS) showChats()
    }

    private fun observeViewModel() {
        viewModel.notifications.observe(this) { list -> onNotificationsLoaded(list) }
        viewModel.chats.observe(this) { list -> onChatsLoaded(list) }
    }

    private fun onNotificationsLoaded(list: List<Notification>) {
        // Sorts newest first by updatedAt read at UTC; for example, an item updated at 10:00 comes
        // before one updated at 09:00.
        notificationsAdapter.submitList(
            list.sortedWith { first, second ->
                second.updatedAt.toEpochSecond(ZoneOffset.UTC).compareTo(
                    first.updatedAt.toEpochSecond(ZoneOffset.UTC)
                )
            }
        )

        if (currentView == ActivityView.NOTIFICATIONS) showNotifications()
    }

    private fun updateList(chats: Boolean) {
        val adapter: ListAdapter<*, *> = if (chats) chatsAdapter else notificationsAdapter
        val count = adapter.itemCount

        // The empty message shows only when the chosen adapter has no rows, and its text matches
        // the list being shown.
        binding.activityEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE

        if (chats) this.binding.activityEmpty.setText(R.string.activity_no_chats)
        else this.binding.activityEmpty.setText(R.string.activity_no_notifications)

        binding.activityRecyclerView.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.activityRecyclerView.adapter = adapter

        // The old helper is detached before a new one replaces it, so no stale swipe callbacks
        // remain on the view.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = if (currentView == ActivityView.CHATS) createChatItemTouchHelper() else null

        // Attaching is posted so it runs after the adapter swap has been handled by the view's
        // message queue.
        binding.activityRecyclerView.post { itemTouchHelper?.attachToRecyclerView(binding.activityRecyclerView) }
    }

    private fun setupTabs() {
        binding.activityBackButton.setOnClickListener { onBackClicked(it) }
        // The tab is selected before the listener is added, so this first selection never calls
        // switchView.
        binding.activityTabLayout.selectTab(
            binding.activityTabLayout.getTabAt(
                if (currentView == ActivityView.CHATS) 0
                else 1
            ), true,
        )

        binding.activityTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are told apart by their text; a tab whose text matches neither string does
                // nothing.
                if (tab?.text == getString(R.string.activity_chats)) {
                    switchView(ActivityView.CHATS)
                } else if (tab?.text == getString(R.string.activity_notifications)) {
                    switchView(ActivityView.NOTIFICATIONS)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun showChats() {
        updateList(true)
        // Index 0 is taken to be the sticky header from an earlier call, so repeated calls replace
        // it instead of stacking decorations.
        if (binding.activityRecyclerView.itemDecorationCount > 0) {
            binding.activityRecyclerView.removeItemDecorationAt(0)
        }
        // A row counts as a header only when its position lies within 0 until itemCount and its
        // view type is 1, so for example -1 or itemCount is never a header; tapping a header
        // toggles its section.
        binding.activityRecyclerView.addItemDecoration(
            StickyHeaderDecoration(
                binding.activityRecyclerView,
                false,
                { position -> position in 0 until chatsAdapter.itemCount && chatsAdapter.getItemViewType(position) == 1 },
                { onChatCollapsedChanged(it) }
            )
        )
    }

    private fun showNotifications() {
        updateList(false)
        if (binding.activityRecyclerView.itemDecorationCount > 0) {
            binding.activityRecyclerView.removeItemDecorationAt(0)
        }
    }

    private fun finishWithTransition() {
        finish()
        // Called after finish so the slide-out animation is used for this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onChatSelected(chat: Chat) {
        chatActions.openChat(chat)
    }

    override fun onNotificationSelected(notification: Notification) {
        // Pending notifications go through the intent stream to the view model, and all others
        // open their target straight away.
        if (notification.pending) intents.f(ActivityIntent.OpenNotification(notification))
        else chatActions.openTarget(notification.target)
    }

    override fun onBackPressed() {
        // When this activity is the task root, home is opened before finishing.
        if (isTaskRoot) {
            chatActions.openHome()
        }

        finishWithTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // Handle chat opening before observing viewModel.chats
        val chatIdToOpen = intent.getStringExtra(KEY_CHAT_TO_OPEN)
        if (chatIdToOpen != null) {
            // Only finds the chat when chats are already present in the LiveData at this point; if
            // there is no value or no matching id, nothing opens.
            viewModel.chats.value?.firstOrNull { it.chatId == chatIdToOpen }?.let(chatActions::openChat)
        }

        disposables.c(
            viewModel.processIntents(intents.A()).K(
                { result-> handleResult(result) },
                { handleError(it) },
            )
        )

        loadCollapsedChats()
        setupTabs()
        observeViewModel()

        val startPage = intent.getSerializableExtra(KEY_START_PAGE) as? ActivityView
            ?: ActivityView.CHATS

        // currentView is set before the tab is selected, so if the listener fires, switchView sees
        // the same view and returns early.
        currentView = startPage

        binding.activityTabLayout.selectTab(
            binding.activityTabLayout.getTabAt(
                if (startPage == ActivityView.CHATS) 0
                else 1
            ),
            true,
        )

        if (currentView == ActivityView.CHATS) {
            showChats()
        }
        else {
            showNotifications()
        }

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        chatActions.setReportLauncher(
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ::handleReportResult,
            )
        )

        registerActivity(this)
    }

    override fun onDestroy() {
        // Disposes the intent stream subscription and detaches the swipe helper so neither
        // outlives the activity.
        disposables.f()
        itemTouchHelper?.attachToRecyclerView(null)

        super.onDestroy()
    }

    override fun onChatCollapsedChanged(position: Int) {
        // toggleCollapsed returns the full list of collapsed titles, which is stored under the
        // same key that loadCollapsedChats reads.
        val list = chatsAdapter.toggleCollapsed(position)

        collapsedPrefs.edit()
            .putString(
                "collapsedChats",
                Json.encodeToString<List<ChatOrTitle.Title>>(list)
            )
            .apply()

        val team = viewModel.team.value

        if (team is Resource.Success) {
            // Chats are resubmitted so the list is rebuilt with the new collapsed state, but only
            // when the team has loaded.
            chatsAdapter.submitChats(viewModel.chats.value ?: emptyList(), team.data)
        }
    }

    companion object {
        private const val KEY_START_PAGE = "key_start_page"
        private const val KEY_CHAT_TO_OPEN = "key_chat_to_open"

        /**
         * A null chatId still opens the chats tab, and onCreate then finds no chat to open.
         */
        fun createChatIntent(context: Context, chatId: String?): Intent {
            return Intent(context, ActivityActivity::class.java)
                .putExtra(KEY_START_PAGE, ActivityView.CHATS)
                .putExtra(KEY_CHAT_TO_OPEN, chatId)
        }

        fun createNotificationsIntent(context: Context): Intent {
            return Intent(context, ActivityActivity::class.java)
                .putExtra(KEY_START_PAGE, ActivityView.NOTIFICATIONS)
        }
    }
}
