package com.dorlerio.aspardproject.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.security.NoSuchAlgorithmException;

/** The balance screen's PIN field: its keyboard's done key asks the balance. */
class DoneButtonListener implements TextView.OnEditorActionListener {
    private final DisplayBalanceActivity activity;

    DoneButtonListener(DisplayBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                activity.submitPayment();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
