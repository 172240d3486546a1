/*
 * Stand-in for the liveness SDK's layout resource ids (its R; ir/raldero's SDK internals are not in the
 * tree and not served): the app's resources of the same names.
 */
package resources;

import com.dorlerio.aspardproject.app.R;

public final class layout {
    private layout() {
    }

    public static final int uid_activity_uid_liveness = R.layout.uid_activity_uid_liveness;
    public static final int uid_dialog_error = R.layout.uid_dialog_error;
    public static final int uid_dialog_tutorial_take_liveness_video = R.layout.uid_dialog_tutorial_take_liveness_video;
    public static final int uid_dialog_connection = R.layout.uid_dialog_connection;
}
