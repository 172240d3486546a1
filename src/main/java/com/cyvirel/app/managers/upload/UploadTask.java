package com.cyvirel.app.managers.upload;

import android.content.Context;

import com.cyvirel.app.models.upload.UploadSession;

import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;
import lib.platform.app.service.upload.ResumableUploadTask;

/**
 * The campaign pages' transfer of one session's file: ResumableUploadManager's task, told to the page's
 * listener (cancel hook-up first, the progress, the upload server's answer, or on a break-off the chance
 * to resume) and to its client (the outcome).
 */
public class UploadTask extends ResumableUploadTask {
    /** The avatar of the campaign profile rather than a campaign entry. */
    public boolean avatarUpload;

    public UploadTask(final Context context, final UploadClient client, String path, final UploadSession session,
                      final RequestObject requestObject, final UploadListener listener) {
        super(context, percent -> listener.onProgressUpdate(percent), path, session, requestObject,
                new CompletionSink() {
                    @Override
                    public void onStarted() {
                        listener.attachCancelListener();
                    }

                    @Override
                    public void onUploaded(String answer) {
                        client.onUploadFinished(session, true);
                        listener.onUploadResponse(requestObject, ResponseObject.parse(context.getApplicationContext(), answer),
                                session);
                    }

                    @Override
                    public void onFailed(String message) {
                        client.onUploadFinished(session, false);
                        listener.resumeUpload(requestObject, session);
                    }

                    @Override
                    public void onCancelled() {
                        client.onUploadFinished(session, false);
                    }
                });
    }

    /** Stops the transfer; neither answer nor resume is reported. */
    public void abort() {
        cancel();
    }

    public void cancelUpload() {
        abort();
    }
}
