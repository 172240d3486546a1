package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.view.View;

/** The first tile of the activation screen: about the app. */
class ItemOneClickListener implements View.OnClickListener {
    private final AppVerificationActivity activity;

    ItemOneClickListener(AppVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
