/*
 * Creates TreeNode routers that pair a Dispatcher2 state with a new Session built from
 * Dispatcher2.TYPE_ENTRY, optionally with a maximum depth. rebind and resolve both return a new
 * ScopedRouter over the given state through wrapState, and this router is left as it was.
 */
package app.cache2;

import codec.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.TreeNode;

public final class ScopedRouter extends TreeNode {

    // Counters updated on every call; their parity decides whether a call is aborted.
    public static int nextCode = 1;
    /**
     * Static, so shared by every ScopedRouter.
     */
    public static int prevCode;

    public ScopedRouter(Dispatcher2 state) {
        super(state, new Session(Dispatcher2.TYPE_ENTRY));
    }

    public ScopedRouter(Dispatcher2 state, int maxDepth) {
        super(state, maxDepth, new Session(Dispatcher2.TYPE_ENTRY));
    }

    /**
     * The new router is built with the one-argument constructor, so a maxDepth given to this
     * router is not passed on.
     */
    public final ScopedRouter wrapState(Dispatcher2 state) {
        ScopedRouter router = new ScopedRouter(state);
        int step = nextCode + 0x25;
        prevCode = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return router;
    }

    @Override
    public final TreeNode rebind(Dispatcher2 newState) {
        prevCode = (nextCode + 0x27) % 128;
        ScopedRouter router = this.wrapState(newState);
        prevCode = (nextCode + 0xb) % 128;
        return router;
    }

    @Override
    public final Node resolve(JsonToken2 state) {
        int step = prevCode + 0x1f;
        nextCode = step % 128;
        int parity = step % 2;
        Dispatcher2 newState = (Dispatcher2) state;
        if (parity == 0) {
            this.wrapState(newState);
            throw null;
        }
        return this.wrapState(newState);
    }
}
