package com.pelreza.ui.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.Optional
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.ChatRepository
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.features.home.usecase.CacheCurrentFeedModeUserIdUseCase
import com.pelreza.domain.features.home.usecase.GetCurrentFeedModeUserIdUseCase
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.distanceTo
import com.pelreza.domain.model.toSingleUser
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.R
import com.pelreza.ui.home.feed.FeedMode
import com.pelreza.ui.utils.RxHelpers.asSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlin.Pair

class HomeViewModel @Inject constructor(
        application: Application,
        private val chatRepository: ChatRepository,
        val feedRepository: FeedRepository,
        val userRepository: UserRepository,
        private val notificationsRepository: NotificationsRepository,
        private val analytics: FirebaseAnalytics,
        private val schedulerProvider: SchedulerProvider,
        private val cacheCurrentFeedModeUserIdUseCase: CacheCurrentFeedModeUserIdUseCase,
        private val getCurrentFeedModeUserIdUseCase: GetCurrentFeedModeUserIdUseCase
) : AndroidViewModel(application) {

    var firstHome = false
        set(value) {
            if (field.not()) {
                analytics.logEvent("firstHome", null)
            }
            field = value
        }


    val unreadChatCount: LiveData<Int>
        get() = chatRepository.getChatCache().map { chats ->
            chats.filter { it.unreadCount > 0 }.size
        }


    val unreadNotificationCount: LiveData<Int> get() =
            notificationsRepository.getLiveNotifications()
                    .map { notifications ->
                        notifications.filter { it.pending }.size
                    }

    val notifications: LiveData<List<Notification>> get() =
            notificationsRepository.getLiveNotifications()
                    .map { notifications ->
                        notifications
                                .filter { it.pending }
                                .sortedByDescending { it.updatedAt }
                    }

    private val _feedModes = MutableStateFlow<List<FeedMode>>(emptyList())
    private val _currentFeedMode = MutableStateFlow<FeedMode?>(null)

    private val teamObserver = Observer<WatcherResult<Team>> { teamResult ->
        viewModelScope.launch {
            // While initialising there are no feed modes yet
            if (teamResult is WatcherResult.Initialising) {
                initialiseFeedModes(null)
                return@launch
            }

            // Only act once the team has loaded
            if (teamResult !is WatcherResult.Success) {
                return@launch
            }

            val useCachedTeam = _feedModes.value.isEmpty()
            val updatedTeam = userRepository.getTeam(cached = useCachedTeam)
            initialiseFeedModes(updatedTeam)
        }
    }

    private val liveTeam = userRepository.getLiveTeam().distinctUntilChanged()

    init {
        viewModelScope.launch {
            initialiseFeedModes(null)
        }
        liveTeam.observeForever(teamObserver)
    }

    fun setFirstTimeHome() {
        viewModelScope.launch {
            userRepository.setHomeFirstTime()
        }
    }

    override fun onCleared() {
        liveTeam.removeObserver(teamObserver)
    }

    suspend fun getOutStandingInvites(): List<Relation.PendingRelation> {
        return userRepository.getOutstandingInvites()
    }

    fun updateLocation(location: LatLng): Single<Boolean> = rxSingle {
        // Get the previous location and compare it to what has just been
        // provided. If the distance is more than 5 clear the feed cache
        userRepository.getUser(cached = false)
    }.flatMap { user ->
        val previous = user.location
        val shouldRefreshFeed =
                if (previous != null) {
                    val distance = location.distanceTo(previous)
                    distance != null && distance > 5
                } else true

        if (shouldRefreshFeed) {
            feedRepository.feedCache.clear()
        }

        rxCompletable { userRepository.updateLocation(location) }
                .andThen(rxSingle { userRepository.getUser(cached = true) })
                .map { shouldRefreshFeed }
    }.compose(schedulerProvider.singleTransformer())

    fun updateLastLogin(): Completable =
            rxCompletable {
                userRepository.updateLastLogin()
            }.compose(schedulerProvider.completableTransformer())


    fun updateLiveNotificationState() {
        notificationsRepository.refreshLiveNotifications()
    }

    fun checkForBinaryQuestions(): Single<Optional<Pair<User, Boolean>>> {
        return Single.zip(
                rxSingle { userRepository.getTeam() },
                userRepository.getInitialMode().asSingle(),
                rxSingle { userRepository.getUser(cached = true) }
        ) { team, mode, user ->
            val sharedPrefs =
                    getApplication<Application>()
                            .getSharedPreferences(BINARY_QUESTIONS, Context.MODE_PRIVATE)

            val checkedSingles = sharedPrefs.getStringSet(BINARY_QUESTIONS_CHECKED_USERS, setOf())!!
            val checkedTeamSingles =
                    checkedSingles.filter { checked -> team.activeSingleFriends.any { it.singleFriend.id == checked } }.toSet()
            sharedPrefs.edit().putStringSet(BINARY_QUESTIONS_CHECKED_USERS, checkedTeamSingles).apply()
            when {
                team.activeSingleFriends.firstOrNull { !checkedTeamSingles.contains(it.singleFriend.id) } != null -> {
                    val relation = team.activeSingleFriends.first { !checkedTeamSingles.contains(it.singleFriend.id) }
                    // User has an unchecked active single, check whether a binary question should be shown for them
                    rxSingle { userRepository.getBinaryQuestions(relation.singleFriend, relation.wingman.id) }
                            .map { questions ->
                                if (questions.isNotEmpty()) {
                                    sharedPrefs.edit().putStringSet(BINARY_QUESTIONS_CHECKED_USERS, checkedTeamSingles + relation.singleFriend.id).apply()
                                    Optional.empty()
                                } else {
                                    when {
                                        checkShouldShowBinaryQuestion() -> Optional.create(relation.singleFriend to false)
                                        else -> Optional.empty()
                                    }
                                }
                            }
                }

                mode.isSingleOrBoth -> {
                    rxSingle { userRepository.getBinaryQuestions(user, null) }
                            .map { questions ->
                                when {
                                    // No binary questions answered yet for the user, show one if due
                                    questions.isEmpty() && checkShouldShowBinaryQuestion() -> Optional.create(user to true)
                                    else -> {
                                        // Reset any checked single friends
                                        sharedPrefs.edit().putStringSet(BINARY_QUESTIONS_CHECKED_USERS, setOf()).apply()
                                        Optional.empty()
                                    }
                                }
                            }
                }

                else -> {
                    // Reset any checked single friends
                    sharedPrefs.edit().putStringSet(BINARY_QUESTIONS_CHECKED_USERS, setOf()).apply()
                    Single.just(Optional.empty<Pair<User, Boolean>>())
                }
            }
        }.flatMap { it }
    }

    private fun checkShouldShowBinaryQuestion(): Boolean {
        val sharedPrefs =
                getApplication<Application>()
                        .getSharedPreferences(BINARY_QUESTIONS, Context.MODE_PRIVATE)

        val currentTime = LocalDateTime.now()
        val lastActive = userRepository.getLastActive()

        // Show the binary question if the user was active in the past 10 minutes and it
        // was not already shown in the last 20 seconds
        val skipDate = sharedPrefs.getLong(BINARY_QUESTIONS_SKIP_DATE, 0)
        val lastSkipDate = LocalDateTime.ofEpochSecond(skipDate, 0, ZoneOffset.UTC)
        val shouldShow =
                Duration.between(lastActive, currentTime).toMinutes() <= 10 &&
                        Duration.between(lastSkipDate, currentTime).toMillis() >= 20000

        if (shouldShow) {
            // Save the current time as the skip date
            sharedPrefs.edit().putLong(BINARY_QUESTIONS_SKIP_DATE, currentTime.toEpochSecond(ZoneOffset.UTC)).apply()
        }
        return shouldShow
    }

    /**
     * feeds will change depending on if the user is single or in a team. So we need to set them up
     * during initialisation. Whenever we have the user we perform the checks and set the list of
     * users
     */
    private suspend fun initialiseFeedModes(team: Team?) {
        if (team == null) {
            _feedModes.tryEmit(emptyList())
            return
        }
        val userMode = userRepository.getUserMode()
        val user = userRepository.getUser()
        val feedModes = mutableListOf<FeedMode>().apply {

            // One wingman feed per single friend.
            val wingmenModes = team.mySingleFriends
                    .map { relation ->
                        FeedMode.Wingman(
                                user = user,
                                otherUser = relation.toSingleUser(),
                                isPending = relation is Relation.PendingRelation
                        )
                    }
            addAll(wingmenModes)

            // Single users in single/both mode get their own looking-for-me feed
            if (userMode.isSingleOrBoth && user.states.isSingleOfAnyKind()) {
                val activeWingman = team.activeWingman.map { it.wingman }
                val pendingWingman = team.pendingWingmen.mapNotNull { it.wingman }
                add(FeedMode.LookingForMe(user, activeWingman, pendingWingman))
            } else {
                if (team.mySingleFriends.isEmpty()) {
                    add(FeedMode.WingmanAlone(user))
                }
                add(FeedMode.Dummy(user, R.string.look_for_me, null))
            }

            add(FeedMode.Dummy(user, R.string.add_a_single_friend, R.drawable.ic_add_single))
        }
        _feedModes.tryEmit(feedModes)

        // Restore the cached feed mode if it still exists
        val currentFeedUserId = getCurrentFeedModeUserIdUseCase()
        if (currentFeedUserId != null) {
            val matchingFeedMode =
                    feedModes
                            .filterIsInstance<FeedMode.Wingman>()
                            .find { wingmanFeed ->
                                wingmanFeed.otherUser.id == currentFeedUserId
                            }
            if (matchingFeedMode != null) {
                // Cached feed mode matches, update and wrap up
                updateCurrentFeedMode(matchingFeedMode)
            } else {
                // Otherwise fall back to a non-wingman feed belonging to the cached user
                val ownFeedMode =
                        feedModes
                                .find { feedMode ->
                                    if (feedMode is FeedMode.Wingman || feedMode is FeedMode.Dummy) {
                                        return@find false
                                    }
                                    feedMode.me.id == currentFeedUserId
                                }
                if (ownFeedMode != null) {
                    updateCurrentFeedMode(ownFeedMode)
                }
            }
        }
    }

    fun resetFeedMode() {
        val feedModes = _feedModes.value
        val backupFeedMode = feedModes.findLast { feedMode -> feedMode !is FeedMode.Dummy }
        updateCurrentFeedMode(backupFeedMode)
    }

    fun hasWingmanAloneInfo(): Boolean {
        return feedRepository.hasWingmanAloneInfo()
    }

    suspend fun getCachedTeam(): Team {
        return userRepository.getTeam(cached = true)
    }

    suspend fun getCurrentUser(): User {
        return userRepository.getUser(cached = true)
    }

    fun isSingleUser(): Boolean =
            userRepository
                    .getCurrentUser()
                    ?.let { user ->
                        user.states.isSingle || user.states.isPendingSingle || user.states.isSingleAlone
                    }
                    ?: false

    suspend fun canAddPhotoForUser(user: User): Boolean {
        val team = getCachedTeam()
        // Can add photo if there is a relation between the two users
        return team
                .mySingleFriends
                .filter { it.singleFriend != null }
                .map { relation -> relation.singleFriend!!.id }
                .contains(user.id)
    }

    val currentFeedMode get() =
            _currentFeedMode.asStateFlow()

    val feedModes get() =
            _feedModes.asStateFlow()

    fun updateCurrentFeedMode(feedMode: FeedMode?) {
        val feedModeUserId =
                when (feedMode) {
                    is FeedMode.Wingman -> feedMode.otherUser.id
                    else -> feedMode?.me?.id
                }
        if (feedModeUserId != null) {
            cacheCurrentFeedModeUserIdUseCase(feedModeUserId)
        }
        _currentFeedMode.tryEmit(feedMode)
    }

    companion object {

        private const val BINARY_QUESTIONS = "BinaryQuestions"
        private const val BINARY_QUESTIONS_CHECKED_USERS = "checkedUsers"
        private const val BINARY_QUESTIONS_SKIP_DATE = "skipDate"
    }
}
