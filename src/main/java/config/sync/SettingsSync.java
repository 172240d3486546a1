/*
 * Contract for a settings synchronizer: readiness, connectivity and support checks, a
 * sync-in-progress flag, a reset, and a Kotlin suspending per-key sync.
 */
package config.sync;

import kotlin.coroutines.Continuation;

public interface SettingsSync {
    boolean isReady();

    boolean isOnline();

    boolean isSupported();

    boolean isSyncing();

    void reset();

    Object syncValue(String key, boolean force, Long timestamp, Continuation continuation);
}
