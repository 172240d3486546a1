/*
 * Plain synchronous callback that receives one PushNotification and returns nothing.
 */
package app.notification.api;

import ir.welvotra.android.core.notification.domain.model.PushNotification;

public interface NotificationReceiver {

    void onNotificationReceived(PushNotification notification);
}
