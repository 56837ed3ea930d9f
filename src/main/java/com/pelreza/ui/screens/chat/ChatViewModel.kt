/*
 * Drives a chat screen by turning a stream of user intents into one stream of ChatResult values,
 * and exposes banner text as LiveData. register must be called first: it stores the chat and
 * merges a live message listener and a chat-cache watcher with one handler per intent. The
 * handlers and listeners share mutable state: the current chat, a message counter used for
 * analytics thresholds, the oldest-loaded timestamp used as the paging cursor, and a flag that
 * hides the banner once the user has sent a message. The banner is recomputed whenever the chat's
 * membership changes or one of the local user's own messages arrives.
 */
package com.pelreza.ui.screens.chat

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.ChatRepository
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.chat.Message
import com.pelreza.ui.R
import com.pelreza.ui.utils.LiveDataLinks
import com.pelreza.ui.utils.RxUtils
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class ChatViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val chatRepository: ChatRepository,
    private val feedRepository: FeedRepository,
    private val analytics: FirebaseAnalytics,
    private val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {

    /**
     * Set only by register and later replaced by the cache watcher when the member count changes;
     * any handler or updateBanner call before register throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chat: Chat
        private set
    /**
     * Once true it stays true, so updateBanner yields null for the rest of this ViewModel's life.
     */
    private var isMessageSentLocally: Boolean = false
    /**
     * Counts every message delivered through toNewMessages plus each local send, so loaded history
     * also moves it toward the analytics thresholds.
     */
    private var messageCount: Int = 0
    /**
     * Stays null until a non-empty batch arrives; handleLoadMoreMessages passes it as the cursor.
     */
    private var oldestMessage: Date? = null

    private val _bannerText = MutableLiveData<String?>(null)
    val bannerText: LiveData<String?> = _bannerText

    /**
     * flatMap subscribes to each handler as its intent arrives, so handlers may overlap; the cast
     * unifies the different result subtypes into one stream type.
     */
    fun register(chat: Chat, intents: Observable<ChatIntent>): Observable<ChatResult> {
        this.chat = chat
        updateBanner()
        return Observable.merge(
            handleRegisterChatListener(chat),
            intents.flatMap { intent ->
                when (intent) {
                    is ChatIntent.Introduce -> handleIntroduce()
                    is ChatIntent.LoadMoreMessages -> handleLoadMoreMessages()
                    is ChatIntent.SendMessage -> handleSendMessage(intent.message)
                    is ChatIntent.LeaveChat -> handleLeaveChat()
                    is ChatIntent.Unmatch -> handleUnmatch(intent.matchId, intent.reported)
                    is ChatIntent.MarkAsRead -> handleMarkAsRead()
                }
            }
        ).cast(ChatResult::class.java)
    }

    /**
     * Live messages are merged with membership changes; a batch containing a message from
     * chat.myId refreshes the banner, which then resolves to null because isMessageSentLocally or
     * iHaveSpoken is set.
     */
    private fun handleRegisterChatListener(chat: Chat): Observable<ChatResult> =
        Observable.merge(
            chatRepository.addListenerToChat(chat, null, 50)
                .toNewMessages()
                .map {
                    if (it.messages.any { msg -> msg.from?.id == chat.myId }) {
                        updateBanner()
                    }
                    it
                },
            observeForChatUpdates()
        )

    /**
     * Bridges the chat cache LiveData into Rx: a cache without this chat means it was left, and
     * only a change in the user count triggers RefreshChat, so other field changes are ignored
     * here.
     */
    private fun observeForChatUpdates(): Observable<ChatResult> =
        Observable.create { emitter ->
            val liveChats = with(LiveDataLinks) { chatRepository.getChatCache().debounce(viewModelScope, 1000L) }
            val observer = Observer<List<Chat>> { chats ->
                when (val updatedChat = chats.find { it.chatId == chat.chatId }) {
                    null -> emitter.onNext(ChatResult.LeftChat)
                    else -> {
                        val originalChat = chat
                        if (updatedChat.users.size != originalChat.users.size) {
                            chat = updatedChat
                            emitter.onNext(ChatResult.RefreshChat(updatedChat))
                            updateBanner()
                        }
                    }
                }
            }
            // LiveData observers must be added and removed on the main thread, so removal on
            // disposal is routed to the UI thread.
            emitter.setDisposable(
                RxUtils.disposeInUiThread {
                    liveChats.removeObserver(observer)
                }
            )
            // Registered after the disposable is set, so a disposal at any later point still
            // removes the observer.
            liveChats.observeForever(observer)
        }.observeOn(schedulerProvider.uiScheduler())

    /**
     * The first call passes a null cursor; later calls page further back from the oldest timestamp
     * seen so far.
     */
    private fun handleLoadMoreMessages(): Observable<ChatResult.NewMessages> =
        rxSingle {
            chatRepository.getMessages(chat, oldestMessage, 50)
        }.toObservable()
            .toNewMessages()

    /**
     * The banner, flag and counter change as soon as the intent is handled, before the send
     * completes; nothing is emitted because the sent message comes back through the chat listener.
     */
    private fun handleSendMessage(message: String): Observable<ChatResult.NewMessages> {
        _bannerText.postValue(null)
        isMessageSentLocally = true
        messageCount++
        val hasOtherSender =
            (chat.messages.mapNotNull { it.from?.id } + chat.myId).distinct().size > 1
        // Example: one loaded message from the other user plus this first send gives messageCount
        // 2 and two distinct sender ids, so "Chat-2" is logged; if every message is from myId, the
        // distinct count is 1 and nothing is logged.
        if (listOf(2, 5, 10).contains(messageCount) && hasOtherSender) {
            val tz = TimeZone.getTimeZone("UTC")
            // Z is a quoted literal, so the output is correct only because the formatter's zone is
            // set to UTC just below.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.UK)
            df.timeZone = tz
            val createdAt = df.format(chat.createdAt)
            analytics.logEvent(
                "Chat-$messageCount",
                bundleOf(
                    "groupId" to chat.chatId,
                    "createdAt" to createdAt
                )
            )
        }
        return rxCompletable {
            chatRepository.sendMessage(chat, message)
        }.andThen(Observable.empty<ChatResult.NewMessages>())
    }

    /**
     * Side effects run in map on the upstream thread, so the counter and cursor update before
     * results cross to the transformer's scheduler.
     */
    private fun Observable<List<Message>>.toNewMessages(): Observable<ChatResult.NewMessages> =
        map { messages ->
            messageCount += messages.size
            // The cursor only moves back to an older message; newer or empty batches leave it as it is.
            messages.minByOrNull { it.sentAt }?.sentAt?.let { batchOldest ->
                oldestMessage = oldestMessage?.let { minOf(it, batchOldest) } ?: batchOldest
            }
            ChatResult.NewMessages(messages)
        }.compose(schedulerProvider.observableTransformer())

    private fun handleLeaveChat(): Observable<ChatResult.LeftChat> =
        rxCompletable {
            chatRepository.leaveChat(chat.chatId)
        }.andThen(Observable.just(ChatResult.LeftChat))

    /**
     * Emits no result; completion alone ends this branch.
     */
    private fun handleMarkAsRead(): Observable<ChatResult> =
        rxCompletable {
            chatRepository.markRead(chat.chatId)
        }.compose(schedulerProvider.completableTransformer())
            .andThen(Observable.empty())

    /**
     * A reported unmatch yields Reported, otherwise LeftChat; either comes only after removeMatch
     * succeeds.
     */
    private fun handleUnmatch(matchId: String, wasReported: Boolean): Observable<ChatResult> =
        rxCompletable {
            userRepository.removeMatch(matchId)
        }.andThen(
            Observable.just(
                if (wasReported) ChatResult.Reported else ChatResult.LeftChat
            )
        ).compose(schedulerProvider.observableTransformer())

    /**
     * The pair is chosen synchronously; an invalid chat state throws inside flatMap's mapper,
     * which terminates the whole merged result stream with that error.
     */
    private fun handleIntroduce(): Observable<ChatResult.FinishIntroduce> {
        val (pairOne, pairTwo) =
            when {
                chat.myRole.isWingman() && chat.mySingle != null && chat.otherSingle != null ->
                    Pair(chat.mySingle!!.id, chat.otherSingle!!.id)
                !chat.myRole.isWingman() && chat.otherSingle != null ->
                    Pair(chat.myId, chat.otherSingle!!.id)
                else ->
                    throw IllegalStateException(
                        "Cannot introduce with the state of the chat, I am a wingman is " +
                            "${chat.myRole.isWingman()} and my id is ${chat.myId} and my single id is " +
                            "${chat.mySingle?.id} and the other id is ${chat.otherSingle?.id}"
                    )
            }
        analytics.logEvent("introducePressed", bundleOf("role" to chat.type.toString()))
        return rxCompletable {
            // The initiating wingman is the user if they are a wingman, otherwise their own
            // wingman; listOfNotNull drops whichever wingman is absent.
            val myId =
                if (chat.myRole.isWingman()) chat.myId else chat.myWingman?.id
            val wingmanIds =
                listOfNotNull(myId, chat.otherWingman?.id)

            // Both repository calls run concurrently; if either fails, the scope cancels the other
            // and the completable errors.
            coroutineScope {
                val pendingMatchAsync =
                    async { feedRepository.createPendingMatch(pairOne, pairTwo, wingmanIds, chat.chatId) }

                val markProfileAsync =
                    async { feedRepository.markProfileAccepted(pairOne, pairTwo) }

                pendingMatchAsync.await()
                markProfileAsync.await()
            }
        }
            .toObservable<ChatResult.FinishIntroduce>()
            .startWithItem(ChatResult.FinishIntroduce)
            .compose(schedulerProvider.observableTransformer())
    }

    /**
     * The first matching branch wins: match or friend chats, or any sign the user has spoken,
     * clear the banner before match, pending match or recipient text is considered; postValue
     * allows calls from background threads.
     */
    private fun updateBanner() {
        _bannerText.postValue(
            when {
                chat.type == ChatType.MATCH || chat.type == ChatType.FRIEND ||
                        chat.iHaveSpoken || isMessageSentLocally -> null
                chat.match != null -> {
                    chat.match?.wingman?.let {
                        getApplication<Application>().getString(R.string.chat_matched_by, it?.firstName ?: "you")
                    } ?: chat.otherSingle?.let {
                        if (chat.myWingman != null || chat.otherWingman != null) {
                            getApplication<Application>()
                                .getString(R.string.chat_matched_by_other_wingman, it.firstName)
                        } else {
                            getApplication<Application>().getString(R.string.chat_you_matched_with, it.firstName)
                        }
                    } ?: getApplication<Application>().getString(R.string.chat_its_a_match)
                }
                chat.pendingMatch != null -> getApplication<Application>().getString(R.string.chat_match_pending)
                chat.localUserIsRecipient -> {
                    if (chat.myRole.isWingman()) {
                        getApplication<Application>()
                            .getString(R.string.chat_hey_there_tell_me_more, chat.mySingle?.firstName ?: "your single friend")
                    } else {
                        getApplication<Application>()
                            .getString(R.string.chat_hey_there_im_playing_wingman, chat.otherSingle?.firstName?.plus(" ") ?: "")
                    }
                }
                else -> null
            }
        )
    }

    /**
     * Uses postValue, so the banner clears asynchronously on the main thread.
     */
    fun hideBanner() = _bannerText.postValue(null)
    /**
     * A null recipientId is passed to the repository as an empty string.
     */
    fun getFeedMode(context: Context, recipientId: String?): String? =
        userRepository.getFeedMode(context, recipientId.orEmpty())
}
