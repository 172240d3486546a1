/*
 * Data-access contract for PushNotification records written in Kotlin suspend style: each method
 * takes a Continuation and returns Object, which is the shape a Kotlin suspend function has when
 * seen from Java. Records are addressed either by numeric id or by a string key.
 */
package app.notification3;

import ir.welvotra.android.core.notification.domain.model.PushNotification;

import kotlin.coroutines.Continuation;

public interface NotificationDao {

    Object insertForKey(String key, PushNotification notification, Continuation continuation);

    Object findByKey(String key, Continuation continuation);

    Object updateByKey(String key, long id, boolean value, Continuation continuation);

    Object getAll(Continuation continuation);

    Object insert(PushNotification notification, Continuation continuation);

    Object findById(long id, Continuation continuation);

    Object deleteByKey(String key, Continuation continuation);

    Object clearAll(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object count(Continuation continuation);
}
