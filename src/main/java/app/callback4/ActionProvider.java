package app.callback4;

import session2.SessionInfo;

/**
 * Supplies a SessionInfo on demand; ActionHandler is the side that consumes one.
 */
public interface ActionProvider {
    SessionInfo invoke();
}
