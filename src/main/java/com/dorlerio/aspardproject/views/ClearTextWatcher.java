package com.dorlerio.aspardproject.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides a {@link CSAutoCompleteTextView}'s clear icon as its text changes.
 */
class ClearTextWatcher implements TextWatcher {

    private final CSAutoCompleteTextView view;

    ClearTextWatcher(CSAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
