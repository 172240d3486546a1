/*
 * Exposes a sync manager to clients that bind to this service by returning it as the binder from
 * onBind.
 */
package ir.welvotra.android.legacy.sync;

import android.content.Intent;
import android.os.IBinder;

import shared.app.core.legacy.sync.BaseSyncService;
import shared.app.core.legacy.sync.SyncManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class SyncService extends BaseSyncService {
    public SyncManagerImpl syncManagerImpl;

    public final SyncManagerImpl getSyncManagerImpl() {
        SyncManagerImpl manager = this.syncManagerImpl;
        if (manager != null) {
            return manager;
        }
        // Reading the manager before it has been assigned throws an
        // UninitializedPropertyAccessException naming the field instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("syncManagerImpl");
        throw null;
    }

    @Override // shared.app.core.legacy.sync.BaseSyncService, android.app.Service
    public IBinder onBind(Intent intent) {
        return getSyncManagerImpl();
    }
}
