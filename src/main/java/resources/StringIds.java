package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings the older car service pages read, by the names of the app's generated R.
 */
public final class StringIds {
    public static final int car_service_no_item = R.string.car_service_no_item;
    public static final int lbl_submit_date = R.string.lbl_submit_date;

    private StringIds() {
    }
}
