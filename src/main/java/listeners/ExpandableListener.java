package listeners;

import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout;

/**
 * Listener of an expanding layout that does nothing on either change; pages override the change
 * they react to.
 */
public class ExpandableListener implements ExpandableLinearLayout.Listener {

    @Override
    public void onExpanded() {
    }

    @Override
    public void onCollapsed() {
    }
}
