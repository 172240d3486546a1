/*
 * Single-method contract that supplies dependencies to a PushNotificationHandlerActivity instance.
 */
package app.push;

import ir.welvotra.android.core.notification.push.PushNotificationHandlerActivity;

public interface PushActivityInjector {
    void inject(PushNotificationHandlerActivity activity);
}
