/*
 * Declares Kotlin suspend-style operations on SyncEntity records. Each method takes a Continuation
 * last and returns Object, which is either the result or the coroutine suspension marker; a
 * suspended call later delivers its value through the continuation.
 */
package app.sync3;

import app.service.Service2;

import ir.welvotra.android.core.sync.data.local.entity.SyncEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface SyncDao {
    
    public abstract java.lang.Object update3(Service2 service, Continuation<? super Unit> continuation);
    
    public abstract java.lang.Object findByKey(Service2 service, java.lang.String id, Continuation<? super SyncEntity> continuation);
    
    public abstract java.lang.Object insert(SyncEntity syncEntity, Continuation<? super Unit> continuation);
    
    public abstract java.lang.Object getAll(Continuation<? super List<SyncEntity>> continuation);
    
    /**
     * Takes the same Service2 argument as update3 but yields a list of SyncEntity instead of Unit.
     */
    public abstract java.lang.Object delete5(Service2 service, Continuation<? super List<SyncEntity>> continuation);
    
    public abstract java.lang.Object deleteAll(Continuation<? super Unit> continuation);
}
