package com.cyvirel.app.activities.upload;

/** Shows the share sent on the progress dialog. */
public class ProgressRunnable implements Runnable {
    private final UploadActivity activity;
    private final int value;

    public ProgressRunnable(UploadActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.progressValue = value;
        if (activity.progressDialog != null) {
            activity.progressDialog.setProgress(value);
        }
    }
}
