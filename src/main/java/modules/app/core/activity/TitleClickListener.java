package modules.app.core.activity;

import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;

import modules.app.core.ui.toolbar.ToolbarAction;

/**
 * A click on the title (txt_action_titlee) of the toolbar runs the screen's action; a null action does nothing.
 */
public final class TitleClickListener implements View.OnClickListener {

    private final APBaseActivity activity;
    private final ToolbarAction action;

    public TitleClickListener(APBaseActivity activity, ToolbarAction action) {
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
