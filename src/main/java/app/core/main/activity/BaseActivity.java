package app.core.main.activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the older train passenger page: the older train screens' base (toolbar, loading cover)
 * with the toolbar set up with or without its help action, and the hook a page gets when its
 * booking session starts over.
 */
public abstract class BaseActivity extends ui.AppBaseActivity {

    public Toolbar setupToolbar(int toolbarRes, boolean showHelp) {
        return setupToolbarWithHelp(toolbarRes, showHelp);
    }

    /** The booking session starts over; a page resets what it keeps of the flow. The base keeps nothing. */
    public void onSessionReset() {
    }
}
