/*
 * Stores one ObmemexTransaction, or a raw untyped List through storeAll, each as a suspend-style
 * Continuation call.
 */
package obmemex.usecase;

import java.util.List;

import app.transaction.ObmemexTransaction;

import kotlin.coroutines.Continuation;

public interface RecordStore {
    Object store(ObmemexTransaction transaction, Continuation continuation);

    Object storeAll(List transactions, Continuation continuation);
}
