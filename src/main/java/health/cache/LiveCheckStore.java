/*
 * Contract to register a ConnectionState.ActiveState listener, read a LiveCheckCache, and clear
 * stored state.
 */
package health.cache;

import connection.ConnectionState;
import ir.welvotra.android.core.health.impl.data.local.LiveCheckCache;

public interface LiveCheckStore {

    void addListener(ConnectionState.ActiveState activeState);

    LiveCheckCache read();

    void clear();

}
