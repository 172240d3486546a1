package com.dorlerio.aspardproject.activities;

import android.view.View;

/** A tile of the merchant menu: opens the tool at its position. */
class MerchantItemClickListener implements View.OnClickListener {
    private final MerchantMenuActivity activity;
    private final int position;

    MerchantItemClickListener(MerchantMenuActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MerchantMenuActivity.openMenuItem(activity, position);
    }
}
