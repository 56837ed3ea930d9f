/*
 * Decides whether an incoming Parse push becomes a system notification and where tapping it leads.
 * onPushReceive reads the push data JSON and routes alerts containing "says" to handleChatMessage
 * and all others to handleNotification. Those handlers call the Parse base onPushReceive only when
 * app state allows, and the base then calls getNotification to set the tap target. App state comes
 * from ParseApplication's foregroundObserver and backgroundLogger.
 */
package com.evvivan.wingman.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evvivan.wingman.connection.ParseApplication
import com.parse.PLog
import com.parse.ParsePushBroadcastReceiver
import com.pelreza.ui.splash.DeepLinkHandler
import java.util.Random
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PushNotificationsReceiver @Inject constructor(
    private val deepLinkHandler: DeepLinkHandler
) : ParsePushBroadcastReceiver() {

    override fun onPushReceive(context: Context, intent: Intent) {
        val application = context.applicationContext as ParseApplication
        val isForeground = application.foregroundObserver.isForeground
        val isSafeToOpenNotifications =
            application.backgroundLogger.isSafeToOpenNotifications
        val pushDataString = intent.getStringExtra(KEY_PUSH_DATA)
        // Missing push data is treated as an empty object, so the lookups below fall back to
        // Uri.EMPTY and an empty alert.
        val data = JSONObject(pushDataString ?: "{}")
        val chatUri = try {
            Uri.parse(data.getString("uri"))
        } catch (e: Exception) {
            Uri.EMPTY
        }
        val alertText = try {
            data.getString("alert")
        } catch (e: Exception) {
            ""
        }
        // This is a plain substring test: an alert like "X says hi" goes to chat handling, while
        // an empty alert never does.
        val isChatMessage = alertText.contains("says")

        // The foreground and safe-to-open values read above are only logged here; the handlers
        // read them again.
        Timber.i(
            "Received: data=%s, foreground=%s, isSafeToOpenNotifications=%s",
            data,
            isForeground,
            isSafeToOpenNotifications
        )

        if (isChatMessage) {
            handleChatMessage(context, intent, chatUri)
        } else {
            handleNotification(context, intent)
        }
    }

    private fun handleNotification(context: Context, intent: Intent) {
        // The notification is suppressed only when both flags are true; a foreground app with
        // safe-to-open false still posts it.
        val isForeground = getApplication(context).foregroundObserver.isForeground
        val isSafeToOpenNotifications =
            getApplication(context).backgroundLogger.isSafeToOpenNotifications
        // Skip the default system notification while the app is in the foreground
        // and notifications can be opened in-app
        if (!isForeground || !isSafeToOpenNotifications) {
            super.onPushReceive(context, intent)
        }
    }

    private fun handleChatMessage(context: Context, intent: Intent, chatUri: Uri) {
        val chatId = parseChatId(chatUri)
        val backgroundLogger = getApplication(context).backgroundLogger

        // A chat push with no parsable chat id passes the first check. For example, having chat
        // "abc" open suppresses its push, and so does a visible home or chats screen.
        val shouldDeliverNotification =
            (chatId == null || !backgroundLogger.isChatOpened(chatId)) &&
                !backgroundLogger.isHomeScreenVisible &&
                !backgroundLogger.isChatsAndNotificationsVisible

        // Only fire a notification if the chat isn't open and neither the home
        // nor the chats screen is visible.
        if (shouldDeliverNotification) {
            super.onPushReceive(context, intent)
        }
    }

    private fun parseChatId(chatUri: Uri): String? {
        // Only a "chat" destination yields an id, taken as the first one parsed; an empty id list
        // gives null.
        val (deepLinkDestination, deepLinkIds) = deepLinkHandler.parseLink(chatUri)
        return if (deepLinkDestination == "chat") {
            deepLinkIds.firstOrNull()
        } else {
            null
        }
    }

    private fun getApplication(context: Context) =
        context.applicationContext as ParseApplication

    override fun getNotification(
        context: Context?,
        intent: Intent?
    ): NotificationCompat.Builder? {
        // Needs a non-null intent carrying extras, since both are dereferenced with !!. A blank or
        // absent uri, or a JSONException, yields a null uriString.
        val builder = super.getNotification(context, intent)
        val uriString = try {
            val pushData = intent!!.getStringExtra(KEY_PUSH_DATA)
            val data: JSONObject? = if (pushData != null) JSONObject(pushData) else null
            val uri = data?.optString("uri")
            uri?.takeIf { it.isNotBlank() }
        } catch (e: JSONException) {
            PLog.e("com.parse.ParsePushReceiver", "Unexpected JSONException when receiving push data: ", e)
            null
        }

        val activity = getActivity(context, intent)
        // With a uri, the tap opens an ACTION_VIEW intent for it; otherwise it opens an explicit
        // intent to the receiver's activity class. All push extras are copied onto either intent.
        val intentToUse = if (uriString != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
        } else {
            Intent(context, activity)
        }
        intentToUse.putExtras(intent!!.extras!!)

        // FLAG_IMMUTABLE is added from API 30 on, and FLAG_UPDATE_CURRENT refreshes the extras
        // when a matching PendingIntent exists.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT

        // A random request code makes a match with an earlier PendingIntent unlikely, so each
        // notification usually keeps its own target and extras.
        val contentIntent = PendingIntent.getActivity(
            context,
            Random().nextInt(),
            intentToUse,
            flags
        )
        builder?.setContentIntent(contentIntent)
        return builder
    }
}
