package r8;

import android.content.Context;

/**
 * Whether a fragment keeps handing out its context after the base context is gone (the
 * getContext fix disabled). The program does not disable the fix.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return false;
    }
}
