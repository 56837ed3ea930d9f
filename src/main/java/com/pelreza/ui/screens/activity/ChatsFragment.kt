/*
 * Shows the user's chats grouped under collapsible title rows, with swipe actions to unmatch,
 * leave or report a chat. Chat lists from the view model's LiveData go to the adapter together
 * with the current team, and then the RecyclerView, sticky header decoration and swipe helper are
 * rebuilt. User actions are sent as ActivityIntent events into a subject registered with the view
 * model in onCreate, and its results come back through onResult. The set of collapsed titles is
 * stored as JSON in the "Collapsed" preferences and read back whenever the adapter is created. A
 * report flow stores its chat in reportingChat before it starts, and the activity-result callback
 * reads that chat and then clears it.
 */
package com.pelreza.ui.screens.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.ui.R
import com.pelreza.ui.components.sticky_recycler_view.HeaderItemDecoration
import com.pelreza.ui.components.swipe_to_remove.ChatSwipeToRemoveHelper
import com.pelreza.ui.databinding.FragmentChatsBinding
import com.pelreza.ui.notifications.NotificationsHandler
import com.pelreza.ui.utils.ActivityResultUtils.component1
import com.pelreza.ui.utils.ActivityResultUtils.component2
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

@AndroidEntryPoint
class ChatsFragment : Hilt_ChatsFragment(), ChatsAdapter.ChatOnClickListener {
  /**
   * Assigned in onCreateView, so any access before the view exists throws.
   */
  private lateinit var binding: FragmentChatsBinding
  private val viewModel: ActivityViewModel by viewModels()
  /**
   * Holds the subscription to the view model's results and is cleared in onDestroy.
   */
  private var disposables = CompositeDisposable()
  /**
   * Passed to the view model through hide(), so the receiver can only observe it and cannot push
   * events into it.
   */
  private val intents = PublishSubject.create<ActivityIntent>()

  @Inject lateinit var notificationsHandler: NotificationsHandler

  /**
   * Lazy, because requireContext() cannot be called while the fragment is being constructed.
   */
  private val navigator: ActivityNavigator by lazy {
    ActivityNavigator(requireContext(), notificationsHandler)
  }

  private lateinit var chatsAdapter: ChatsAdapter
  private var currentItemTouchHelper: ItemTouchHelper? = null
  private val collapsedPrefs by lazy {
    requireContext().getSharedPreferences("Collapsed", Context.MODE_PRIVATE)
  }
  /**
   * The chat whose report screen is open, so the result callback knows which chat to act on.
   */
  private var reportingChat: Chat? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The subscription is made before any UI exists, so intents sent from swipes or results always
    // have a subscriber.
    disposables.add(viewModel.register(intents.hide()).subscribe(::onResult, ::onError))
    initFirebaseConfigurations()

    // Opens the chat named in the launching intent only if the chat list is already loaded; if it
    // is not, nothing opens.
    requireActivity().intent.getStringExtra("key_chat_to_open")?.let { chatId ->
      viewModel.chats.value?.firstOrNull { it.chatId == chatId }?.let { navigator.openChat(it) }
    }

    viewModel.refreshChatHistory()
    // Registered in onCreate because activity-result launchers must be registered before the
    // fragment reaches STARTED.
    navigator.reportHandler =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val (resultCode, _) = it
        // On success, a chat with no match is left by its chatId; a chat with a match has that
        // match removed by its id instead.
        if (resultCode == Activity.RESULT_OK) {
          reportingChat?.let {
            if (reportingChat?.match == null) {
              intents.onNext(ActivityIntent.LeaveChat(reportingChat!!.chatId))
            } else {
              intents.onNext(ActivityIntent.RemoveMatch(reportingChat!!.match!!.id))
            }
          }
        }
        // Cleared whatever the result code is, so a later result cannot act on a stale chat.
        reportingChat = null
      }
  }

  override fun onDestroy() {
    disposables.clear()
    // Detaches the swipe helper so it no longer holds the RecyclerView.
    currentItemTouchHelper?.attachToRecyclerView(null)
    super.onDestroy()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentChatsBinding.inflate(inflater, container, false)
    // The adapter must exist before showChats reads its item count.
    setupAdapter()
    setupListeners()
    showChats()
    return binding.root
  }

  private fun initFirebaseConfigurations() {
    lifecycleScope.launch {
      try {
        Firebase.remoteConfig.fetchAndActivate()
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  private fun setupAdapter() {
    // A missing key falls back to "[]", which gives an empty list, and malformed stored JSON also
    // gives an empty list.
    val collapsedChats: List<ChatOrTitle.Title> =
        try {
          Json.decodeFromString(
              collapsedPrefs.getString("collapsedChats", "[]")!!
            )
        } catch (_: Exception) {
          emptyList()
        }
    chatsAdapter = ChatsAdapter(this, collapsedChats.toMutableList())
  }

  private fun setupChats(chats: List<Chat>) {
    (viewModel.myTeam.value as? WatcherResult.Success)?.let {
      chatsAdapter.submitChats(chats, it.value)
    }
    showChats()
  }

  private fun showChats() {
    setupRecyclerView()
    // Removes the earlier header decoration so that repeated calls do not stack duplicate sticky
    // headers.
    if (binding.activityRecyclerView.itemDecorationCount > 0)
        binding.activityRecyclerView.removeItemDecorationAt(0)
    binding.activityRecyclerView.addItemDecoration(
        HeaderItemDecoration(
            binding.activityRecyclerView,
            false,
            // view type 1 marks a group title row
            { it >= 0 && it < chatsAdapter.itemCount && chatsAdapter.getItemViewType(it) == TITLE_VIEW_TYPE },
            ::onChatTitleClicked
        )
      )
  }

  private fun setupRecyclerView() {
    val itemCount = chatsAdapter.itemCount
    // With zero items, the empty-state text is shown and the list is hidden, and the reverse
    // happens when there are items.
    binding.activityEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    binding.activityEmpty.setText(R.string.activity_no_chats)
    binding.activityRecyclerView.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
    binding.activityRecyclerView.adapter = chatsAdapter
    // Detaches the old helper before making a new one, so at most one helper is attached, and
    // attaches the new one on the next frame.
    currentItemTouchHelper?.attachToRecyclerView(null)
    currentItemTouchHelper = getChatItemTouchHelper()
    binding.activityRecyclerView.post {
      currentItemTouchHelper?.attachToRecyclerView(binding.activityRecyclerView)
    }
  }

  /**
   * Returns a primary action and a report action, each a label paired with a callback; the primary
   * action unmatches when a match exists and the user is not a wingman, and it leaves the chat
   * otherwise.
   */
  private fun getChatItemTouchHelperOptions(position: Int): Pair<Pair<String, () -> Unit>, Pair<String, () -> Unit>> {
    val chat = chatsAdapter.getChat(position)
    return if (chat.match != null && !chat.myRole.isWingman())
        Pair(
          Pair(getString(R.string.activity_unmatch)) {
            // Uses the chat captured when the options were built, not a fresh lookup by position
            // when the action runs.
            intents.onNext(
                ActivityIntent.RemoveMatch(chat.match!!.id)
              )
          },
          Pair(getString(R.string.report)) {
            // The report does nothing when the chat has no other single.
            chat.otherSingle?.let {
              reportingChat = chat
              navigator.reportProfile(it)
          }}
        )
      else
      Pair(
        Pair(getString(R.string.chat_leave_chat)) { intents.onNext(ActivityIntent.LeaveChat(chat.chatId)) },
        Pair(getString(R.string.report)){
          chat.otherSingle?.let {
            reportingChat = chat
            navigator.reportProfile(it)
        }}
      )
  }

  private fun getChatItemTouchHelper(): ItemTouchHelper {
    return ItemTouchHelper(
        ChatSwipeToRemoveHelper(
            requireContext(),
            { position ->
              val chat = chatsAdapter.getChat(position)
              // The swipe label uses the chat type, while the options use whether a match is
              // present.
              if (chat.type == ChatType.MATCH && !chat.myRole.isWingman())
                  getString(R.string.activity_unmatch)
              else getString(R.string.activity_leave_chat)
            },
            chatsAdapter,
            { position ->
              val chat = chatsAdapter.getChat(position)
              val otherSingleName = chat.otherSingle?.firstName
              // Non-match chats get an empty title; a match with no first name gets a generic
              // question, and a match with a first name gets that name formatted into the text.
              when {
                chat.type != ChatType.MATCH -> ""
                otherSingleName == null -> getString(R.string.activity_unmatch_question)
                else -> getString(R.string.activity_unmatch_them, otherSingleName)
              }
            },
            { getString(R.string.chat_you_will_not_see_or_contact) },
            ::getChatItemTouchHelperOptions
          )
      )
  }

  private fun setupListeners() {
    viewModel.chats.observe(viewLifecycleOwner, ::setupChats)
  }

  override fun onChatClicked(chat: Chat) {
    navigator.openChat(chat)
  }

  override fun onChatTitleClicked(position: Int) {
    // The returned list is stored under the same key that setupAdapter decodes, and the current
    // chats are then resubmitted so the grouping shows the toggle.
    var list = chatsAdapter.toggleGroup(position)
    collapsedPrefs.edit { putString("collapsedChats", Json.encodeToString(list)) }
    (viewModel.myTeam.value as? WatcherResult.Success)?.let {
      chatsAdapter.submitChats(viewModel.chats.value ?: emptyList(), it.value)
    }
  }

  private fun onError(error: Throwable) {
    Timber.e(error)
  }

  private fun onResult(result: ActivityResult) {
    // Only OpenNotification triggers navigation; Nothing is ignored.
    when (result) {
      is ActivityResult.OpenNotification ->
        navigator.openNotification(result.notificationResult)
      is ActivityResult.Nothing -> Unit
    }
  }

  companion object {
    val FRAGMENT_TAG = "chats_fragment"
  }
}
