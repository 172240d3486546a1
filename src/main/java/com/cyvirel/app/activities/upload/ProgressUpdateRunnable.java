package com.cyvirel.app.activities.upload;

import android.view.View;

/** The cancel of a progress dialog kept open for a new attempt: stops it and closes the dialog. */
public class ProgressUpdateRunnable implements View.OnClickListener {
    private final UploadActivity activity;

    public ProgressUpdateRunnable(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelRequested = true;
        activity.cancelUpload();
        activity.onUploadStopped();
    }
}
