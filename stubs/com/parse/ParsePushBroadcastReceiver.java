/*
 * Stand-in for the Parse Android SDK's ParsePushBroadcastReceiver (the SDK is not served here): a
 * received push becomes a notification built by getNotification and shown with the
 * NotificationManager, as the SDK's receiver does.
 */
package com.parse;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePushBroadcastReceiver extends BroadcastReceiver {
    public static final String KEY_PUSH_CHANNEL = "com.parse.Channel";
    public static final String KEY_PUSH_DATA = "com.parse.Data";
    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
    private static final String NOTIFICATION_CHANNEL = "parse_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Open and delete broadcasts are ignored here, while the Parse SDK's receiver handles them
        // too.
        if (ACTION_PUSH_RECEIVE.equals(intent.getAction())) onPushReceive(context, intent);
    }

    protected void onPushReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = getNotification(context, intent);
        if (builder == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    protected NotificationCompat.Builder getNotification(Context context, Intent intent) {
        JSONObject data;
        try {
            data = new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
        } catch (JSONException e) {
            PLog.e("com.parse.ParsePushReceiver", "Unexpected JSONException when receiving push data: ", e);
            return null;
        }
        if (!data.has("alert") && !data.has("title")) return null;
        String title = data.optString("title", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        String alert = data.optString("alert", "Notification received.");
        // No content or delete intent is set, unlike the Parse SDK, whose notification sends the
        // open and delete broadcasts.
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setContentTitle(title)
                .setContentText(alert)
                .setTicker(title + ": " + alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }

    @SuppressWarnings("unchecked")
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return launchIntent == null ? null : (Class<? extends Activity>) Class.forName(launchIntent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
