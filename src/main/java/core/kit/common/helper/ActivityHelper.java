package core.kit.common.helper;

import android.app.Activity;

import util.ViewUtils;

/** Readies the host page for a list page opened after typing: the keyboard goes away. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        if (activity != null) {
            ViewUtils.hideKeyboard(activity);
        }
    }
}
