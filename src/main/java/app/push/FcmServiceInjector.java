/*
 * Single-method contract that supplies dependencies to an FcmNotificationService instance.
 */
package app.push;

import ir.welvotra.android.core.notification.push.FcmNotificationService;

public interface FcmServiceInjector {
    void inject(FcmNotificationService service);
}
