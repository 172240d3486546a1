package f.i.a.o.f0;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Chains a form's inputs for the keyboard: each input's action moves the focus to the next one, the
 * last input's action is "done" (and runs the given action, when there is one).
 */
public final class InputUtils {

    private InputUtils() {
    }

    public static void chainInputs(TextView first, TextView second, Runnable onDone) {
        first.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        first.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                second.requestFocus();
                return true;
            }
            return false;
        });
        second.setImeOptions(EditorInfo.IME_ACTION_DONE);
        second.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && onDone != null) {
                onDone.run();
                return true;
            }
            return false;
        });
    }
}
