package app.componentmanager;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentScope {

    /**
     * Implemented by the application component, which is told when a scope ends.
     */
    interface Listener {
    }

    /**
     * Implemented by the view-helper component, an entry into its scope.
     */
    interface Entry {
    }
}
