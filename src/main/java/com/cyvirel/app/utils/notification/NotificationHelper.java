package com.cyvirel.app.utils.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cyvirel.app.managers.gcm.TransactionInquiryCallback;
import com.cyvirel.app.notification.NotificationReceiverActivity;
import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.core.notification.entity.Notification;

import java.util.List;

import pushnotification.PushNotificationExtensionsKtKt;
import shared.app.core.repository.notification.NotificationRepository;

/**
 * Shows the older pushes as system notifications on the app's notification channel.
 */
public final class NotificationHelper {
    /** The app's push channel, as PushNotificationExtensionsKt's createAndroidChannel makes it. */
    private static final String CHANNEL_ID = "com.cyvirel";

    /** Ids of the plain notifications, counting down from the top of the int range. */
    private static int nextId = Integer.MAX_VALUE;

    private NotificationHelper() {
    }

    /**
     * A payment push: without an inquiry it is shown as it came. The inquiries of the older pushes
     * (charge, mobile bill, tele payment and package, sub-op codes 101-103, 105, 107) are not in the
     * tree, so those end as failed inquiries and are shown as they came; 104 (service bill) and 161/162
     * (hybrid) need none; any other sub-op code is skipped.
     */
    public static void handleTransaction(Context context, TransactionInquiryCallback callback, boolean needInquiry) {
        Notification notification = callback.getNotification();
        if (!needInquiry) {
            callback.onSuccess(notification);
            return;
        }
        switch (notification.getSubOpCode()) {
            case 104:
            case 161:
            case 162:
                callback.onSuccess(notification);
                break;
            case 101:
            case 102:
            case 103:
            case 105:
            case 107:
                callback.onError(null, notification);
                break;
            default:
                callback.onSkip();
        }
    }

    /**
     * Keeps each notification (its tap finds it by call id) and shows it; its tap opens the notification
     * trampoline with its call id. A repeated call id replaces the notification shown for it.
     */
    public static void showNotifications(Context context, List<Notification> notifications) {
        for (Notification notification : notifications) {
            if (notification == null || notification.getCallId() == null) {
                continue;
            }
            new NotificationRepository(context).save(notification);
            String text = !TextUtils.isEmpty(notification.getAlert()) ? notification.getAlert() : notification.getText();
            Intent intent = new Intent(context, NotificationReceiverActivity.class);
            intent.putExtra("call_id", notification.getCallId());
            intent.putExtra("gp", notification.isGetPushListInStartApplication());
            intent.putExtra("notif_type", NotificationTypeMapper.map(notification.getOpCode()) - 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notification.getCallId().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            post(context, notification.getCallId().hashCode(), notification.getTitle(), text, pendingIntent);
        }
    }

    /** A plain notification with the given tap. */
    public static void showNotification(Context context, String title, String text, PendingIntent pendingIntent) {
        post(context, --nextId, title, text, pendingIntent);
    }

    private static void post(Context context, int id, String title, String text, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PushNotificationExtensionsKtKt.createAndroidChannel(manager);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
