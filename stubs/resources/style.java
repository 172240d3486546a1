/*
 * Stand-in for the liveness SDK's style resource ids (its R; ir/raldero's SDK internals are not in the
 * tree and not served): the app's resources of the same names.
 */
package resources;

import com.dorlerio.aspardproject.app.R;

public final class style {
    private style() {
    }

    public static final int ConnectionDialogTheme = R.style.ConnectionDialogTheme;
}
