package app.callback4;

import session2.SessionInfo;

/**
 * Consumes a SessionInfo and returns nothing, so any outcome is a side effect.
 */
public interface ActionHandler {
    void handle(SessionInfo session);
}
