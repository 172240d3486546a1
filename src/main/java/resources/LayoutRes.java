package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts the older donation page inflates, by the names of the app's generated R.
 */
public final class LayoutRes {
    public static final int activity_charity = R.layout.activity_charity;

    private LayoutRes() {
    }
}
