package com.dorlerio.aspardproject.dialogs;

import android.view.View;

/** The announcement's ignore button: closes it. */
class IgnoreClickListener implements View.OnClickListener {
    private final AnnounceActivity activity;

    IgnoreClickListener(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
