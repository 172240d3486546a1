/*
 * Suspend-style contract that takes one PushNotification and a Kotlin Continuation and returns an
 * untyped Object result.
 */
package app.notification.api;

import ir.welvotra.android.core.notification.domain.model.PushNotification;

import kotlin.coroutines.Continuation;

public interface NotificationDispatcher {

    Object dispatchNotification(PushNotification pushNotification,
                                Continuation continuation);
}
