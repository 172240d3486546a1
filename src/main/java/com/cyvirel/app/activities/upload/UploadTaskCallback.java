package com.cyvirel.app.activities.upload;

import com.cyvirel.app.managers.upload.UploadClient;
import com.cyvirel.app.models.upload.UploadSession;

/** Sends the picked file; a transfer that did not go through closes the progress dialog. */
public class UploadTaskCallback extends UploadClient {
    private final UploadActivity activity;
    private final UploadSession session;

    public UploadTaskCallback(UploadActivity activity, UploadSession session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onUploadFinished(UploadSession session, boolean success) {
        if (!success) {
            activity.onUploadStopped();
        }
    }
}
