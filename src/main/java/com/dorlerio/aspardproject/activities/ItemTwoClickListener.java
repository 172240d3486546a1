package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.view.View;

/** The second tile of the activation screen: the transactions kept on the device. */
class ItemTwoClickListener implements View.OnClickListener {
    private final AppVerificationActivity activity;

    ItemTwoClickListener(AppVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TransactionListActivity.class));
    }
}
