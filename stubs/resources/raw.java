/*
 * Stand-in for the liveness SDK's raw resource ids (its R; ir/raldero's SDK internals are not in
 * the tree and not served): the connecting animation is the app's still drawable of that name.
 */
package resources;

import com.dorlerio.aspardproject.app.R;

public final class raw {
    private raw() {
    }

    public static final int connection = R.drawable.uid_connection;
}
