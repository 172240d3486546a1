package app.sync3;

import app.service.Service;

import ir.welvotra.android.core.sync.data.local.entity.SyncEntity;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation last and returns Object, which is either the result or the
 * coroutine suspension marker, so Java callers must handle both.
 */
public abstract interface SyncDao {
    
    public abstract java.lang.Object update(Service service, Continuation continuation);
    
    public abstract java.lang.Object findByKey(Service service, java.lang.String id, Continuation continuation);
    
    public abstract java.lang.Object insert(SyncEntity syncEntity, Continuation continuation);
    
    public abstract java.lang.Object getAll(Continuation continuation);
    
    public abstract java.lang.Object delete(Service service, Continuation continuation);
    
    public abstract java.lang.Object deleteAll(Continuation continuation);
}
