package com.dorlerio.aspardproject.activities;

import android.view.View;

import com.dorlerio.aspardproject.util.FormatUtils;

/** The search button: lists the proceeds of the mobile number typed (with English digits), once it is valid. */
class SearchClickListener implements View.OnClickListener {
    private final CheckProceedsActivity activity;

    SearchClickListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CheckProceedsActivity.validateAndSearch(activity,
                FormatUtils.normalizeNumber(activity.mobileNumberField.getText().toString()));
    }
}
