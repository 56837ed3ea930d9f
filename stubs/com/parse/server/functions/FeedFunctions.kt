/*
 * Part of the Parse server stand-in (com.parse.server): the app's cloud functions of the feeds.
 * A feed holds the singles who show in feeds and fit its seeker both ways (gender and interest),
 * leaving out the ids the app skips and the profiles passed before for the single it is for; the
 * passes (FeedPasses rows, kept by passFeed, cleared by resetFeed) also give the last ones seen.
 */
package com.parse.server.functions

import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlin.math.hypot

internal const val PASSES = "FeedPasses"
private const val PAGE = 20

internal val feedFunctions = mapOf<String, CloudFunction>(
    "getSingleFeedV3" to { p, u -> u.orFail().let { me -> page(feed(p, me, me.getString("gender"), me.getString("interestedIn"), me)) } },
    "getWingmanFeedV3" to { p, u ->
        val me = u.orFail()
        val single = user((p["single"] as? Map<*, *>)?.get("id") as? String)
        page(feed(p, single, single.getString("gender"), single.getString("interestedIn"), single, me))
    },
    "getWingmanAloneFeed" to { p, u -> u.orFail().let { me -> feed(p, me, p["gender"], p["interestedIn"], me).take(PAGE) } },
    "getCustomFeed" to { p, u ->
        val me = u.orFail()
        val at = p["location"] as? ParseGeoPoint
        feed(p, (p["wingmanId"] as? String)?.let(::user) ?: me, p["gender"], p["interestedIn"], me).sortedBy { single ->
            single.getParseGeoPoint("geoLocation")?.takeIf { at != null }?.let { hypot(it.latitude - at!!.latitude, it.longitude - at.longitude) } ?: Double.MAX_VALUE
        }.take(PAGE)
    },
    "showLast30V2" to { p, u ->
        u.orFail()
        passes(user(p.string("single"))).filter { it.getString("action") == "reject" }.sortedByDescending { it.updatedAt }
            .map { it.getParseUser("single")!!.fetch<ParseUser>() }.filter { it.showsInFeed() }.take(30)
    },
    "passFeed" to { p, u ->
        val me = u.orFail()
        val single = user(p.string("single"))
        val friend = user(p.string("singleFriend"))
        (passes(friend).firstOrNull { it.isUser("single", single) } ?: ParseObject(PASSES)).apply {
            put("single", single)
            put("singleFriend", friend)
            put("by", me)
            put("action", p["action"])
            put("pending", p["pending"])
            save()
        }
        Unit
    },
    "resetFeed" to { p, u ->
        u.orFail()
        passes(user(p.string("singleId"))).forEach { it.delete() }
    },
)

private fun passes(single: ParseObject) = query(PASSES).whereEqualTo("singleFriend", single).find()

private fun ParseUser.showsInFeed() =
    (getBoolean("single") || getBoolean("singleAlone") || getBoolean("pendingSingle")) && get("includeInFeed") != false

/** A seeker of gender looking for interest ("men", "women", "both") fits a single of the other's gender and interest both ways. */
private fun fits(interest: Any?, gender: Any?) = when (interest) {
    "men" -> gender == "male"
    "women" -> gender == "female"
    else -> true
}

/**
 * The feed for single passedFor of a seeker of gender and interest: the singles who show in feeds
 * and fit, neither skipped (p's skipIds), excluded nor passed before for passedFor; the boosted,
 * then the featured (unless p's skipFeatured), then the most recently active first.
 */
private fun feed(p: Map<String, Any?>, passedFor: ParseObject, gender: Any?, interest: Any?, vararg excluded: ParseObject): List<ParseUser> {
    val skip = (p["skipIds"] as? List<*>).orEmpty() + excluded.map { it.objectId } + passes(passedFor).map { it.getParseObject("single")?.objectId }
    val featured = p["skipFeatured"] != true
    return ParseQuery.getQuery<ParseUser>("_User").find()
        .filter { it.showsInFeed() && it.objectId !in skip && fits(interest, it.getString("gender")) && fits(it.getString("interestedIn"), gender) }
        .sortedWith(compareByDescending<ParseUser> { it.getBoolean("boosted") }.thenByDescending { featured && it.getBoolean("featured") }
            .thenByDescending { it.getDate("lastLogin") })
}

/** The first page of feed, with how many singles are left after it. */
private fun page(feed: List<ParseUser>) = hashMapOf("singles" to feed.take(PAGE), "remainingSingles" to (feed.size - PAGE).coerceAtLeast(0))
