/*
 * Reads and changes the wingman and single relations of the signed-in Parse user. One-shot reads
 * go through cloud functions or direct queries, and writes mostly go through cloud functions.
 * getLiveTeam instead merges three live-query subscriptions into a stream of Team values. Both
 * invite calls create a fresh token, store it in UserPreferences and send it with the request, so
 * the stored token always belongs to the most recent invite.
 */
package com.pelreza.data.api.parse

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.pelreza.data.api.parse.LiveQuerySubscribe.subscribe
import com.pelreza.data.api.parse.ParseCoroutines.suspendFind
import com.pelreza.data.api.parse.ParseCoroutines.suspendFirstInBackground
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.SingleInviteInfo
import com.pelreza.domain.model.Team
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ParseApiRelations @Inject constructor(
    private val userPreferences: UserPreferences,
) {
    /**
     * Runs the named cloud function and keeps only the objects that convert to a Relation. A
     * ParseFunctionException wrapping a ParseException gives an empty list, and any other
     * ParseFunctionException is rethrown. The specific catch comes first, so those errors never
     * reach the general catch, which logs the message and also gives an empty list.
     */
    private suspend fun getTeam(function: String): List<Relation> {
        try {
            val relations: List<ParseObject> = ParseCoroutines.callCloudFunction(function, mapOf())
            return relations.mapNotNull { it.toRelation() }
        } catch (e: ParseFunctionException) {
            if (e.cause is ParseException) {
                return listOf()
            }
            throw e
        } catch (e: Exception) {
            e.message?.let {
                Timber.tag("Wingman Test").d(it)
            }
            return listOf()
        }
    }

    /**
     * The two cloud calls run one after the other. Because each failure is absorbed inside
     * getTeam, one failing side still yields a Team with an empty list for that side.
     */
    suspend fun getTeam() = Team(
        getTeam("getWingmanTeam"), getTeam("getSingleTeam")
    )

    /**
     * Each subscription yields whole result lists, which are mapped to relations and dropped where
     * conversion gives null.
     */
    suspend fun getLiveTeam(): Flow<Team> {
        val wingmanRelationQueryFlow =
            ParseQuery.or(listOf(
                ParseQuery.getQuery<ParseObject>("WingmanRelations")
                    .whereEqualTo("singleFriend", ParseUser.getCurrentUser()),
                ParseQuery.getQuery<ParseObject>("WingmanRelations")
                    .whereEqualTo("wingman", ParseUser.getCurrentUser())
            )).include("wingman").include("singleFriend")
                .orderByDescending("matches").subscribe()
                .map { list -> list.mapNotNull { it.toRelation() } }
        // Only pending wingman rows that the current user started, as firstUser, are watched.
        val pendingRelationQueryFlow =
            ParseQuery.getQuery<ParseObject>("PendingWingmans")
                .whereEqualTo("firstUser", ParseUser.getCurrentUser())
                .include("wingman").include("singleFriend").subscribe()
                .map { list -> list.mapNotNull { it.toRelation() } }
        val pendingSingleQueryFlow =
            ParseQuery.getQuery<ParseObject>("PendingUsers")
                .whereEqualTo("wingman", ParseUser.getCurrentUser()).subscribe()
                .map { list -> list.mapNotNull { it.toRelation() } }

        // combine emits nothing until all three flows have emitted at least once. After that, any
        // new list from one flow rebuilds the whole Team together with the latest lists of the
        // other two.
        return combine(
            wingmanRelationQueryFlow, pendingRelationQueryFlow, pendingSingleQueryFlow
        ) { wingmanRelationQuery, pendingRelationQuery, pendingSingleQuery ->
            val myWingmen =
                (wingmanRelationQuery.filter { it.singleFriend?.id == ParseUser.getCurrentUser().objectId }
                        + pendingRelationQuery.filter { it.singleFriend?.id == ParseUser.getCurrentUser().objectId })
            // distinctBy keeps the first relation for each single, and confirmed relations are
            // listed first. So if single S appears in WingmanRelations and also in PendingUsers,
            // only the WingmanRelations entry stays. Relations whose singleFriend is null all
            // share one key, so at most one of them survives.
            val mySingleFriends =
                ((wingmanRelationQuery.filter { it.wingman?.id == ParseUser.getCurrentUser().objectId }
                        + pendingRelationQuery.filter { it.wingman?.id == ParseUser.getCurrentUser().objectId })
                        + pendingSingleQuery.filter { it.wingman?.id == ParseUser.getCurrentUser().objectId })
                    .distinctBy { relation ->
                        relation.singleFriend?.id
                    }

            Team(myWingmen, mySingleFriends)
        }
    }

    /**
     * The query compares against a user pointer built from the id alone. It returns the first
     * match, or null if there is none or the match does not convert.
     */
    suspend fun getWingmanRelation(singleId: String): Relation? {
        return ParseQuery<ParseObject>("WingmanRelations")
            .whereEqualTo("singleFriend", ParseUser().apply { objectId = singleId })
            .suspendFirstInBackground()?.toRelation()
    }

    /**
     * Invites are found by the user's phone details rather than by user pointer. Anything that
     * does not convert to a PendingRelation, nulls included, is dropped by filterIsInstance.
     */
    suspend fun getOutstandingInvites(): List<Relation.PendingRelation> {
        return (queryPendingRelationByPhone("PendingUsers").map { it.toRelation() } +
                queryPendingRelationByPhone("PendingWingmans").map { it.toRelation() })
            .filterIsInstance(Relation.PendingRelation::class.java)
    }

    /**
     * The current user's countryCode and phoneNumber must both match. Any query failure is logged
     * and treated as no invites, so one failing class does not hide the other class's results.
     */
    private suspend fun queryPendingRelationByPhone(parseClass: String): List<ParseObject> {
        val user = ParseUser.getCurrentUser()
        return try {
            ParseQuery<ParseObject>(parseClass)
                .whereEqualTo("countryCode", user["countryCode"])
                .whereEqualTo("phoneNumber", user["phoneNumber"])
                .suspendFind()
        } catch (e: Exception) {
            Timber.w(e)
            emptyList()
        }
    }

    suspend fun createWingmanRelation(
        wingmanId: String,
        singleId: String,
        wingmanInvite: Boolean,
        knownTime: Int,
        relationType: String,
        wingmanSays: String?,
    ) {
        // A null wingmanSays is sent as an empty string.
        ParseCoroutines.callCloudFunction<Unit>(
            "createWingmanRelation", mapOf(
                "wingman" to wingmanId,
                "single" to singleId,
                "knownTime" to knownTime,
                "relationType" to relationType,
                "wingmanSays" to (wingmanSays ?: ""),
                "wingmanInvite" to wingmanInvite,
            )
        )
    }

    /**
     * The enums are sent through toKnownString. Each call overwrites the token stored by any
     * earlier invite.
     */
    suspend fun inviteSingle(inviteInfo: InviteInfo, singleInviteInfo: SingleInviteInfo) {
        ParseCoroutines.callCloudFunction<Unit>(
            "inviteSingle", mapOf(
                "phoneNumber" to inviteInfo.phoneNumber,
                "countryCode" to inviteInfo.countryCode,
                "contactName" to inviteInfo.contactName,
                "firstTime" to inviteInfo.firstTime,
                "token" to getGeneratedToken(),
                "relationType" to singleInviteInfo.relationType,
                "knownTime" to singleInviteInfo.knownTime,
                "wingmanSays" to singleInviteInfo.wingmanSays,
                "howMet" to singleInviteInfo.howMet,
                "interestedIn" to singleInviteInfo.interestedIn.toKnownString(),
                "gender" to singleInviteInfo.gender.toKnownString(),
            )
        )
    }

    suspend fun inviteWingman(inviteInfo: InviteInfo) {
        ParseCoroutines.callCloudFunction<Unit>(
            "inviteWingman",
            mapOf(
                "phoneNumber" to inviteInfo.phoneNumber,
                "countryCode" to inviteInfo.countryCode,
                "contactName" to inviteInfo.contactName,
                "firstTime" to inviteInfo.firstTime,
                "token" to getGeneratedToken(),
            )
        )
    }

    suspend fun singleRejectsProfile(wingmanId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "singleRejectsProfile", mapOf(
                "wingman" to wingmanId
            )
        )
    }

    suspend fun wingmanRejectsInvitation(singleId: String) {
        // pending is always sent as true.
        ParseCoroutines.callCloudFunction<Unit>(
            "wingmanRejectsInvitation", mapOf(
                "single" to singleId,
                "pending" to true
            )
        )
    }

    suspend fun sendSingleReminder(singleId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "sendReminder", mapOf(
                "single" to singleId
            )
        )
    }

    /**
     * Cache is ignored so that the fetched row is current before it is overwritten. If the current
     * user has no relation with this single, nothing is saved and the call returns normally.
     */
    suspend fun editSingleProfileQuery(
        singleId: String?,
        wingmanSays: String?,
        relationType: String?,
        knownTime: Int
    ) {
        Timber.i("#editSingleProfileQuery: singleFriend=$singleId")
        //Access to the relation
        val singleFriend = ParseObject.create("_User")
        singleFriend.objectId = singleId
        ParseQuery.getQuery<ParseObject>("WingmanRelations")
            .setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE)
            .whereEqualTo("singleFriend", singleFriend)
            .whereEqualTo("wingman", ParseUser.getCurrentUser())
            .suspendFirstInBackground()
            ?.apply {
                // All three fields are replaced with the given values, including when they are
                // null.
                put("wingmanSays", wingmanSays)
                put("relationType", relationType)
                put("knownTime", knownTime)
            }
            ?.saveInBackground()
            ?.let { ParseCoroutines.suspendRun(it) }
    }

    suspend fun removeSingle(relationId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "removeSingle",
            mapOf("relationId" to relationId)
        )
    }

    suspend fun removeWingman(relationId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "removeWingman",
            mapOf("relationId" to relationId)
        )
    }

    suspend fun likeWingmanSays(relationId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "likeWingmanSays",
            mapOf("wingmanRelationId" to relationId)
        )
    }

    suspend fun unlikeWingmanSays(relationId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "unlikeWingmanSays",
            mapOf("wingmanRelationId" to relationId)
        )
    }

    /**
     * The current user is sent as the wingman for the given single.
     */
    suspend fun resetFeed(userId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            "resetFeed",
            mapOf(
                "singleId" to userId,
                "wingmanId" to ParseUser.getCurrentUser().objectId,
            )
        )
    }

    private fun getGeneratedToken(): String {
        // The token is the random UUID's 32 hex digits (122 random bits), without its dashes.
        val token = UUID.randomUUID().toString().replace("-", "")
        // Storing the token in preferences is a side effect of every invite, and it replaces any
        // earlier value.
        userPreferences.SMSActivationURL = token
        return token
    }

}
