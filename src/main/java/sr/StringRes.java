package sr;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings of the older flight list screen, by the names of the app's generated R.
 */
public final class StringRes {
    public static final int ap_tourism_filter_page_title = R.string.ap_tourism_filter_page_title;

    private StringRes() {
    }
}
