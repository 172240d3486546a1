package app.componentmanager;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentStore {

    /**
     * Implemented by the application component: what the retained component store asks of it.
     */
    interface Dependencies {
    }
}
