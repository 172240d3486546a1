/*
 * Declares suspend-shaped storage operations on message box entities, addressed by long id or
 * string key, covering lookup, insertion, deletion, read marking and counting.
 */
package app.message.dao;

import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity;

import kotlin.coroutines.Continuation;

public interface MessageBoxDao2 {
    Object loadAll(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object getById(long id, Continuation continuation);

    Object findByKey(String key, Continuation continuation);

    Object markRead(long id, Continuation continuation);

    Object insert(MessageBoxEntity entity, Continuation continuation);

    Object count(Continuation continuation);
}
