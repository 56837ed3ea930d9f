/*
 * Wraps the Parse matches, user and relations endpoints for fetching feeds and recording swipes,
 * and the local FeedCache for per-user feed lists, wingman-alone info and first-swipe flags.
 * Remote methods are suspend functions that forward their arguments unchanged and return the
 * endpoint's result. Cache methods are plain synchronous calls. Accept and reject each send the
 * decision, then update the last swipe time, then the swipe count, in that order.
 */
package com.pelreza.data.repository

import com.pelreza.data.api.FeedCache
import com.pelreza.data.api.parse.ParseApi
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedRepository @Inject constructor(
    private val parseApi: ParseApi,
    val feedCache: FeedCache,
) {

    /**
     * Puts the profile at the head of feedFor's cached feed and drops any earlier entry with the
     * same id, so the profile appears once. For example, cached [B, A, C] with profile A is saved
     * as [A, B, C].
     */
    fun insertToFeed(profile: User, feedFor: SingleUser) {
        val currentList: List<User> = feedCache.getFeedForUser(feedFor)

        val otherUsers: List<User> = currentList.filter { it.id != profile.id }
        feedCache.saveUserFeed(feedFor.id, listOf(profile) + otherUsers)
    }

    fun addToDevFeed(user: User) {
        feedCache.addToDevFeed(user)
    }

    suspend fun markProfileAccepted(singleFriendId: String, targetId: String) {
        // The two swipe methods differ only in the decision string. The three calls run one after
        // another, so if passFeed throws, the swipe time and swipe count are not updated.
        parseApi.onMatches().passFeed(singleFriendId, targetId, "accept")
        parseApi.onUser().updateLastSwipeTime()
        parseApi.onUser().updateSwipeCount(singleFriendId)
    }

    suspend fun markProfileRejected(singleFriendId: String, targetId: String) {
        parseApi.onMatches().passFeed(singleFriendId, targetId, "reject")
        parseApi.onUser().updateLastSwipeTime()
        parseApi.onUser().updateSwipeCount(singleFriendId)
    }

    suspend fun getCustomFeed(
        skip: List<String>,
        gender: Gender,
        location: LatLng,
        interest: Interest,
        wingmanId: String
    ): List<User> {
        return parseApi.onMatches().getCustomFeed(skip, gender, location, interest, wingmanId)
    }

    suspend fun getWingmanFeed(
        skip: List<String>,
        singleUser: SingleUser
    ): List<User> {
        return parseApi.onMatches().getWingmanFeed(skip, singleUser)
    }

    suspend fun getSingleFeed(skip: List<String>): List<User> {
        return parseApi.onMatches().getSingleFeed(skip)
    }

    suspend fun getLast30(singleId: String): List<User> {
        return parseApi.onMatches().getLast30(singleId)
    }

    suspend fun introduceSingle(targetId: String) {
        parseApi.onMatches().introduceSingle(targetId)
    }

    suspend fun createNudge(wingmanId: String, targetId: String) {
        parseApi.onMatches().createNudge(wingmanId, targetId)
    }

    suspend fun createPendingMatch(
        singleId: String,
        targetId: String,
        wingmanIds: List<String>? = null,
        chatId: String? = null,
    ) {
        // wingmanIds and chatId default to null and are passed through as null when omitted.
        parseApi.onMatches().createPendingMatch(
            singleFriendId = singleId,
            targetId = targetId,
            wingmanIds = wingmanIds,
            chatId = chatId
        )
    }

    suspend fun getWingmanAloneFeed(
        skip: List<String>,
        gender: Gender,
        interest: Interest,
        wingmanId: String
    ): List<User> {
        return parseApi.onMatches().getWingmanAloneFeed(skip, gender, interest, wingmanId)
    }

    /**
     * Unlike the feed queries, this goes through the relations endpoint.
     */
    suspend fun resetRemoteFeed(id: String) {
        parseApi.onRelations().resetFeed(id)
    }

    fun hasWingmanAloneInfo(): Boolean {
        // Returns true only when both gender and interest are known. If either is UNKNOWN, it
        // returns false.
        val (gender, interest) = feedCache.getWingmanAloneInfo()
        return gender != Gender.UNKNOWN && interest != Interest.UNKNOWN
    }

    fun isFirstRightSwipe(): Boolean {
        return feedCache.isFirstRightSwipe()
    }

    fun isFirstLeftSwipe(): Boolean {
        return feedCache.isFirstLeftSwipe()
    }

    suspend fun clearSwipesData() {
        parseApi.onUser().clearSwipesData()
    }
}
