/*
 * Suspend operations over stored MessageBox entries: insert, load all, look up by long time or
 * string key, mark read by long id, count unread, and delete by age, by key or all at once.
 */
package app.message4;

import ir.welvotra.android.core.message.domain.model.MessageBox;

import kotlin.coroutines.Continuation;

public interface MessageStore {
    Object insert(MessageBox messageBox, Continuation continuation);
    Object loadAll(Continuation continuation);
    Object findByTime(long time, Continuation continuation);
    Object findByKey(String key, Continuation continuation);
    Object markRead(long id, Continuation continuation);
    Object deleteOlderThan(long time, Continuation continuation);
    Object clearAll(Continuation continuation);
    Object countUnread(Continuation continuation);
    Object deleteByKey(String key, Continuation continuation);
}
