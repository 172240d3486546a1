package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Arrays the saved-input settings pages read, by the names of the app's generated R.
 */
public final class ArrayRes {
    public static final int frequently_list_titles = R.array.frequently_list_titles;

    private ArrayRes() {
    }
}
