package shared.app.core.legacy.sync;

import android.app.Service;

import ir.welvotra.android.legacy.sync.SyncService;
import ir.welvotra.android.legacy.sync.SyncServiceInjector;
import app.componentmanager.ServiceComponentHolder;

/**
 * Base of the bound sync service. Subclasses hand clients their {@link SyncManagerImpl} from
 * onBind; the manager is set on the subclass by the app's injector before the first bind.
 */
public abstract class BaseSyncService extends Service {

    /**
     * Injection runs before super.onCreate(), as in the app's other injected services, so the
     * manager is set before any client binds.
     */
    @Override
    public void onCreate() {
        ((SyncServiceInjector) new ServiceComponentHolder(this).generatedComponent()).inject((SyncService) this);
        super.onCreate();
    }
}
