// Stand-in for the Batch push SDK (com.batch.android), which no registry here serves. It holds only
// the lifecycle hooks the screens call and the push calls of the app's push receiver; with no push SDK
// behind them the hooks have nothing to forward to, and a push is shown as a plain notification.
package com.batch.android;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class Batch {

    private Batch() {
    }

    public static void onStart(Activity activity) {
    }

    /** The SDK's stop hook (its onStop delegates here with both flags false). */
    public static void b(Activity activity, boolean finishing, boolean fromService) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /** The SDK's push calls: a push intent carries Batch's own data under "com.batch", its texts under "title" and "msg". */
    public static final class Push {
        static final String BATCH_DATA = "com.batch";
        static final String CHANNEL_ID = "batch_push";

        private Push() {
        }

        /** A Batch push that is meant to be shown (it carries Batch's data and a message). */
        public static boolean shouldDisplayPush(Context context, Intent intent) {
            return intent != null && intent.hasExtra(BATCH_DATA) && intent.getStringExtra("msg") != null;
        }

        /** Copies the push's Batch data onto the intent its notification opens. */
        public static void appendBatchData(Intent pushIntent, Intent target) {
            if (pushIntent != null && target != null && pushIntent.hasExtra(BATCH_DATA)) {
                target.putExtra(BATCH_DATA, pushIntent.getStringExtra(BATCH_DATA));
            }
        }

        /** Shows the push as a notification with its title and message. */
        public static void displayNotification(Context context, Intent pushIntent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Batch", NotificationManager.IMPORTANCE_DEFAULT));
            }
            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(pushIntent.getStringExtra("title"))
                    .setContentText(pushIntent.getStringExtra("msg"))
                    .setAutoCancel(true);
            String data = pushIntent.getStringExtra(BATCH_DATA);
            manager.notify(data == null ? 0 : data.hashCode(), builder.build());
        }
    }
}
