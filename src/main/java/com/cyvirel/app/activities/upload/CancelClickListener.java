package com.cyvirel.app.activities.upload;

import android.view.View;

/** The progress dialog's cancel: stops the running upload. */
public class CancelClickListener implements View.OnClickListener {
    private final UploadActivity activity;

    public CancelClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelUpload();
        activity.onUploadStopped();
    }
}
