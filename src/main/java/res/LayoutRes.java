package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts of the saved-input settings pages, by the names of the app's generated R.
 */
public final class LayoutRes {
    public static final int activity_edit_input_data = R.layout.activity_edit_input_data;
    public static final int activity_input_data_list = R.layout.activity_input_data_list;
    public static final int activity_input_data_management = R.layout.activity_input_data_management;

    private LayoutRes() {
    }
}
