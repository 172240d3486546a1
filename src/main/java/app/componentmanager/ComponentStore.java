package app.componentmanager;

import android.app.Activity;
import android.app.Service;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentStore {

    /**
     * Implemented by the application component: activities and services ask it for their own
     * components.
     */
    interface Dependencies {
        Object activityComponent(Activity activity);

        Object serviceComponent(Service service);
    }
}
