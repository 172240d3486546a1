package com.cyvirel.app.notification;

/**
 * The activity component's injector of the notification trampoline.
 */
public interface NotificationReceiverInjector {
    void injectNotificationReceiverActivity(NotificationReceiverActivity activity);
}
