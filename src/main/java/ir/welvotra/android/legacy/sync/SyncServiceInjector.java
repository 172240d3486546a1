package ir.welvotra.android.legacy.sync;

/**
 * Implemented by the service component: sets the bound sync service's members before its first bind.
 */
public interface SyncServiceInjector {
    void inject(SyncService service);
}
