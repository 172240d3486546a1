/*
 * Stand-in for the liveness SDK's layout ids (its R; ir/raldero's SDK internals are not in the
 * tree and not served): the app's layouts of the same names.
 */
package dg;

import com.dorlerio.aspardproject.app.R;

public final class Layouts {
    private Layouts() {
    }

    public static final int uid_activity_voice = R.layout.uid_activity_voice;
    public static final int uid_dialog_error = R.layout.uid_dialog_error;
    public static final int uid_activity_uid = R.layout.uid_activity_uid;
    public static final int uid_dialog_tutorial_signature = R.layout.uid_dialog_tutorial_signature;
}
