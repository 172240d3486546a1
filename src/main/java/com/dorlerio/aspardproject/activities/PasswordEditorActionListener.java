package com.dorlerio.aspardproject.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The card screen's PIN field: its keyboard's done key sends the card and PIN. */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final RegisterBankCardActivity activity;

    PasswordEditorActionListener(RegisterBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
            return true;
        }
        return false;
    }
}
