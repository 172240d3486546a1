package com.dorlerio.aspardproject.activities;

import android.view.View;

import shaba.ShabaInfo;

/** The confirm box's button: the SHABA chosen in the list (at its position) becomes the default. */
class ChangeShabaConfirmListener implements View.OnClickListener {
    private final DefaultSHABAActivity activity;
    private final int position;

    ChangeShabaConfirmListener(DefaultSHABAActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DefaultSHABAActivity.setDefaultShaba(activity, (ShabaInfo) activity.adapter.getItem(position));
    }
}
