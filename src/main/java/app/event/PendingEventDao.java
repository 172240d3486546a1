/*
 * Suspend-style data access contract for pending event entities. It inserts entities, looks one up
 * by event id with a Boolean result, updates a boolean status, and deletes by id. It also clears
 * all entries, with a continuation that expects the entity list.
 */
package app.event;

import ir.welvotra.android.core.event.data.local.entity.PendingEventEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PendingEventDao {
    Object clearAll(Continuation<? super List<PendingEventEntity>> continuation);
    Object delete2(String eventId, Continuation continuation);
    Object findById(String eventId, Continuation<? super Boolean> continuation);
    Object insert(PendingEventEntity pendingEventEntity, Continuation continuation);
    Object updateStatus(String eventId, boolean value, Continuation continuation);
}
