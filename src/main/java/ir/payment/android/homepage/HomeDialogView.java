package ir.payment.android.homepage;

import java.util.List;

import ir.welvotra.android.core.notification.entity.NotificationParent;

/**
 * The older home's notification popups: a list of unread notifications, or one of them.
 */
public interface HomeDialogView {
    void showNotifications(List<? extends NotificationParent> notificationList);

    void showNotification(NotificationParent notification);

    boolean isNotificationShown();
}
