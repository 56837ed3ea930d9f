package com.evvivan.wingman.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evvivan.wingman.Host
import com.evvivan.wingman.notifications.WingmanPushNotificationsService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @Test
    fun aPushInTheBackgroundShowsANotificationWhoseTapOpensTheDeepLink() {
        val app = Host.start()
        val service = Robolectric.buildService(WingmanPushNotificationsService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "push_id" to "p1", "channel" to "all",
            "data" to """{"alert":"Anna says: hi","uri":"wingman://chat/c42"}""")).build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Anna says: hi", shadowOf(shown).contentText)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(Uri.parse("wingman://chat/c42"), tap.data)
    }
}
