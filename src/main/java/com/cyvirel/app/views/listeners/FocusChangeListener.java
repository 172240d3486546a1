package com.cyvirel.app.views.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A picked field (date, city) that gains focus closes the soft keyboard: it is filled by a picker, not typed. */
public class FocusChangeListener implements View.OnFocusChangeListener {
    private final Activity activity;

    public FocusChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus || activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
