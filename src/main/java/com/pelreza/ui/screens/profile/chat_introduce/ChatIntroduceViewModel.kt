/*
 * Runs the introduction chat screen's logic: register turns UI intents into result streams,
 * creating a chat on the first sent message and sending into it afterwards. Chat creation picks
 * the recipient from the participant roles, asks ChatRepository for a chat id, stores the chat and
 * flags chatWasInitialised. It then sends the first message and listens for incoming ones at the
 * same time. The chat, myId and participants fields are shared state: register and
 * handleCreateChat set them, and reset clears them, which also ends the listener.
 */
package com.pelreza.ui.screens.profile.chat_introduce

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.ChatRepository
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.chat.Message
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import javax.inject.Inject

class ChatIntroduceViewModel @Inject constructor(private val chatRepository: ChatRepository,
                                                 private val analytics: FirebaseAnalytics,
                                                 private val schedulerProvider: SchedulerProvider) : ViewModel() {

	/**
	 * Null until the first message creates a chat. It decides whether SendMessage creates a chat
	 * or sends into one, and it keeps the message listener alive.
	 */
	private var chat: Chat? = null
	private var myId: String? = null
	var userSentTo: String? = null
		private set
	private var chatParticipants = mapOf<String, ChatRole>()

	private val _chatWasInitialised = MutableLiveData(false)
	val chatWasInitialised: LiveData<Boolean> = _chatWasInitialised

	fun reset() {
		chat = null
		chatParticipants = mapOf()
		myId = null
		userSentTo = null
		_chatWasInitialised.postValue(false)
	}

	fun register(chatParticipants: Map<String, ChatRole>,
	             myId: String,
	             intents: Observable<ChatIntroduceIntent>): Observable<ChatIntroduceResult> {
		this.chatParticipants = chatParticipants
		this.myId = myId
		// flatMap runs each intent's stream concurrently. The send and mark-read streams only
		// complete, so every emitted result comes from the chat listener.
		return intents.flatMap {
			when (it) {
				is ChatIntroduceIntent.SendMessage -> {
					if (chat != null) {
						handleSendMessage(it.message)
					} else {
						handleCreateChat(it.message)
					}
				}
				is ChatIntroduceIntent.MarkAsRead -> {
					handleMarkAsRead()
				}
			}
		}
	}

	private fun handleCreateChat(message: String): Observable<ChatIntroduceResult.NewMessages> {
		// myId must be a key of chatParticipants, otherwise first throws.
		val myRole = chatParticipants.entries.first { it.key == myId }.value
		// single is another participant outside my team who isn't a wingman. wingmanForSingle is a
		// wingman outside my team, and singleFriend is a non-wingman on my team.
		val single = chatParticipants
				.entries.firstOrNull { it.key != myId && !it.value.isWingman() && !it.value.onMyTeam(myRole) }
				?.key
		val wingmanForSingle = chatParticipants
				.entries.firstOrNull { it.key != myId && it.value.isWingman() && !it.value.onMyTeam(myRole) }
				?.key
		val singleFriend = chatParticipants
				.entries.firstOrNull { it.key != myId && !it.value.isWingman() && it.value.onMyTeam(myRole) }
				?.key
		val isWingman = chatParticipants[myId]!!.isWingman()
		if (single == null || (isWingman && singleFriend == null) || (!isWingman && wingmanForSingle == null) || myId == null) {
			Timber.e("Somehow we are trying to create an introduction chat in an invalid state, aborting")
			return Observable.empty()
		}
		analytics.logEvent("preChatStarted", bundleOf(
				"role" to if (isWingman && wingmanForSingle != null) {
					ChatType.WINGMAN_TO_WINGMAN.toString()
				} else {
					ChatType.WINGMAN_TO_SINGLE.toString()
				}
		))
		// A wingman with no opposing wingman writes straight to the single. In every other case,
		// the message goes to the other side's wingman.
		return if (isWingman) {
			if (wingmanForSingle == null) {
				userSentTo = single
				rxSingle{
					chatRepository.getChatIdForSingle(myId!!, single, singleFriend!!)
				}.processNewChat(message)
			} else {
				userSentTo = wingmanForSingle
				rxSingle{
					chatRepository.getChatIdForWingman(myId!!, single, wingmanForSingle, singleFriend)
				}.processNewChat(message)
			}
		} else {
			userSentTo = wingmanForSingle
			rxSingle{
				chatRepository.getChatIdForWingman(myId!!, single, wingmanForSingle!!)
			}.processNewChat(message)
		}
	}

	private fun handleRegisterChatListener(chat: Chat): Observable<ChatIntroduceResult.NewMessages> {
		val dropVersion = null
		// Passes 50 to the repository. takeWhile ends the stream at the first emission after reset
		// clears chat, and empty message batches are dropped.
		return chatRepository.addListenerToChat(chat, dropVersion, 50)
				.takeWhile { this.chat != null }
				.toNewMessages()
				.flatMap {
					if (it.messages.isNotEmpty()) {
						Observable.just(it)
					} else {
						Observable.empty()
					}
				}
	}

	private fun handleSendMessage(message: String): Observable<ChatIntroduceResult.NewMessages> {
		// Completes without emitting any result.
		return rxCompletable {
			chatRepository.sendMessage(chat!!, message)
		}.andThen(Observable.empty())
	}

	private fun Observable<List<Message>>.toNewMessages() = map {
		ChatIntroduceResult.NewMessages(it)
	}.compose(schedulerProvider.observableTransformer())

	private fun handleMarkAsRead(): Observable<ChatIntroduceResult> {
		return rxCompletable {
			// Needs a created chat; calling this before the first message is sent fails on the
			// null chat.
			chatRepository.markRead(chat!!.chatId)
		}.compose(schedulerProvider.completableTransformer())
				.andThen(Observable.empty())
	}

	private fun Single<Chat>.processNewChat(message: String): Observable<ChatIntroduceResult.NewMessages> = map { newChat ->
		chat = newChat
		_chatWasInitialised.postValue(true)
	}.toObservable()
	.flatMap {
		val sendMessage = handleSendMessage(message)
		// Reads the field set in the map above, so the listener always targets the chat just
		// created.
		val registerListener = handleRegisterChatListener(this@ChatIntroduceViewModel.chat!!)
		Observable.merge(sendMessage, registerListener)
	}
			.compose(schedulerProvider.observableTransformer())

	fun isChatInitialised() = chat != null
}
