/*
 * Suspend-style contract that takes a user id string, a PushNotification and a Kotlin
 * Continuation, and returns an Object.
 */
package app.notification.api;

import ir.welvotra.android.core.notification.domain.model.PushNotification;

import kotlin.coroutines.Continuation;

public interface NotificationSaver {

    Object saveNotification(String userId, PushNotification notification,
                            Continuation continuation);
}
