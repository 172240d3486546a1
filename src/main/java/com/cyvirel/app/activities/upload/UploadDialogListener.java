package com.cyvirel.app.activities.upload;

import android.view.View;

/** The progress dialog's cancel while the upload session is asked for: stops and closes the dialog. */
public class UploadDialogListener implements View.OnClickListener {
    private final UploadActivity activity;

    public UploadDialogListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelRequested = true;
        activity.cancelUpload();
        activity.onUploadStopped();
    }
}
