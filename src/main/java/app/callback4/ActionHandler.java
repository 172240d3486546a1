package app.callback4;

import session.Session;

/**
 * Consumes a Session and returns nothing, so any outcome is a side effect.
 */
public interface ActionHandler {
    void handle(Session session);
}
