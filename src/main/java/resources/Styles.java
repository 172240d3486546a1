package resources;

import com.dorlerio.aspardproject.app.R;

/** Styles the older merchant report filter applies, by the names of the app's generated R. */
public final class Styles {
    public static final int RadioButton = R.style.RadioButton;

    private Styles() {
    }
}
