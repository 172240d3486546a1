package app.componentmanager;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentRegistry {

    /**
     * Implemented by the activity and fragment components, which hand out the screens' injectors.
     */
    interface Provider {
    }
}
