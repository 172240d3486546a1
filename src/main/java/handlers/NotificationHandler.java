package handlers;

import android.content.Context;

import ir.welvotra.android.core.navigation.domain.model.SourceType;
import ir.welvotra.android.core.notification.entity.Notification;

/**
 * Opens what a stored notification leads to (the notification trampoline's handler).
 */
public interface NotificationHandler {
    void handle(Context context, Notification notification, SourceType sourceType, boolean newTask);
}
