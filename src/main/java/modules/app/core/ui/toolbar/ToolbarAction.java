package modules.app.core.ui.toolbar;

import android.app.Activity;
import android.view.View;

/**
 * What a toolbar item (action icon or title, right or left image) does when clicked.
 */
public interface ToolbarAction {
    void onToolbarAction(Activity activity, View view);
}
