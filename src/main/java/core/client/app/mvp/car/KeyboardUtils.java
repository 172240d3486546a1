package core.client.app.mvp.car;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard for the plate form: shown when the form opens, hidden once it is confirmed. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void show(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static void hide(Context context) {
        shared.android.ui.util.KeyboardUtils.hideKeyboard(context);
    }
}
