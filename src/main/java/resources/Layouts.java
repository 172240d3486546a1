package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts the phone-assigned card page inflates, by the names of the app's generated R.
 */
public final class Layouts {
    public static final int activity_phone_assign_card_activity = R.layout.activity_phone_assign_card_activity;

    private Layouts() {
    }
}
