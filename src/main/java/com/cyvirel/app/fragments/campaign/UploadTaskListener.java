package com.cyvirel.app.fragments.campaign;

import com.cyvirel.app.managers.upload.UploadClient;
import com.cyvirel.app.models.upload.UploadSession;

/** Sends the campaign file; when the transfer ends the progress dialog closes and uploading may start again. */
public class UploadTaskListener extends UploadClient {
    private final SeShowUploadFragment fragment;
    private final UploadSession session;

    public UploadTaskListener(SeShowUploadFragment fragment, UploadSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onUploadFinished(UploadSession session, boolean success) {
        fragment.dismissProgressDialog();
        fragment.uploading.set(false);
    }
}
