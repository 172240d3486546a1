/*
 * A suspend handler for one PushNotification, with Kotlin supplying the Continuation argument.
 */
package app.notification2;

import ir.welvotra.android.core.notification.domain.model.PushNotification;

import kotlin.coroutines.Continuation;

public interface PushHandler {
    Object onReceived(PushNotification pushNotification, Continuation continuation);
}
