package cardinput;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that only reports that the text changed, once per edit.
 */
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
