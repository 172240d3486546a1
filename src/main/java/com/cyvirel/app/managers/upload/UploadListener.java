package com.cyvirel.app.managers.upload;

import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;

import com.cyvirel.app.models.upload.UploadSession;

/** What an upload task tells its page: when to offer cancelling, the progress, the answer, a break-off. */
public interface UploadListener {
    /** The transfer is about to start: the page hooks its cancel action up. */
    void attachCancelListener();

    /** The share sent so far, in percent. */
    void onProgressUpdate(Integer value);

    /** The upload server's answer once the whole file is sent. */
    void onUploadResponse(RequestObject requestObject, ResponseObject responseObject, UploadSession session);

    /** The transfer broke off (not cancelled); the session can be resumed. */
    void resumeUpload(RequestObject requestObject, UploadSession session);
}
