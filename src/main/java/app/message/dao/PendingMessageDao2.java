/*
 * Synchronous storage for pending message entities, returning them as a raw List.
 */
package app.message.dao;

import ir.welvotra.android.core.message.data.local.entity.PendingMessageBoxEntity;

import java.util.List;

public interface PendingMessageDao2 {
    List get();

    void addPending(PendingMessageBoxEntity pending);
}
