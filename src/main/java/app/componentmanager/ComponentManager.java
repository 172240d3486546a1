package app.componentmanager;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentManager {

    /**
     * Implemented by the activity component: what an activity's component manager asks of it.
     */
    interface Dependencies {
    }
}
