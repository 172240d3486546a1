package textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher that only wants to know that the text changed: afterTextChanged() runs after
 * every change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void afterTextChanged();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged();
    }
}
