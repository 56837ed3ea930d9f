/*
 * Runs a profile swipe feed in three modes and turns a stream of feed intents into one merged
 * stream of results. register resets all state, picks the SingleUser the feed belongs to, and
 * sends each intent to a handler. Handlers load profiles from the feed cache or the repository,
 * append them to the in-memory feed list under synchronized(feed), write the list back to the
 * cache, and move currentProfile and nextProfile forward. Photo preload requests go out through a
 * subject merged into that stream. A per-single daily swipe counter, seeded from the logged-in
 * user, drives a countdown flag exposed as a StateFlow.
 */
package com.pelreza.ui.home.feed

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.SchedulerProvider
import com.pelreza.common.extensions.orZero
import com.pelreza.common.manager.AppConfigManager
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserMode
import com.pelreza.domain.model.UserPhoto
import com.pelreza.domain.model.toSingleUser
import com.pelreza.ui.generic.top_tip.TopTipListener
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.home.TopTipFragmentManager
import com.pelreza.ui.utils.HomeGeneralLocationHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

class FeedViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val feedRepository: FeedRepository,
    private val analytics: FirebaseAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val appConfigManager: AppConfigManager
) : ViewModel() {

    /**
     * Assigned only in register; every handler reads it, so calling any of them before register
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var feedMode: FeedMode

    /**
     * This class only clears lastRejection; readdProfile does nothing unless it and currentProfile
     * are both non-null.
     */
    var lastRejection: User? = null
    /**
     * currentProfile is the card just taken from the head of feed, and nextProfile is the new
     * head, read but not removed.
     */
    var currentProfile: User? = null
    var nextProfile: User? = null

    /**
     * A PublishSubject does not replay, so preload batches emitted while no one subscribes to
     * register's result are lost.
     */
    private val preloadPhotos = PublishSubject.create<FeedResult.PreloadPhotos>()

    /**
     * A queue of pending profiles whose head is removed by getNextUsers; loads finish on other
     * schedulers, so every access goes through synchronized(feed).
     */
    private val feed = mutableListOf<User>()
    /**
     * True while a background load from scheduleLoadAndGetNextUsers runs, which stops a second
     * load from starting.
     */
    private var isLoading = false

    private val _shouldDisplayCountDownState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val shouldDisplayCountDownState: StateFlow<Boolean>
        get() = _shouldDisplayCountDownState.asStateFlow()
    /**
     * Keyed by feedSingle.id. Entries from the logged-in user are merged in with putAll, and the
     * map is cleared when the day changes.
     */
    private val swipesToday: MutableMap<String, Int> = mutableMapOf()

    /**
     * Handling feed in different modes.
     * One is whether we are looking for a matched so WE are the feed for,
     * or we are trying to get a match for the OTHER user.
     * In case me is looking for mach we need converting to single user and handle the case like we are looking ofr other user
     * In case me is wingman for another user we directly store him as feed for user to get feed for
     *
     */
    private lateinit var feedSingle: SingleUser
    lateinit var locationHelper: HomeGeneralLocationHelper

    /**
     * Handle of the latest background load, so register and onCleared can dispose it.
     */
    private var loadMoreUsers: Disposable? = null

    /**
     * Filled asynchronously by updateLoggedInUserInfo, so it stays null until that coroutine
     * finishes.
     */
    var loggedInUser: User? = null
        private set

    init {
        updateLoggedInUserInfo()
    }

    /**
     * Every intent is flatMapped, so handlers can run at the same time and their results
     * interleave with the preload batches.
     */
    fun register(feedMode: FeedMode, intents: Observable<FeedIntent>): Observable<FeedResult> {
        lastRejection = null
        currentProfile = null
        nextProfile = null

        isLoading = false
        loadMoreUsers?.dispose()
        synchronized(feed) { feed.clear() }
        this.feedMode = feedMode
        // LookingForMe and WingmanAlone both build the feed for me.toSingleUser(), while Wingman
        // uses the other user directly. Any other mode throws.
        feedSingle = when (feedMode) {
            is FeedMode.LookingForMe -> feedMode.me.toSingleUser()
            is FeedMode.Wingman -> feedMode.otherUser
            is FeedMode.WingmanAlone -> feedMode.me.toSingleUser()
            else -> throw IllegalStateException("Only accepts looking for me, wingman and wingman alone")
        }
        // Must run after feedSingle is assigned, since checkSwipesLimit returns early while
        // feedSingle is uninitialized.
        checkSwipesLimit()
        return Observable.merge(
            preloadPhotos.hide()
                .subscribeOn(schedulerProvider.uiScheduler()),
            intents.flatMap {
                when (it) {
                    is FeedIntent.LoadInitialData -> handleLoadInitialData()
                    is FeedIntent.MarkProfileAccepted -> handleMarkProfileAccepted(it)
                    is FeedIntent.MarkProfileRejected -> handleMarkProfileRejected(it)
                    is FeedIntent.TakeAnotherLook -> handleTakeAnotherLook()
                    is FeedIntent.SkipCurrentProfile -> handleSkipProfile()
                }
            }
        )
    }

    /**
     * Skipping advances the card and may start a load, but, unlike accept and reject, it does not
     * count as a swipe.
     */
    private fun handleSkipProfile(): Observable<FeedResult.NextUser> =
        getNextUsers(true).toObservable()
            .compose(schedulerProvider.observableTransformer())

    fun getUserMode(): UserMode = userRepository.getUserMode()

    private fun handleMarkProfileAccepted(intent: FeedIntent.MarkProfileAccepted): Observable<FeedResult> =
        when (feedMode) {
            is FeedMode.LookingForMe -> {
                // A like that does not come from the activity only logs analytics and reports
                // SingleLiked: the card stays and no swipe is counted.
                if (!intent.acceptedFromActivity) {
                    analyticsNudge("like")
                        .andThen(Observable.just(FeedResult.SingleLiked))
                } else {
                    processSwipesLimit()
                    getNextUsers(true)
                        .toObservable()
                }
            }
            else -> {
                // The safe cast gives null for WingmanAlone, so that mode takes the analytics-only
                // branch below.
                val wingmanMode = feedMode as? FeedMode.Wingman
                when {
                    // The branches are checked in order: notYetApproved wins over the pending
                    // check and over acceptedFromActivity.
                    intent.notYetApproved -> handleSilentAcceptProfile(
                        feedSingle,
                        intent.profile
                    )
                    wingmanMode == null || wingmanMode.isPending -> {
                        analyticsNudge("like")
                            .andThen(Observable.just(FeedResult.WingmanSwipesRight))
                    }
                    intent.acceptedFromActivity -> handleAcceptProfile(
                        feedSingle,
                        intent.profile,
                        intent.removeCard
                    )
                    else -> analyticsNudge("like")
                        .andThen(Observable.just(FeedResult.WingmanSwipesRight))
                }
            }
        }
            .cast(FeedResult::class.java)
            .compose(schedulerProvider.observableTransformer())

    /**
     * Merging lets the card advance right away while the repository calls run. createPendingMatch
     * must finish before markProfileAccepted starts, because andThen chains them. When removeCard
     * is false, currentProfile stays where it is.
     */
    private fun handleAcceptProfile(
        single: SingleUser,
        target: User,
        removeCard: Boolean
    ): Observable<FeedResult> {
        processSwipesLimit()
        return Observable.merge(
            if (removeCard) getNextUsers(true).toObservable() else Observable.empty(),
            rxCompletable {
                feedRepository.createPendingMatch(
                    single.id,
                    target.id
                )
            }.andThen(rxCompletable {
                feedRepository.markProfileAccepted(
                    single.id,
                    target.id
                )
            }).toObservable(),
            analyticsNudge("nudge")
                .andThen(Observable.empty())
        )
            .cast(FeedResult::class.java)
            .compose(schedulerProvider.observableTransformer())
    }

    /**
     * No pending match is created here. The next card is produced only after markProfileAccepted
     * completes, so if that call fails the merged stream errors and no NextUser arrives.
     */
    private fun handleSilentAcceptProfile(
        single: SingleUser,
        target: User
    ): Observable<FeedResult> {
        processSwipesLimit()
        return Observable.merge(
            rxCompletable {
                feedRepository.markProfileAccepted(
                    single.id,
                    target.id
                )
            }.andThen(getNextUsers(true)).toObservable(),
            analyticsNudge("nudge")
                .andThen(Observable.empty())
        )
            .compose(schedulerProvider.observableTransformer())
    }

    /**
     * Reads the user type in a coroutine, then logs the newNudge event with the id from the
     * current feedMode and the given action.
     */
    fun analyticsNudge(action: String): Completable = rxSingle {
        userRepository.getUserTypeString()
    }
        .flatMapCompletable { userType ->
            analytics.logEvent("newNudge", bundleOf(
                "user" to feedMode.me.id,
                "userType" to userType,
                "action" to action
            ))
            Completable.complete()
        }

    /**
     * Advances the card and records the rejection in parallel. The id comes from the intent, not
     * from currentProfile.
     */
    private fun handleMarkProfileRejected(intent: FeedIntent.MarkProfileRejected): Observable<FeedResult> {
        processSwipesLimit()
        return Observable.merge(
            getNextUsers(true).toObservable(),
            rxCompletable {
                feedRepository.markProfileRejected(
                    feedSingle.id,
                    intent.profile.id
                )
            }.toObservable()
        )
            .compose(schedulerProvider.observableTransformer())
    }

    private fun handleTakeAnotherLook(): Observable<FeedResult> {
        // The explicit casts are needed because feedMode is a mutable property, so Kotlin cannot
        // smart-cast it. WingmanAlone reloads its own feed with an empty list in place of the
        // cache.
        return when (feedMode) {
            is FeedMode.Wingman -> getLast30((feedMode as FeedMode.Wingman).otherUser)
            is FeedMode.LookingForMe -> getLast30((feedMode as FeedMode.LookingForMe).me.toSingleUser())
            is FeedMode.WingmanAlone -> handleLoadWingmanAloneData(emptyList(), feedMode as FeedMode.WingmanAlone)
            else -> throw IllegalStateException("Only accepts looking for me and wingman")
        }
            .flatMap {
                // Appends the reloaded users and advances without checkFeed, so this path never
                // schedules a further load.
                updateFeed(it).flatMap { getNextUsers(false) }
            }
            .compose(schedulerProvider.singleTransformer())
            .toObservable()
            .cast(FeedResult::class.java)
    }

    /**
     * There are three cases. With an empty cache it loads fresh data and falls back to
     * handleTakeAnotherLook if nothing comes back. With a cache of FEED_SIZE_BEFORE_LOADING_MORE
     * or fewer users it shows the first card and loads more in the background. With a larger cache
     * it simply shows the first card.
     */
    private fun handleLoadInitialData(): Observable<FeedResult> {
        val cache = feedRepository.feedCache
            .getFeedForUser(feedSingle)
        return (if (cache.isEmpty()) {
            handleLoadMoreData(cache)
                .flatMap { newFeed ->
                    if (newFeed.isEmpty()) {
                        // handleLoadMoreData has already appended newFeed, but an empty result
                        // means the feed is empty. firstOrError turns the single-item Observable
                        // back into a Single.
                        handleTakeAnotherLook().firstOrError()
                    } else if (newFeed.size <= FEED_SIZE_BEFORE_LOADING_MORE && !isLoading) {
                        scheduleLoadAndGetNextUsers(newFeed)
                    } else {
                        getNextUsers(false)
                    }
                }
        } else if (cache.size <= FEED_SIZE_BEFORE_LOADING_MORE && !isLoading) {
            updateFeed(cache).flatMap {
                scheduleLoadAndGetNextUsers(cache)
            }
        } else {
            updateFeed(cache).flatMap {
                getNextUsers(false)
            }
        })
            .compose(schedulerProvider.singleTransformer())
            .toObservable()
            .cast(FeedResult::class.java)
    }

    /**
     * The ids of the users already held are passed to the loader. updateFeed then appends the
     * result and returns only the newly loaded users.
     */
    private fun handleLoadMoreData(cache: List<User>): Single<List<User>> = when (feedMode) {
        is FeedMode.LookingForMe -> handleLoadMyData(cache)
        is FeedMode.Wingman -> handleLoadWingmanData(cache, feedMode as FeedMode.Wingman)
        is FeedMode.WingmanAlone -> handleLoadWingmanAloneData(
            cache,
            feedMode as FeedMode.WingmanAlone
        )
        else -> throw IllegalStateException("Only accepts looking for me and wingman")
    }
        .flatMap {
            updateFeed(it)
        }

    /**
     * Fire-and-forget: the load runs in its own subscription, and the function returns
     * getNextUsers(false) right away, so the next card comes from what is already in feed.
     */
    private fun scheduleLoadAndGetNextUsers(newFeed: List<User>) =
        handleLoadMoreData(newFeed)
            .observeOn(schedulerProvider.ioScheduler())
            .subscribeOn(schedulerProvider.singleScheduler())
            .doOnSubscribe {
                // isLoading stays true from subscription until success, which keeps getNextUsers
                // and handleLoadInitialData from starting a second load. If the load fails, the
                // error is logged and isLoading is reset.
                isLoading = true
            }
            .subscribe({
                isLoading = false
            }, {
                isLoading = false
                Timber.e(it)
            })
            .also {
                loadMoreUsers = it
            }
            .let {
                getNextUsers(false)
            }

    /**
     * With checkFeed set, a feed of FEED_SIZE_BEFORE_LOADING_MORE or fewer users and no load
     * running, this defers to scheduleLoadAndGetNextUsers, which calls back here with checkFeed
     * false. Otherwise it saves a snapshot taken before the head is removed, so the saved list
     * still holds the profile about to become currentProfile.
     */
    private fun getNextUsers(checkFeed: Boolean = false): Single<FeedResult.NextUser> {
        return if (checkFeed && synchronized(feed) { feed.size } <= FEED_SIZE_BEFORE_LOADING_MORE && !isLoading) {
            scheduleLoadAndGetNextUsers(synchronized(feed) { feed.toList() })
        } else {
            saveFeed(synchronized(feed) { feed.toList() })
                .andThen(Single.just(FeedResult.NextUser)
                    .map {
                        synchronized(feed) {
                            // For a feed [A, B, C], this sets current to A and next to B and
                            // leaves [B, C]. An empty feed sets both to null.
                            currentProfile = feed.removeFirstOrNull()
                            nextProfile = feed.firstOrNull()
                        }
                        it
                    })
        }
    }

    /**
     * Uses the gender and interest held in the feed cache. If either is UNKNOWN it returns an
     * empty list without calling the repository.
     */
    private fun handleLoadWingmanAloneData(
        cache: List<User>,
        wingmanFeed: FeedMode.WingmanAlone
    ): Single<List<User>> {
        val wingmanAloneInfo = feedRepository
            .feedCache
            .getWingmanAloneInfo()
        val (gender, interest) = wingmanAloneInfo
        return if (gender != Gender.UNKNOWN && interest != Interest.UNKNOWN)
            rxSingle {
                feedRepository
                    .getWingmanAloneFeed(
                        cache.map { user -> user.id },
                        gender,
                        interest,
                        wingmanFeed.me.id
                    )
            }
        else
            Single.just(emptyList())
    }

    /**
     * Passes the held user ids together with the other user the wingman feed is built for.
     */
    private fun handleLoadWingmanData(cache: List<User>, wingmanFeed: FeedMode.Wingman) =
        rxSingle {
            feedRepository
                .getWingmanFeed(
                    cache.map { it.id },
                    wingmanFeed.otherUser
                )
        }

    private fun handleLoadMyData(cache: List<User>) =
        rxSingle {
            feedRepository.getSingleFeed(cache.map { it.id })
        }

    /**
     * Appends under the lock and keeps a snapshot for the cache write. It returns the input users,
     * not the whole feed. An empty input skips both the preload and the save.
     */
    private fun updateFeed(users: List<User>) =
        if (users.isNotEmpty()) {
            val snapshot = synchronized(feed) {
                feed.addAll(users)
                feed.toList()
            }
            preloadPhotos.onNext(FeedResult.PreloadPhotos(users.map {
                // A user without photos gets a UserPhoto built from profilePhotoUrl, so every user
                // yields exactly one preload entry.
                it.photos.firstOrNull() ?: UserPhoto("", it.profilePhotoUrl, null, "", 0, "")
            }))
            saveFeed(snapshot).andThen(Single.just(users))
        } else {
            Single.just(users)
        }

    /**
     * Applies singleTransformer here, and handleTakeAnotherLook applies it a second time.
     */
    private fun getLast30(single: SingleUser): Single<List<User>> =
        rxSingle {
            feedRepository.getLast30(single.id)
        }
            .compose(schedulerProvider.singleTransformer())

    /**
     * The write is deferred until subscription and replaces the cached list stored under
     * feedSingle.id.
     */
    private fun saveFeed(feed: List<User>) =
        Completable.fromAction {
            feedRepository
                .feedCache
                .saveUserFeed(feedSingle.id, feed)
        }
            .subscribeOn(schedulerProvider.singleScheduler())
            .observeOn(schedulerProvider.ioScheduler())

    /**
     * Builds a new TopTipFragmentManager for the given activity on each call.
     */
    fun openAddPhotoTopTipFragment(photoTopTipListener: TopTipListener, activity: HomeActivity) {
        TopTipFragmentManager(activity).openAddPhotoTopTipFragment(photoTopTipListener)
    }

    fun openLocationTopTipFragment(locationTopTipListener: TopTipListener, activity: HomeActivity) {
        TopTipFragmentManager(activity).openLocationTopTipFragment(locationTopTipListener)
    }

    /**
     * Disposes only the background load; the subscription to register's result belongs to its
     * caller.
     */
    override fun onCleared() {
        loadMoreUsers?.dispose()
    }

    fun clearFeedCache() {
        feedRepository.feedCache.clear()
    }

    /**
     * The analytics event and the in-memory insert of currentProfile happen as soon as this is
     * called; only the cache write waits for subscription. The cache gets lastRejection at its
     * head, not currentProfile, and neither field is changed here.
     */
    fun readdProfile(): Completable {
        return if (currentProfile != null && lastRejection != null) {
            analytics.logEvent("shakeToUndo", null)
            val feedCache = feedRepository.feedCache
            val existing = feedCache.getFeedForUser(feedSingle).toMutableList()
            synchronized(feed) { feed.add(0, currentProfile!!) }
            existing.add(0, lastRejection!!)
            saveFeed(existing.toList())
        } else {
            Completable.complete()
        }
    }

    /**
     * Goes straight to the repository and leaves the in-memory feed untouched.
     */
    fun insertToFeed(profile: User, feedFor: SingleUser) {
        feedRepository.insertToFeed(profile, feedFor)
    }

    fun isFirstRightSwipe(): Boolean = feedRepository.isFirstRightSwipe()

    fun isFirstLeftSwipe(): Boolean = feedRepository.isFirstLeftSwipe()

    /**
     * Counts one swipe for the current single and then re-evaluates the countdown: going from 9 to
     * 10 swipes turns the flag on in the Africa app.
     */
    private fun processSwipesLimit() {
        val todaySwipes = (swipesToday[feedSingle.id] ?: 0) + 1
        swipesToday[feedSingle.id] = todaySwipes
        checkSwipesLimit()
        Timber.d("Processing swipes limit: $todaySwipes")
    }

    /**
     * Only dayOfYear is compared, so a last swipe on day 45 with today being day 46 clears the
     * counters. A reset returns without emitting, so the flag keeps its value until the next
     * check.
     */
    private fun checkSwipesLimit() {
        if (!::feedSingle.isInitialized) return
        if (!appConfigManager.isAfricaApp) return
        // The last swipe happened on another day: reset the daily swipe counters
        if (loggedInUser?.lastSwipe != null &&
            loggedInUser?.lastSwipe?.dayOfYear != LocalDateTime.now().dayOfYear
        ) {
            swipesToday.clear()
            viewModelScope.launch {
                feedRepository.clearSwipesData()
                updateLoggedInUserInfo()
            }
            return
        }
        // A single with no entry counts as 0 swipes. With the limit of 10, 9 swipes emit false and
        // 10 emit true; tryEmit on a MutableStateFlow never fails.
        val todaySwipes = swipesToday[feedSingle.id].orZero()
        val shouldDisplayCountDown = todaySwipes >= AFRICA_SWIPES_LIMIT
        _shouldDisplayCountDownState.tryEmit(shouldDisplayCountDown)
    }

    /**
     * Runs from init and after a day reset. putAll merges the stored counts over the current map
     * instead of replacing it, and the !! throws if getUser returns null.
     */
    private fun updateLoggedInUserInfo() {
        viewModelScope.launch {
            loggedInUser = userRepository.getUser(false)
            swipesToday.putAll(loggedInUser!!.swipesToday)
        }
    }

    private companion object {
        /**
         * The daily swipe count at which checkSwipesLimit turns the countdown flag on.
         */
        @Deprecated("Not used anymore", ReplaceWith("swipes all time"))
        const val AFRICA_SWIPES_LIMIT = 10
    }

}
