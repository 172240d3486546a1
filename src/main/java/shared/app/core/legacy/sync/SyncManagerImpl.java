package shared.app.core.legacy.sync;

import android.os.Binder;

/**
 * The binder a bound sync service returns: clients in the same process cast the IBinder they get
 * back to this class and read the service from it.
 */
public class SyncManagerImpl extends Binder {
    private final BaseSyncService service;

    public SyncManagerImpl(BaseSyncService service) {
        this.service = service;
    }

    public BaseSyncService getService() {
        return service;
    }
}
