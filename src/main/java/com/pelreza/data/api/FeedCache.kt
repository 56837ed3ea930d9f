/*
 * Caches each user's feed as Moshi JSON in a private SharedPreferences file keyed by user id,
 * alongside one-time swipe flags and a stored gender and interest pair. An in-memory dev feed is
 * put in front of the next feed read and then emptied, so getFeedForUser consumes it.
 */
package com.pelreza.data.api

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.pelreza.common.moshiadapters.LocalDateJsonAdapter
import com.pelreza.data.modeladapters.GenderAdapter
import com.pelreza.data.modeladapters.InterestAdapter
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toGender
import com.pelreza.domain.model.toInterest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FeedCache @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * The three adapters let Moshi convert LocalDate, Gender and Interest values when serialising
     * the User list.
     */
    private val moshi = Moshi.Builder()
            .add(LocalDateJsonAdapter())
            .add(GenderAdapter())
            .add(InterestAdapter())
            .build()
    private val usersAdapter = moshi.adapter<List<User>>(
            Types.newParameterizedType(
                    List::class.java,
                    User::class.java
            )
    )
    private val prefs by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }
    /**
     * Held only in memory, so entries are lost with the instance; each feed read drains it.
     */
    private val devFeed: MutableList<User> = mutableListOf()

    fun addToDevFeed(user: User) {
        devFeed.add(user)
    }

    fun getFeedForUser(user: SingleUser): List<User> =
        if (prefs.contains(user.id)) {
            try {
                devFeed.plus(usersAdapter.fromJson(prefs.getString(user.id, "") ?: "") ?: listOf())
                    .also { devFeed.clear() }
            } catch (e: Exception) {
                prefs.edit().remove(user.id).apply()
                devFeed.toList().also { devFeed.clear() }
            }
        }
        else {
            devFeed.toList().also { devFeed.clear() }
        }

    fun saveUserFeed(userId: String, feed: List<User>) {
        prefs.edit().putString(userId, usersAdapter.toJson(feed)).apply()
    }

    fun clear(clearInterest: Boolean = false) {
        if (clearInterest) {
            prefs.edit().clear().apply()
        } else {
            // Keys containing Gender or Interest, such as the wingman-alone pair, survive. Feeds
            // and the firstRight and firstLeft flags are removed, so the next swipes count as
            // first again.
            val keysToKeep = prefs.all.keys.filter { it.contains("Gender") || it.contains("Interest") }
            prefs.all.keys.forEach { key ->
                if (!keysToKeep.contains(key)) {
                    prefs.edit().remove(key).apply()
                }
            }
        }
    }

    fun resetFeedFor(id: String) {
        prefs.edit().remove(id).apply()
    }

    fun isFirstRightSwipe(): Boolean {
        return isFirstSwipe("firstRight")
    }

    fun isFirstLeftSwipe(): Boolean {
        return isFirstSwipe("firstLeft")
    }

    private fun isFirstSwipe(key: String): Boolean {
        // Defaults to true and is written false on the first call, so only the first call per key
        // returns true until the key is cleared.
        val first = prefs.getBoolean(key, true)
        if (first) {
            prefs.edit().putBoolean(key, false).apply()
        }
        return first
    }

    fun saveWingmanAlone(gender: Gender, interest: Interest) {
        prefs.edit().putString("wingmanAloneGender", gender.toKnownString())
                .putString("wingmanAloneInterest", interest.toKnownString()).apply()
    }

    fun getWingmanAloneInfo(): Pair<Gender, Interest> =
            prefs.getString("wingmanAloneGender", "").toGender() to prefs.getString("wingmanAloneInterest", "").toInterest()

    companion object {
        private const val PREFS_NAME = "Feed"
    }
}
