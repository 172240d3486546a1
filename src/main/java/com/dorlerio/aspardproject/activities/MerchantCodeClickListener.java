package com.dorlerio.aspardproject.activities;

import android.view.View;

/** The merchant code button: asks for another merchant code. */
class MerchantCodeClickListener implements View.OnClickListener {
    private final MerchantMenuActivity activity;

    MerchantCodeClickListener(MerchantMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCodeDialog();
    }
}
