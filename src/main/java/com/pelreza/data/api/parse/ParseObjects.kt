/*
 * Maps Parse SDK records and config into the app's domain models, mostly as extension functions.
 * User pointers are resolved two ways: relation mappers fetch each referenced user from the server
 * through safeGetUser, while notification and match mappers only look up ids in a caller-supplied
 * user list. Missing optional fields fall back to fixed defaults, and records whose key users
 * can't be resolved map to null. Some required fields are still read with !! or error(), so those
 * mappers throw instead.
 */
package com.pelreza.data.api.parse

import com.parse.ParseConfig
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseUser
import com.pelreza.common.DateUtils.toLocalDateTime
import com.pelreza.data.DataModule
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.Country
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.GlobalConfig
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User
import com.pelreza.domain.model.matches.Match
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.domain.model.toGender
import com.pelreza.domain.model.toInterest
import timber.log.Timber

/**
 * Returns null, after logging, when the pointer can't be fetched or when toUser() throws on the
 * fetched user, so a broken user record drops the caller's mapping rather than crashing it.
 */
private fun ParseObject.safeGetUser(fieldName: String): User? =
    safeGetParseUser(fieldName)
            ?.run {
                try {
                    toUser()
                } catch (e: Exception) {
                    Timber.d(e, "[${this@safeGetUser.objectId}] Unable to map User from $fieldName: $objectId")
                    null
                }
            }


/**
 * Logs and returns null when the field is absent or the fetch throws; a present field holding null
 * also yields null.
 */
private fun ParseObject.safeGetParseUser(fieldName: String): ParseUser? {
    if (!containsKey(fieldName)) {
        Timber.d("[$objectId] Unable to get user, field not exist: $fieldName")
        return null
    }
    return try {
        // ParseObject.fetch() is the blocking SDK call, so this does a network round trip per user
        // field on the calling thread.
        getParseUser(fieldName)?.fetch<ParseUser>()
    } catch (e: Exception) {
        Timber.d(e, "[$objectId] Unable to get user from $fieldName: ${getUserId(fieldName)}")
        null
    }
}

/**
 * Feeds only the log message above; any failure, including a missing field or a non-user value,
 * gives an empty string.
 */
private fun ParseObject.getUserId(fieldName: String): String {
    return try {
        (get(fieldName) as ParseUser).objectId
    } catch (e: Exception) {
        ""
    }
}

/**
 * Each of the three fields is asserted non-null, so a row missing any of them throws a
 * NullPointerException.
 */
fun ParseObject.toCountry() = Country(
    name = getString("Country")!!,
    code = getString("CountryCode")!!,
    letter = getString("CountryLetter")!!
)

/**
 * The class name picks the mapper. "PendingUsers" passes true as the default wingmanInvite and
 * "PendingWingmans" passes false; any other class throws.
 */
fun ParseObject?.toRelation(): Relation? {
    if (this == null) return null
    return when (this.className) {
        "PendingUsers" -> this.toPendingRelation(this.className == "PendingUsers")
        "PendingWingmans" -> this.toPendingRelation(this.className == "PendingUsers")
        "WingmanRelations" -> this.toWingmanRelation()
        else -> throw IllegalArgumentException("Unknown relation: $this")
    }
}

/**
 * Both users must resolve; if either fetch fails the whole relation is dropped. Missing knownTime
 * defaults to 2, relationType to "Friend" and matches to 0.
 */
private fun ParseObject.toWingmanRelation(): Relation? {

    val singleFriend = safeGetUser("singleFriend")
    val wingman = safeGetUser("wingman")
    if (singleFriend == null || wingman == null) {
        Timber.w("Strange. Looks like one of these users are no longer on the app.")
        return null
    }
    return Relation.WingmanRelation(
        id = objectId,
        wingman = wingman,
        singleFriend = singleFriend,
        wingmanInvite = if (containsKey("wingmanInvite")) getBoolean("wingmanInvite") else false,
        knownTime = getNumber("knownTime")?.toInt() ?: 2,
        relationType = getString("relationType") ?: "Friend",
        wingmanSays = getString("wingmanSays") ?: "",
        matches = getNumber("matches")?.toInt() ?: 0
    )
}

/**
 * Unlike a wingman relation, only one side needs to resolve, so the result's wingman or
 * singleFriend may be null.
 */
fun ParseObject.toPendingRelation(defaultWingmanInvite: Boolean): Relation? {
    val singleFriend = safeGetUser("singleFriend")
    val wingman = safeGetUser("wingman")
    if (singleFriend == null && wingman == null) {
        Timber.w("Strange. Looks like whoever invited me is no longer on the app.")
        return null
    }
    // A stored "wingmanInvite" flag takes precedence over the class-derived value
    val wingmanInvite = if (containsKey("wingmanInvite")) getBoolean("wingmanInvite") else defaultWingmanInvite

    // Contact and profile fields prefer the fetched single friend, then stored values. For name, a
    // wingman invite uses singleFriend.firstName, then "singleName"; otherwise it uses
    // wingman.firstName, then "wingmanName". Either path falls back to "name", then "". With
    // wingmanInvite true, no singleFriend and singleName "Ana", name is "Ana".
    return Relation.PendingRelation(
        id = objectId,
        wingman = wingman,
        singleFriend = singleFriend,
        wingmanInvite = wingmanInvite,
        knownTime = getNumber("knownTime")?.toInt() ?: 2,
        relationType = getString("relationType") ?: "Friend",
        wingmanSays = getString("wingmanSays") ?: "",
        countryCode = getNumber("countryCode")?.toInt() ?: singleFriend?.countryCode ?: 0,
        phoneNumber = getString("phoneNumber") ?: singleFriend?.phoneNumber ?: "",
        name = (if (wingmanInvite) singleFriend?.firstName ?: getString("singleName") else wingman?.firstName
        ?: getString("wingmanName")) ?: getString("name") ?: "",
        gender = singleFriend?.gender ?: getString("gender")?.toGender() ?: Gender.OTHER,
        interest = singleFriend?.interestedIn ?: getString("interestedIn").toInterest(),
        token = getString("token")
    )
}

/**
 * Returns null when the type string matches no NotificationType or when target or message is
 * missing. The "user" pointer must match someone in users, because first throws
 * NoSuchElementException otherwise; target2 and wingmanOfProspectiveMatch are optional.
 */
fun ParseObject.toNotification(users: List<User>): Notification? {
    val type = NotificationType.values().find { it.type == getString("type") } ?: return null
    val target = users.find { user -> user.id == getParseObject("target")?.objectId } ?: return null
    val message = getString("message") ?: return null
    return Notification(
        notificationId = objectId,
        target = target,
        me = users.first { user -> user.id == getParseObject("user")?.objectId },
        updatedAt = updatedAt.toLocalDateTime(),
        type = type,
        pending = getBoolean("pending"),
        message = message,
        target2 = users.find { user -> user.id == getParseObject("target2")?.objectId },
        extraText = getString("extraText"),
        wingmanOfProspectiveMatch = users.find { user -> user.id == getParseObject("wingmanOfProspectiveMatch")?.objectId },
        singleIntroduce = if (containsKey("singleIntroduce")) getBoolean("singleIntroduce") else null,
        wingmanSays = getString("wingmanSays"),
        chatId = getString("chatId"),
        isThreeWay = getBoolean("isThreeWay"),
        targetName = getString("targetName")
    )
}

fun ParseGeoPoint.toLocation() = LatLng(
    lat = this.latitude,
    lng = this.longitude
)

/**
 * Only user1 and user2 are required; the wingman may be absent from the list and stays null.
 */
fun ParseObject.toMatch(users: List<User>): Match? {
    val user1 = users.find { user -> user.id == getParseObject("user1")?.objectId }
    val user2 = users.find { user -> user.id == getParseObject("user2")?.objectId }
    val wingman = users.find { user -> user.id == getParseObject("wingman")?.objectId }
    if (user1 == null || user2 == null) return null
    return Match(
        id = objectId,
        chatId = getString("chatId"),
        user1 = user1,
        user2 = user2,
        wingman = wingman,
        singleIntroduce = if (containsKey("singleIntroduce")) getBoolean("singleIntroduce") else null
    )
}


/**
 * Accepts either an answer object pointing to a question or a question object itself; with no
 * "answer" field isOption1 is false.
 */
fun ParseObject.toBinaryQuestion(): BinaryQuestion {
    // An answer row carries a "question" pointer, while a question row has none and is used
    // directly; missing option1 raises error() and missing option2 throws.
    val parseQuestion = this.getParseObject("question") ?: this
    return BinaryQuestion(
        id = parseQuestion.objectId,
        option1 = parseQuestion.getString("option1") ?: error("Binary Answer parse object must have a Binary Question object or option fields field"),
        option2 = parseQuestion.getString("option2")!!,
        isOption1 = this.getString("answer") == "option1"
    )
}

/**
 * Takes the first non-null update message from the three keys, throwing if all are absent. The
 * second argument is true when the app's current version is at least MinVersionAndroid.
 */
fun ParseConfig.toGlobalConfig() =
    GlobalConfig(getString("UpdateMessage") ?: getString("UpdateMessageAndroid") ?: getString("UpdateMessageIos")!!, DataModule.config.currentVersion >= getInt("MinVersionAndroid"))
