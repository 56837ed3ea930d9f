/*
 * Turns incoming notifications into a NotificationResult, then routes each result to a
 * NotificationsNavigator screen or to a background clear. handleNotification maps a notification's
 * type to a result, reading the user's live team for accepted single invites. displayNotification
 * dispatches on that result, and displayLatestNotification chains the two for a list. Clearing
 * runs through NotificationsRepository on the I/O scheduler without blocking the caller. The two
 * reject types start that clear while the result is built, before anything is displayed.
 */
package com.pelreza.ui.notifications

import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.Relation.PendingRelation
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.domain.model.toInviteInfo
import com.pelreza.ui.Screen
import com.pelreza.ui.Screen.NOTIFICATION_MATCH_REQUEST
import com.pelreza.ui.Screen.NOTIFICATION_MATCH_SINGLE
import com.pelreza.ui.Screen.NOTIFICATION_MATCH_SINGLE2
import com.pelreza.ui.Screen.NOTIFICATION_MATCH_WINGMAN
import com.pelreza.ui.Screen.NOTIFICATION_NEW_SINGLE
import com.pelreza.ui.Screen.NOTIFICATION_NEW_WINGMAN
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType.SINGLE_REJECT
import com.pelreza.ui.generic.confirmation_screen.ConfirmationType.WINGMAN_REJECT
import com.pelreza.ui.notifications.NotificationResult.Clear
import com.pelreza.ui.notifications.NotificationResult.ConfirmationScreen
import com.pelreza.ui.notifications.NotificationResult.Empty
import com.pelreza.ui.notifications.NotificationResult.Generic
import com.pelreza.ui.notifications.NotificationResult.MoreThan3
import com.pelreza.ui.notifications.NotificationResult.ReceiveInvite
import com.pelreza.ui.notifications.NotificationResult.SingleInviteAccepted
import com.pelreza.ui.notifications.NotificationResult.WingmanAddedSinglePhoto
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable
import timber.log.Timber

class NotificationsHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val notificationsNavigator: NotificationsNavigator,
) {

    /**
     * Only the first notification is handled; with queryMultiple, a list of more than three
     * collapses into one summary. For 5 items and queryMultiple true the result is
     * MoreThan3(first, 5); for exactly 3 items, or 5 with queryMultiple false, the first item
     * alone goes through handleNotification; an empty list gives Empty.
     */
    fun displayLatestNotification(queryMultiple: Boolean, notifications: List<Notification>, pendingRelation: PendingRelation? = null) {
        val result = if (notifications.size > 3 && queryMultiple) {
            MoreThan3(notifications.first(), notifications.size)
        } else if (notifications.isNotEmpty()) {
            handleNotification(notifications.first(), pendingRelation)
        } else {
            Empty
        }
        displayNotification(result)
    }

    /**
     * The outer when covers every NotificationResult subtype, while the inner Generic when only
     * logs a warning for any screen outside the six listed. SingleInviteAccepted and a Generic
     * NOTIFICATION_NEW_WINGMAN both open the new-wingman screen.
     */
    fun displayNotification(result: NotificationResult) {
        when (result) {
            is MoreThan3 -> notificationsNavigator.openMoreThan3Notifications(result)
            is ConfirmationScreen -> notificationsNavigator.openConfirmationScreenWithName(
                result.notification,
                result.confirmationType
            )
            is SingleInviteAccepted -> notificationsNavigator.openNewWingman(result.notification)
            is ReceiveInvite -> notificationsNavigator.openReceiveInvite(result.notification, result.receivedInviteInfo)
            is WingmanAddedSinglePhoto -> notificationsNavigator.openWingmanAddedPhotoScreen(result.notification)
            is Clear -> clearNotification(result.notification)
            is Generic -> when (result.screen) {
                NOTIFICATION_MATCH_SINGLE -> notificationsNavigator.openMatchSingle(result.notification)
                NOTIFICATION_MATCH_SINGLE2 -> notificationsNavigator.openMatchSingle2(result.notification)
                NOTIFICATION_MATCH_WINGMAN -> notificationsNavigator.openMatchWingman(result.notification)
                NOTIFICATION_MATCH_REQUEST -> notificationsNavigator.openMatchRequest(result.notification)
                NOTIFICATION_NEW_SINGLE -> notificationsNavigator.openNewSingle(result.notification)
                NOTIFICATION_NEW_WINGMAN -> notificationsNavigator.openNewWingman(result.notification)
                else -> Timber.w("Unexpected screen, ignoring ${result.screen}")
            }
            Empty -> Timber.d("Empty notifications, nothing to do.")
        }
    }

    /**
     * Fire-and-forget: the suspending repository call is wrapped in an Rx Completable on the I/O
     * scheduler and the caller returns at once. Success logs the id, any error goes to Timber.e,
     * and the returned subscription is not kept.
     */
    private fun clearNotification(notification: Notification) {
        rxCompletable { notificationsRepository.clearPendingNotification(notification.notificationId) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe({
                Timber.i("Cleared notification ${notification.notificationId}")
            }, Timber::e)
    }

    /**
     * Maps a notification to its result without displaying it, but the two reject types already
     * start clearing the notification here, so calling this alone has that side effect. The when
     * has no else, so a new NotificationType value needs a branch here for it to compile.
     * pendingRelation matters only for SINGLE_INVITE.
     */
    fun handleNotification(notification: Notification, pendingRelation: PendingRelation? = null): NotificationResult {
        return when (notification.type) {
            NotificationType.SINGLE_INVITE -> notification.handleSingleInvite(pendingRelation)
            NotificationType.WINGMAN_INVITE -> notification.handleWingmanInvite()
            NotificationType.MATCH_SINGLE -> notification.handleGenericRequest(NOTIFICATION_MATCH_SINGLE)
            NotificationType.MATCH_SINGLE2 -> notification.handleGenericRequest(NOTIFICATION_MATCH_SINGLE2)
            NotificationType.MATCH_WINGMAN -> notification.handleGenericRequest(NOTIFICATION_MATCH_WINGMAN)
            NotificationType.SINGLE_INVITE_ACCEPTED -> notification.handleSingleInviteAccepted()
            NotificationType.NEW_SINGLE -> notification.handleNewSingleRequest()
            NotificationType.NUDGE, NotificationType.MATCH_REQUEST -> notification.handleGenericRequest(NOTIFICATION_MATCH_REQUEST)
            NotificationType.WINGMAN_REJECT_INVITATION ->
                notification.clearNotificationBeforeConfirmation(WINGMAN_REJECT)
            NotificationType.WINGMAN_ADDED_PHOTO_OF_SINGLE -> notification.handleWingmanAddedPhotoOfSingle()
            NotificationType.REJECT_PROFILE ->
                notification.clearNotificationBeforeConfirmation(SINGLE_REJECT)
        }
    }

    private fun Notification.handleWingmanAddedPhotoOfSingle(): NotificationResult {
        return WingmanAddedSinglePhoto(this)
    }

    /**
     * A single invite is shown only when a pending relation is supplied; callers that pass none,
     * which is the default, get Clear and the notification is removed.
     */
    private fun Notification.handleSingleInvite(relation: PendingRelation?): NotificationResult {
        return if (relation == null) {
            Clear(this)
        } else {
            ReceiveInvite(this, relation.toInviteInfo(me))
        }
    }

    private fun Notification.handleWingmanInvite(): NotificationResult {
        // Built from the notification alone, the wingman (target) inviting me: the relation type
        // and known time are unknown here and left null.
        val receivedInviteInfo = ReceivedInviteInfo(
            inviteType = Invite.Type.Wingman,
            wingmanId = target.id,
            wingmanName = target.firstName,
            singleId = me.id,
            singleName = me.firstName,
            singleGender = me.gender,
            senderImage = target.profilePhotoUrl,
            relationType = null,
            knownTime = null,
            wingmanSays = wingmanSays.orEmpty(),
        )
        return ReceiveInvite(this, receivedInviteInfo)
    }

    /**
     * Reads the repository's current team value twice; if it is not a Success holding a Team, or
     * no relation is found, the result is Clear. Only a PendingRelation leads to the accepted
     * screen, so an already settled relation also just clears the notification.
     */
    private fun Notification.handleSingleInviteAccepted(): NotificationResult {
        // Falls back to the most recently added wingman when the target has no relation yet
        val wingmanRelation = ((userRepository.getLiveTeam().value as? WatcherResult.Success<*>)?.value as Team?)
            ?.getWingmanRelation(wingmanId = target.id)
            ?: ((userRepository.getLiveTeam().value as? WatcherResult.Success<*>)?.value as Team?)?.myWingmen?.lastOrNull()

        return if (wingmanRelation is PendingRelation) {
            SingleInviteAccepted(this)
        } else {
            Clear(this)
        }
    }

    /**
     * Wraps the screen unchanged; displayNotification decides which navigator method it maps to.
     */
    private fun Notification.handleGenericRequest(screen: Screen) =
        Generic(this, screen)

    private fun Notification.handleNewSingleRequest() =
        handleGenericRequest(NOTIFICATION_NEW_SINGLE)

    /**
     * The clear is started before the ConfirmationScreen result is returned and is not awaited, so
     * the confirmation can appear whether or not the clear succeeds.
     */
    private fun Notification.clearNotificationBeforeConfirmation(confirmationType: ConfirmationType): NotificationResult {
        clearNotification(this)
        return ConfirmationScreen(this, confirmationType)
    }
}
