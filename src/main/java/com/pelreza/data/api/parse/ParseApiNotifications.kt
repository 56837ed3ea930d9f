/*
 * Reads and updates rows of the Parse "Notifications" class for the current user and turns them
 * into domain Notification objects. Both the one-shot read and the live-query stream resolve the
 * users each row points to through ParseApiUser, map each row with toNotification, drop rows that
 * map to null, and order the result by type priority and then updatedAt. Clearing a notification
 * fetches it by id and saves it with pending set to false.
 */
package com.pelreza.data.api.parse

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.pelreza.data.api.parse.LiveQuerySubscribe.subscribe
import com.pelreza.data.api.parse.ParseCoroutines.suspendFind
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import kotlin.comparisons.compareBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import timber.log.Timber

class ParseApiNotifications @Inject constructor(
    private val parseApiUser: ParseApiUser
) {

    suspend fun clearPendingNotification(notificationId: String) {
        Timber.i("#clearPendingNotification: $notificationId")
        try {
            val notification = ParseCoroutines.suspendGet(
                ParseQuery.getQuery<ParseObject>("Notifications").getInBackground(notificationId)
            )
            Timber.d("Found notification: ${notification.objectId}")
            notification.put("pending", false)
            ParseCoroutines.suspendRun(notification.saveInBackground())
        } catch (e: ParseException) {
            // A missing notification is ignored without logging, and other Parse errors are only
            // logged; none is rethrown, so callers cannot tell whether the save happened.
            if (e.code != ParseException.OBJECT_NOT_FOUND) {
                Timber.e(e)
            }
        }
    }

    suspend fun getPendingNotifications(): List<Notification> {
        Timber.i("#getPendingNotifications")
        val query = ParseQuery.getQuery<ParseObject>("Notifications")
            .whereEqualTo("user", ParseUser.getCurrentUser())
            .whereEqualTo("pending", true)
            .orderByDescending("createdAt")
        val results = query.suspendFind()

        // compareBy sorts ascending, so a priority of 1 comes before 2, and within a priority the
        // older updatedAt comes first. The sort is stable, so the newest-first query order only
        // holds for ties on both keys.
        return results
            .mapNotNull { it.toNotification(results.getUsersFromResults()) }
            .sortedWith(
                compareBy(
                    { it.type.priority },
                    { it.updatedAt }
                )
            )
    }

    /**
     * There is no pending filter here, so each emitted list also holds notifications that were
     * already cleared.
     */
    suspend fun getLiveNotifications(): Flow<List<Notification>> {
        val query = ParseQuery.getQuery<ParseObject>("Notifications")
            .whereEqualTo("user", ParseUser.getCurrentUser())
            .orderByDescending("createdAt")
        return query
            .subscribe()
            .map { notifications: List<ParseObject> ->
                notifications.mapNotNull { notification -> notification.toNotification(notifications.getUsersFromResults()) }
                    .sortedWith(
                        compareBy(
                            { it.type.priority },
                            { it.updatedAt }
                        )
                    )
            }
    }

    private suspend fun List<ParseObject>.getUsersFromResults(): List<User> {
        // Each row can add up to four ids: user, target, target2 and wingmanOfProspectiveMatch.
        // Missing pointers are skipped, and repeated ids are kept.
        val userIds = flatMap { result ->
            listOfNotNull(
                result.getParseObject("user")?.objectId,
                result.getParseObject("target")?.objectId,
                result.getParseObject("target2")?.objectId,
                result.getParseObject("wingmanOfProspectiveMatch")?.objectId
            )
        }
        return parseApiUser.getUsers(userIds)
    }
}
