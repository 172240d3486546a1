package w5;

import android.text.Editable;
import android.text.TextWatcher;

/** A text watcher told only that the text changed. */
public abstract class TextChangeWatcher implements TextWatcher {
    public abstract void onChanged();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onChanged();
    }
}
