package posregistration;

import com.dorlerio.aspardproject.app.R;

/**
 * The POS registration host's layout (the app's R: no holder gives it a number).
 */
public final class RegistrationLayoutIds {
    public static int pos_registration_activity = R.layout.pos_registration_activity;
}
