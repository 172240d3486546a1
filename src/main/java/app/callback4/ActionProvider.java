package app.callback4;

import session.Session;

/**
 * Supplies a Session on demand; ActionHandler is the side that consumes one.
 */
public interface ActionProvider {
    Session invoke();
}
