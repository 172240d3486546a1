package app.componentmanager;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentFactory {

    /**
     * Implemented by the view-helper component: what the component factory asks of it.
     */
    interface Dependencies {
    }
}
