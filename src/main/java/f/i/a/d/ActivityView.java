package f.i.a.d;

import android.app.Activity;

import util.ViewUtils;

/** A page that can put the keyboard away before it goes back. */
public interface ActivityView {
    default void hideKeyboard() {
        if (this instanceof Activity) {
            ViewUtils.hideKeyboard((Activity) this);
        }
    }
}
