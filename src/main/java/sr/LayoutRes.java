package sr;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts of the older flight list screen, by the names of the app's generated R.
 */
public final class LayoutRes {
    public static final int activity_flight_list = R.layout.activity_flight_list;

    private LayoutRes() {
    }
}
