package app.componentmanager;

import androidx.fragment.app.Fragment;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentManager {

    /**
     * Implemented by the activity component: a fragment's component manager asks it for the
     * fragment's component.
     */
    interface Dependencies {
        Object fragmentComponent(Fragment fragment);
    }
}
