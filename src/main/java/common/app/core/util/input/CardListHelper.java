package common.app.core.util.input;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Chains a form's inputs: the keyboard's action on an input moves the focus to the next one that
 * is shown and enabled (the last input's action closes the chain).
 */
public final class CardListHelper {

    private CardListHelper() {
    }

    public static void bindInputs(TextView input, View next, View last) {
        input.setImeOptions(next == null ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        input.setOnEditorActionListener((v, actionId, event) -> {
            View target = next != null && next.getVisibility() == View.VISIBLE && next.isEnabled() ? next : last;
            if (target == null || target.getVisibility() != View.VISIBLE) {
                return false;
            }
            target.requestFocus();
            return true;
        });
    }
}
