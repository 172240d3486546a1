/*
 * Stand-in for the liveness SDK's drawable resource ids (its R; ir/raldero's SDK internals are not in the
 * tree and not served): the app's resources of the same names.
 */
package resources;

import com.dorlerio.aspardproject.app.R;

public final class drawable {
    private drawable() {
    }

    public static final int image_tutorial_take_liveness = R.drawable.image_tutorial_take_liveness;
    public static final int ic_connection_stablished = R.drawable.ic_connection_stablished;
    public static final int ic_connection_error = R.drawable.ic_connection_error;
    public static final int ic_man = R.drawable.ic_man;
}
