package app.componentmanager;

import android.view.View;

/**
 * Names the component types the hand-written components implement.
 */
public interface ComponentRegistry {

    /**
     * Implemented by the activity and fragment components: a view's component manager asks them
     * for the view's component.
     */
    interface Provider {
        Object viewComponent(View view);
    }
}
