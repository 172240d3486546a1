package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The CharityActivity button that takes the donation on to the card screen. */
class CharityClickListener implements View.OnClickListener {
    private final CharityActivity activity;

    CharityClickListener(CharityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
