/*
 * Stand-in for the liveness SDK's drawable ids (its R; ir/raldero's SDK internals are not in the
 * tree and not served): the app's drawables of the same names.
 */
package dg;

import com.dorlerio.aspardproject.app.R;

public final class Drawables {
    private Drawables() {
    }

    public static final int ic_man = R.drawable.ic_man;
    public static final int ic_microphone_blue = R.drawable.ic_microphone_blue;
    public static final int image_tutorial_take_signature = R.drawable.image_tutorial_take_signature;
}
