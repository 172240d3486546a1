package com.cyvirel.app.managers.gcm;

import android.content.Context;

import com.cyvirel.app.utils.notification.NotificationHelper;

import ir.welvotra.android.core.notification.entity.Notification;

import java.util.Collections;

/**
 * The end of a payment push's inquiry: the notification is shown (with what the inquiry added, or as it
 * came when the inquiry failed); a push that needs nothing shown is skipped.
 */
public class TransactionInquiryCallback {
    private final Context context;
    private final Notification notification;

    public TransactionInquiryCallback(Context context, Notification notification) {
        this.context = context.getApplicationContext();
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public void onSuccess(Notification notification) {
        NotificationHelper.showNotifications(context, Collections.singletonList(notification));
    }

    public void onError(String errorMessage, Notification notification) {
        NotificationHelper.showNotifications(context, Collections.singletonList(notification));
    }

    public void onSkip() {
    }
}
