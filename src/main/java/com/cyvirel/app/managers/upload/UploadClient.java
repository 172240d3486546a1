package com.cyvirel.app.managers.upload;

import com.cyvirel.app.models.upload.UploadSession;

/**
 * What a page's UploadTask tells besides its listener: that the transfer of the session ended, sent
 * whole or not (pages override onUploadFinished). The bytes go out in ResumableUploadManager's task.
 */
public class UploadClient {

    /** The transfer of the session ended, sent whole or not. */
    public void onUploadFinished(UploadSession session, boolean success) {
    }
}
