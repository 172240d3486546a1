package sr;

import com.dorlerio.aspardproject.app.R;

/**
 * Ids the older flight list screen (FlightListActivity) looks up, by the names of the app's generated R.
 */
public final class IdRes {
    public static final int fl_flight_search_activity_container = R.id.fl_flight_search_activity_container;
    public static final int flightActivityParentLayout = R.id.flightActivityParentLayout;
    public static final int txt_title = R.id.txt_title;
    public static final int toolbar_center_title = R.id.toolbar_center_title;
    public static final int img_action_icon = R.id.img_action_icon;
    public static final int img_up = R.id.img_up;

    private IdRes() {
    }
}
