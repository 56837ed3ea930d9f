/*
 * Wraps the Parse cloud functions and queries behind matching and feeds, turning app arguments
 * into parameter maps and Parse results into domain users and matches. Match actions send string
 * ids to named cloud functions and return nothing. getMatchesByChats runs one OR query, then loads
 * every referenced user in a single getUsers call before building matches. The single and wingman
 * feeds read a skip-featured flag from the "User" preferences and set a marker flag in a
 * preferences file named after the feed constant. They then pass the returned singles to
 * retrieveCustomizedFeed, which may append already-seen users from FeedRepository once the server
 * reports no remaining singles.
 */
package com.pelreza.data.api.parse

import android.content.Context
import android.content.SharedPreferences
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.ParseUser.getCurrentUser
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.api.parse.ParseCoroutines.callCloudFunction
import com.pelreza.data.api.parse.ParseCoroutines.callCloudFunctionNoError
import com.pelreza.data.api.parse.ParseCoroutines.suspendFind
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.watchers.TeamWatcher
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.NewFeedParametersBuilder
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.matches.Match
import com.pelreza.domain.model.toSingleUser
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider

/**
 * These aliases only rename String, so the compiler still accepts a ChatId where a MatchId is
 * expected.
 */
typealias SingleFriendId = String
typealias SingleId = String
typealias WingmanId = String
typealias ChatId = String
typealias MatchId = String
typealias FeedId = String

class ParseApiMatches @Inject constructor(
    private val parseApiUser: ParseApiUser,
    private val feedRepositoryProvider: Provider<FeedRepository>,
    private val teamWatcher: dagger.Lazy<TeamWatcher>,
    @ApplicationContext private val context: Context,
) {

    /**
     * FeedRepository is resolved through the Provider on each access rather than at construction.
     */
    private val feedRepository get() = feedRepositoryProvider.get()

    suspend fun createPendingMatch(
        singleFriendId: SingleFriendId?,
        targetId: SingleId?,
        wingmanIds: List<WingmanId>?,
        chatId: ChatId?,
    ) {
        // Both entries are always sent, even when the id is null; the optional keys below are
        // added only when present.
        val params = mutableMapOf(
            "single" to singleFriendId,
            "target" to targetId,
        )

        chatId?.let {
            params["chatId"] = it
        }

        // Only the first two ids are used: ["a","b","c"] sends wingmanId=a and wingman2Id=b, and
        // an empty list adds neither key.
        wingmanIds?.let { wingIds ->
            val wingmanId = wingIds.getOrNull(0)
            val wingman2Id = wingIds.getOrNull(1)

            wingmanId?.let {
                params["wingmanId"] = it
            }
            wingman2Id?.let {
                params["wingman2Id"] = it
            }
        }

        callCloudFunction<Unit>(
            functionName = "createPendingMatch",
            params = params
        )
    }

    suspend fun passFeed(singleFriendId: String, targetId: String, action: String) {
        // The team watcher must hold a Success value; a null value throws NullPointerException and
        // any other result throws ClassCastException.
        val team = (teamWatcher.get().team.value!! as WatcherResult.Success<*>).value as Team
        val pendingSingleFriendInvites = team.pendingSingleFriends.map { it.id }
        // pending is true when the single friend's id is among the team's pending single friends;
        // a missing gender is sent as "unknown" and a missing country code as 0.
        callCloudFunctionNoError<Unit>(
            "passFeed", mapOf(
                "single" to targetId,
                "singleFriend" to singleFriendId,
                "action" to action,
                "os" to "android",
                "gender" to (getCurrentUser().getString("gender") ?: "unknown"),
                "countryCode" to (getCurrentUser().getNumber("countryCode")?.toInt() ?: 0),
                "pending" to (singleFriendId in pendingSingleFriendInvites)
            )
        )
    }

    /**
     * rejectMatch and createMatch both send the target as user1 and the current user as user2.
     */
    suspend fun rejectMatch(targetId: SingleId): Unit = callCloudFunction(
        "rejectMatch",
        mapOf("user1" to targetId, "user2" to getCurrentUser().objectId)
    )

    suspend fun createMatch(targetId: SingleId): Unit = callCloudFunction(
        "createMatch",
        mapOf("user1" to targetId, "user2" to getCurrentUser().objectId)
    )

    suspend fun introduceSingle(
        targetId: SingleId
    ): Unit = callCloudFunction("introduceSingle", mapOf("single" to targetId))

    /**
     * This matches rows where the current user is user1 or wingman; rows where they are only user2
     * are found only through chatIds.
     */
    suspend fun getMatchesByChats(chatIds: List<String>): List<Match> {
        val queries = listOf(
            ParseQuery.getQuery<ParseObject>("Matches").whereEqualTo("user1", getCurrentUser()),
            ParseQuery.getQuery<ParseObject>("Matches").whereEqualTo("wingman", getCurrentUser()),
            ParseQuery.getQuery<ParseObject>("Matches").whereContainedIn("chatId", chatIds)
        )
        val matches = ParseQuery.or(queries).suspendFind()

        // Ids of all three roles are gathered, repeats included, so that users load in one request
        // instead of one per match.
        val userIds = matches.flatMap {
            listOfNotNull(
                it.getParseObject("user1")?.objectId,
                it.getParseObject("user2")?.objectId,
                it.getParseObject("wingman")?.objectId,
            )
        }

        val users = parseApiUser.getUsers(userIds)

        // A match for which toMatch returns null is dropped from the result.
        return matches.mapNotNull { it.toMatch(users) }
    }

    suspend fun removeMatch(matchId: MatchId): Unit =
        callCloudFunction("removeMatch", mapOf("matchId" to matchId))

    suspend fun getCustomFeed(
        skip: List<String>,
        gender: Gender,
        location: LatLng?,
        interest: Interest,
        wingmanId: WingmanId?
    ): List<User> {

        // skipIds and interestedIn are always sent, while gender is left out when it is UNKNOWN,
        // and location and wingmanId are left out when null.
        val params = mutableMapOf<String, Any?>(
            "skipIds" to skip,
        )
        if (gender != Gender.UNKNOWN) {
            params["gender"] = gender.toKnownString()
        }
        location?.let {
            params["location"] = ParseGeoPoint(it.lat, it.lng)
        }
        params["interestedIn"] = interest.toKnownString()
        wingmanId?.let {
            params["wingmanId"] = it
        }

        val result = callCloudFunction<Iterable<ParseUser>>(
            functionName = "getCustomFeed",
            params = params
        )
        return result.map { it.toUser() }
    }

    suspend fun getWingmanFeed(
        skip: List<FeedId>,
        singleUser: SingleUser
    ): List<User> {
        val feedParameters = NewFeedParametersBuilder.newFeedParameters
        // The key includes the single's id, for example "feed_skip_feature_wingman abc", so each
        // single has its own flag, which defaults to false.
        val shouldSkipFeatured =
            context.getSharedPreferences("User", Context.MODE_PRIVATE)
                .getBoolean("$FEED_SKIP_FEATURE_WINGMAN ${singleUser.id}", false)
        val result = callCloudFunction<HashMap<String, Any>>(
            functionName = "getWingmanFeedV3",
            params = mapOf(
                "skipIds" to skip,
                "single" to mapOf("id" to singleUser.id),
                "weights" to feedParameters,
                "skipFeatured" to shouldSkipFeatured
            )
        )
        // On the first call this sets the flag in a file named after the constant; after that, the
        // stored value is already true and nothing is written.
        val feedPrefs = context.getSharedPreferences(FEED_SKIP_FEATURE_WINGMAN, Context.MODE_PRIVATE)
        updatePrefsIfNecessary(FEED_SKIP_FEATURE_WINGMAN, feedPrefs)
        // The as? casts give null when a key is missing or has another type: null singles give an
        // empty list, and a null count means the second-photo append is skipped.
        return retrieveCustomizedFeed(
            singles = result["singles"] as? List<ParseUser>,
            remainingSingles = result["remainingSingles"] as? Int,
            user = singleUser
        )
    }

    suspend fun getSingleFeed(skip: List<FeedId>): List<User> {
        val feedParameters = NewFeedParametersBuilder.newFeedParameters
        val shouldSkipFeatured =
            context.getSharedPreferences("User", Context.MODE_PRIVATE)
                .getBoolean(FEED_SKIP_FEATURE_SINGLE, false)
        val result = callCloudFunction<HashMap<String, Any>>(
            functionName = "getSingleFeedV3",
            params = mapOf(
                "skipIds" to skip,
                "weights" to feedParameters,
                "skipFeatured" to shouldSkipFeatured
            )
        )

        val feedPrefs = context.getSharedPreferences(FEED_SKIP_FEATURE_SINGLE, Context.MODE_PRIVATE)
        updatePrefsIfNecessary(FEED_SKIP_FEATURE_SINGLE, feedPrefs)

        // A logged-in user is required here; without one, !! throws before retrieveCustomizedFeed
        // can run its own null check.
        val currentUser = ParseUser.getCurrentUser()!!.toUser().toSingleUser()
        return retrieveCustomizedFeed(
            singles = result["singles"] as? List<ParseUser>,
            remainingSingles = result["remainingSingles"] as? Int,
            user = currentUser
        )
    }

    /**
     * Writes only when the value is false or missing; apply stores it asynchronously.
     */
    private fun updatePrefsIfNecessary(
        key: String,
        sp: SharedPreferences
    ) {
        if (sp.getBoolean(key, false).not()) {
            sp.edit().putBoolean(key, true).apply()
        }
    }

    private suspend fun retrieveCustomizedFeed(
        singles: List<ParseUser>?,
        remainingSingles: Int? = null,
        user: SingleUser? = null
    ): List<User> {
        // Since ParseUser.getCurrentUser() could return null, send empty list of User to avoid NPE.
        if (ParseUser.getCurrentUser() == null) {
            return listOf<User>()
        }
        // Each user's data is fetched if it is not loaded yet, before conversion.
        val users = singles?.map { it.fetchIfNeeded().toUser() } ?: listOf()
        val editor = SharedPreferencesEditor(
            context,
            FEED_SHOW_2ND_PHOTO
        )
        val shouldShow2ndPhoto = editor.getPreferences.getBoolean(FEED_SHOW_2ND_PHOTO, false)
        // With remainingSingles = 0, a user and the flag set, the repository's last 30 users with
        // at least two photos are appended and marked isSecondTimeShown, then the flag is cleared
        // so this happens once; with remainingSingles = 3 only the fresh users return.
        if (remainingSingles != null && remainingSingles <= 0 && user != null && shouldShow2ndPhoto) {
            val feed = feedRepository.getLast30(user.id)
                .filter { it.photos.size > 1 }
                .map { it.copy(isSecondTimeShown = true) }
            editor.setBoolean(
                FEED_SHOW_2ND_PHOTO,
                false
            )
            return users + feed
        } else {
            return users
        }
    }

    suspend fun getLast30(singleId: String): List<User> {
        return callCloudFunction<Iterable<ParseUser>>(
            "showLast30V2",
            mapOf("single" to singleId)
        ).map { it.toUser() }
    }

    suspend fun createNudge(wingmanId: WingmanId, targetId: SingleId): Unit =
        callCloudFunction(
            "createNudgeNotification",
            mapOf(
                "wingman" to wingmanId,
                "single" to targetId
            )
        )

    suspend fun getWingmanAloneFeed(
        skip: List<SingleId>,
        gender: Gender,
        interest: Interest,
        wingmanId: WingmanId?
    ): List<User> {
        // Unlike getCustomFeed, gender is sent even when it is UNKNOWN, and wingmanId is sent as a
        // null value when absent.
        val singles = callCloudFunction<List<ParseUser>>(
            functionName = "getWingmanAloneFeed",
            params = mapOf(
                "skipIds" to skip,
                "gender" to gender.toKnownString(),
                "interestedIn" to interest.toKnownString(),
                "wingmanId" to wingmanId
            )
        )
        // Only singles is passed, so remainingSingles and user stay null and the second-photo
        // append never happens for this feed.
        return retrieveCustomizedFeed(singles)
    }

    companion object {
        const val FEED_SKIP_FEATURE_SINGLE = "feed_skip_feature_single"
        const val FEED_SKIP_FEATURE_WINGMAN = "feed_skip_feature_wingman"
        val FEED_SHOW_2ND_PHOTO = "show_2nd_photo"
    }
}
