package focus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Screen helpers: taking the focus off the screen's focused field (and its keyboard). */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Clears the focused view of the activity, if any, and hides the keyboard it had open. */
    public static void clearFocus(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        View focused = activity.getCurrentFocus();
        if (focused == null) return;
        focused.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
