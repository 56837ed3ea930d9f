/*
 * Shows a chat inside a profile screen and connects it to an activity-scoped view model. In
 * onCreate it reads the participant roles and own id from its arguments, then registers with the
 * view model. It passes a read-only stream of intents and subscribes to the results. Results
 * append messages to the adapter and send MarkAsRead back. The send button pushes SendMessage and
 * echoes the text locally. newInstance builds the arguments that onCreate and onCreateView
 * require.
 */
package com.pelreza.ui.screens.profile.chat_introduce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.ui.databinding.FragmentChatIntroduceBinding
import com.pelreza.ui.screens.chat.ChatMessagesAdapter
import com.pelreza.ui.utils.BundleUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

@AndroidEntryPoint
class ChatIntroduceFragment : Hilt_ChatIntroduceFragment() {

  /**
   * Scoped to the host activity, so the same view model instance outlives this fragment.
   */
  private val viewModel by activityViewModels<ChatIntroduceViewModel>()

  /**
   * The fragment pushes send and mark-as-read intents here; the view model receives it through
   * hide() and cannot emit into it.
   */
  private val messageIntents = PublishSubject.create<ChatIntroduceIntent>()
  private lateinit var adapter: ChatMessagesAdapter
  private lateinit var binding: FragmentChatIntroduceBinding
  /**
   * Kept so onDestroy can dispose the subscription; stays null when no registration happened.
   */
  private var registration: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registration happens only when both the participants bundle and own id are present.
    requireArguments().getBundle(KEY_CHAT_PARTICIPANTS)?.let { participantsBundle ->
      with(BundleUtils) { participantsBundle.toMap<ChatRole>() }.let { chatParticipantRoles ->
        (requireArguments().getString(KEY_MY_ID))?.let { myId ->
          registration = viewModel
              .register(
                  chatParticipants = chatParticipantRoles,
                  myId = myId,
                  intents = messageIntents.hide(),
              )
              .subscribe(::onResult, Timber::e)
        }
      }
    }
  }

  override fun onDestroy() {
    registration?.dispose()
    registration = null
    super.onDestroy()
  }

  /**
   * Only NewMessages is handled; it also restores the send button hidden during a first send.
   */
  private fun onResult(result: ChatIntroduceResult) {
    if (result is ChatIntroduceResult.NewMessages) {
      adapter.addMessages(result.messages)
      binding.chatSendMessage.visibility = View.VISIBLE
      binding.chatSendProgress.visibility = View.GONE

      // Posted so the notify calls run on the list's message queue after the current pass.
      binding.chatRecyclerView.post {
        adapter.notifyPreviousAddition(result.messages.size)
        adapter.notifyDataSetChanged()
      }

      // Each displayed batch sends a MarkAsRead intent back to the view model.
      messageIntents.onNext(ChatIntroduceIntent.MarkAsRead)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? =
      FragmentChatIntroduceBinding.inflate(inflater, container, false)
          .also { binding = it }
          .let {
            // If the id is missing, this lambda yields null and no view is returned.
            requireArguments().getString(KEY_MY_ID)?.let { myId ->
              adapter = ChatMessagesAdapter(myId, null)
              binding.chatRecyclerView.adapter = adapter
              setupInput()

              // Clips the content to the root background's outline shape.
              binding.root.clipToOutline = true
              binding.root
            }
          }

  private fun setupInput() {
    // When the list shrinks (e.g. the keyboard opens), scroll to the latest message.
    binding.chatRecyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
      if (bottom < oldBottom) {
        // The 100 ms delay lets the resized layout settle; lists with fewer than two items are not
        // scrolled.
        binding.chatRecyclerView.postDelayed(
            { if (adapter.itemCount > 1) binding.chatRecyclerView.smoothScrollToPosition(adapter.itemCount - 1) },
            100,
        )
      }
    }

    binding.chatSendMessage.setOnClickListener {
      binding.chatInput.text.toString().let { messageText ->
        if (messageText.isBlank()) return@setOnClickListener
        // isWhitespace already covers newlines, so e.g. "  hi\n" becomes "hi".
        val sanitisedMessage = messageText.trim { it == '\n' || it.isWhitespace() }

        // Before the chat exists, the button is swapped for a progress indicator until the first
        // NewMessages result.
        if (!viewModel.isChatInitialised()) {
          binding.chatSendMessage.visibility = View.INVISIBLE
          binding.chatSendProgress.visibility = View.VISIBLE
        }

        messageIntents.onNext(ChatIntroduceIntent.SendMessage(sanitisedMessage))
        binding.chatInput.text.clear()
        adapter.handleMySentMessage(sanitisedMessage)
      }
    }
  }

  companion object {
    private const val KEY_CHAT_PARTICIPANTS = "key_chat_participants"
    private const val KEY_MY_ID = "key_my_id"

    fun newInstance(chatParticipants: Map<String, ChatRole>, myId: String): ChatIntroduceFragment =
        ChatIntroduceFragment().apply {
          arguments = Bundle().apply {
            // Each participant id becomes a bundle key holding its ChatRole, read back with
            // BundleUtils toMap in onCreate.
            putBundle(KEY_CHAT_PARTICIPANTS, bundleOf(*chatParticipants.toList().toTypedArray()))
            putString(KEY_MY_ID, myId)
          }
        }
  }
}
