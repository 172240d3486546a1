package modules.app.core.activity;

import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;

import modules.app.core.ui.toolbar.ToolbarAction;

/**
 * A click on the left image (img_left) of the toolbar runs the screen's action; a null action does nothing.
 */
public final class LeftClickListener implements View.OnClickListener {

    private final APBaseActivity activity;
    private final ToolbarAction action;

    public LeftClickListener(APBaseActivity activity, ToolbarAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.onToolbarAction(activity, v);
        }
    }
}
