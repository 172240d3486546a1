/*
 * Turns push messages into system notifications. The wakeful receiver starts this service,
 * onHandleIntent passes a non-empty payload to showNotification, and then the receiver's wake lock
 * is released. Tapping the notification opens AnnounceActivity with the original bundle under
 * notification_bundle.
 */
package com.dorlerio.aspardproject.push;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.NotificationData;
import com.dorlerio.aspardproject.dialogs.AnnounceActivity;

/**
 * Started by {@link GcmBroadcastReceiver} when a push message is received.
 * <p/>
 * Shows a notification for the received message.
 */
public class GcmIntentService extends IntentService {

    /**
     * Static, so it is shared by all calls; it is reassigned on every showNotification call.
     */
    private static NotificationManager notificationManager;

    private static final String CHANNEL_ID = "announcements";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Display notification
     *
     * @param context  app context
     * @param nBundle data bundle received from service.
     */
    public static void showNotification(Context context, Bundle nBundle) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on; creating a channel again with the same id
            // does not make a duplicate.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Announcements", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent newIntent = new Intent(context, AnnounceActivity.class);
        newIntent.putExtra("notification_bundle", nBundle);
        // A unique action per call makes each intent differ under Intent.filterEquals, so
        // FLAG_UPDATE_CURRENT with request code 0 does not overwrite the extras of an earlier
        // pending intent.
        newIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationData notificationData = NotificationData.fromBundle(nBundle);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher).setContentTitle(nBundle.getString("al")).setContentText(notificationData.getContent().getText());
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setLights(Color.GREEN, 500, 500);
        // Durations in milliseconds, alternating off and on and starting with a 500 ms delay,
        // which gives four 500 ms buzzes.
        long[] pattern = {500, 500, 500, 500, 500, 500, 500, 500, 500};
        mBuilder.setVibrate(pattern);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle());
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The fixed id 1 means each new notification replaces the one still showing.
        notificationManager.notify(1, mBuilder.build());
    }

    /**
     * Do Tasks with received push data.
     * @param intent Intent received from Google Service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        // Empty extras show nothing. All three message types show the same notification, and only
        // regular messages are logged.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                showNotification(this, extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                showNotification(this, extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                showNotification(this, extras);
                Log.i("GCM Demo", "Received: " + extras.toString());
            }
        }
        // Runs on every path, including empty extras, to release the wake lock taken by
        // startWakefulService.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
        Log.i("GCM Demo", "completeWakefulIntent done.");
    }
}
