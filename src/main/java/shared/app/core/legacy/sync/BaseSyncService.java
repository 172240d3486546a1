package shared.app.core.legacy.sync;

import android.app.Service;

/**
 * Base of the bound sync service. Subclasses hand clients their {@link SyncManagerImpl} from
 * onBind; the manager is set on the subclass by the app's injector before the first bind.
 */
public abstract class BaseSyncService extends Service {
}
