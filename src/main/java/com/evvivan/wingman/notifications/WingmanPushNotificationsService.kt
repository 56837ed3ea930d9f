/*
 * Turns a Firebase Cloud Messaging message into the intent format the Parse push receiver expects.
 * It then hands that intent to the injected PushNotificationsReceiver directly instead of
 * broadcasting it. Hilt injects the receiver when the service is created.
 */
package com.evvivan.wingman.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.parse.Parse
import com.parse.PLog
import com.parse.ParsePushBroadcastReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class WingmanPushNotificationsService : Hilt_WingmanPushNotificationsService() {

    @Inject
    lateinit var pushNotificationsReceiver: PushNotificationsReceiver

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        PLog.d(
            "ParseFCM",
            "onMessageReceived"
        )

        // Extract the data from the message
        val pushId = remoteMessage.data["push_id"]
        val pushTime = remoteMessage.data["time"]
        val body = remoteMessage.data["data"]
        val channel = remoteMessage.data["channel"]
        var dataJson: JSONObject? = null
        try {
            // An absent data field yields null, which is later sent as "{}". Malformed JSON is
            // logged and the whole push is dropped.
            dataJson = if (body != null) {
                JSONObject(body)
            } else {
                null
            }
        } catch (e: JSONException) {
            PLog.e("ParseFCM", "Ignoring push because of JSON exception while processing: $body", e)
            return
        }

        // Build the intent expected by the Parse push receiver
        val extras = Bundle()
        // The channel may be null, and putString then stores a null value under the key.
        extras.putString(ParsePushBroadcastReceiver.KEY_PUSH_CHANNEL, channel)
        if (dataJson == null) {
            extras.putString(ParsePushBroadcastReceiver.KEY_PUSH_DATA, "{}")
        } else {
            extras.putString(ParsePushBroadcastReceiver.KEY_PUSH_DATA, dataJson.toString())
        }
        val pushIntent = Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
        pushIntent.putExtras(extras)
        // Uses Parse's application context, and the package restriction keeps the intent within
        // this app.
        val context: Context = Parse.getApplicationContext()
        pushIntent.setPackage(context.packageName)

        // Calling onReceive directly runs the Parse dispatch on this thread, which routes the
        // push-receive action to onPushReceive.
        pushNotificationsReceiver.onReceive(context, pushIntent)
    }
}
