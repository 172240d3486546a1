package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Icons the saved-input settings pages show, by the names of the app's generated R.
 */
public final class DrawableRes {
    public static final int radio_help = R.drawable.radio_help;
    public static final int verify_help = R.drawable.verify_help;

    private DrawableRes() {
    }
}
