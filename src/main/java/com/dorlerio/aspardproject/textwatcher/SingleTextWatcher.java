package com.dorlerio.aspardproject.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

/** A text watcher for fields that only act while the text changes (onTextChanged). */
public abstract class SingleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void afterTextChanged(Editable s) {
    }
}
