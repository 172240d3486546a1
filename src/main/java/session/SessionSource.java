/*
 * Suspending request resolving to a ConnectionState, plus a registered listener told of changes
 * through a boolean.
 */
package session;

import kotlin.coroutines.Continuation;

public interface SessionSource {
    interface Listener {
        void notifyChanged(boolean changed);
    }

    Object request(String name, boolean flag, Long timeout, Continuation<? super connection.ConnectionState> continuation);

    void setListener(Listener listener);
}
