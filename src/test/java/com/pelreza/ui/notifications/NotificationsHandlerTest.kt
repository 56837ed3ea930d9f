/*
 * Checks the navigation results that NotificationsHandler.handleNotification gives. Most types
 * give a Generic result that carries a screen. A wingman invite gives a ReceiveInvite result built
 * from the notification's two users. setUp builds a new handler before every test from
 * ParseBackend's users and a NotificationsRepository whose watcher uses the same backend. The
 * notification helper gives one fixed notification per type, so the tests differ only in the type
 * they pass.
 */
package com.pelreza.ui.notifications

import com.pelreza.common.SchedulerProvider
import com.pelreza.data.ParseBackend
import com.pelreza.data.api.ImageDownloader
import com.pelreza.data.api.parse.ParseApiNotifications
import com.pelreza.data.api.parse.ParseApiUser
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.watchers.NotificationsWatcher
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.ui.Screen
import java.time.LocalDateTime
import kotlinx.coroutines.GlobalScope
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var handler: NotificationsHandler

    @Before
    fun setUp() {
        ParseBackend.init()
        // users goes to both the watcher and the handler; api goes only to the repository.
        val (users, api) = ParseBackend.users(app)
        val notifications = NotificationsRepository(api, NotificationsWatcher(app, users, GlobalScope, ParseApiNotifications(ParseApiUser(ImageDownloader(OkHttpClient()), app))))
        handler = NotificationsHandler(users, notifications, SchedulerProvider.Trampoline, NotificationsNavigator(app))
    }

    /**
     * The id follows the type, such as "n-WINGMAN_INVITE". The first user is "me" and the second
     * is "target" with photo "jon.jpg", which the invite test reads back.
     */
    private fun notification(type: NotificationType) = Notification(
        "n-$type", type, User.EMPTY.copy(id = "me", firstName = "Anna"), LocalDateTime.now(),
        User.EMPTY.copy(id = "target", firstName = "Jon", profilePhotoUrl = "jon.jpg"), "", true,
        null, null, null, null, "Great guy", null, false, null
    )

    @Test
    fun eachTypeLeadsToItsScreen() {
        // NUDGE shares its screen with MATCH_REQUEST. A type whose result is not Generic fails the
        // cast below with ClassCastException.
        mapOf(
            NotificationType.MATCH_SINGLE to Screen.NOTIFICATION_MATCH_SINGLE,
            NotificationType.MATCH_SINGLE2 to Screen.NOTIFICATION_MATCH_SINGLE2,
            NotificationType.MATCH_WINGMAN to Screen.NOTIFICATION_MATCH_WINGMAN,
            NotificationType.MATCH_REQUEST to Screen.NOTIFICATION_MATCH_REQUEST,
            NotificationType.NUDGE to Screen.NOTIFICATION_MATCH_REQUEST,
            NotificationType.NEW_SINGLE to Screen.NOTIFICATION_NEW_SINGLE,
        ).forEach { (type, screen) ->
            assertEquals(screen, (handler.handleNotification(notification(type)) as NotificationResult.Generic).screen)
        }
    }

    @Test
    fun wingmanInviteIsReceivedFromTheWingman() {
        val invite = (handler.handleNotification(notification(NotificationType.WINGMAN_INVITE)) as NotificationResult.ReceiveInvite)
            .receivedInviteInfo
        assertEquals(Invite.Type.Wingman, invite.inviteType)
        // The second user becomes the wingman and the first becomes the single; comparing pairs
        // checks both at once.
        assertEquals("target" to "me", invite.wingmanId to invite.singleId)
        assertEquals("jon.jpg", invite.senderImage)
    }
}
