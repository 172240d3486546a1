package com.cyvirel.app.activities.upload;

import android.content.Context;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.upload.UploadSession;

import java.io.File;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/**
 * The upload session (511) for the picked file: upload id, token, server info and the URL to send
 * it to go into the current type's session, and the file transfer starts. An error ends the attempt.
 */
public class UploadProgressCallback extends ApiCallback {
    private final UploadActivity activity;
    private final Context context;
    private final File sourceFile;

    public UploadProgressCallback(UploadActivity activity, Context context, File sourceFile) {
        this.activity = activity;
        this.context = context;
        this.sourceFile = sourceFile;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        String[] values = apiResponse.getErrorDetails();
        UploadSession session = activity.videoMode ? activity.videoSession : activity.imageSession;
        if (session == null || values == null || values.length < 4) {
            onFailed(null);
            return;
        }
        session.uploadId = values[0];
        session.uploadToken = values[1];
        session.serverInfo = values[2];
        session.uploadUrl = values[3];
        session.contentLength = sourceFile.length();
        session.filePath = sourceFile.getPath();
        if (activity.cancelRequested) {
            activity.onUploadStopped();
            return;
        }
        activity.startUploadTask(sourceFile.getPath(), session);
    }

    @Override
    public void onError(ApiError apiError) {
        onFailed(apiError.getMessage());
    }

    private void onFailed(String message) {
        activity.onUploadStopped();
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
        builder.setMessage(message);
        builder.show(activity.getSupportFragmentManager(), "");
    }
}
