package com.cyvirel.app.activities.upload;

import android.content.Context;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.upload.UploadSession;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/** The resumed upload session (511 with the session's id and token): the transfer starts again. */
public class UploadResponseCallback extends ApiCallback {
    private final UploadActivity activity;
    private final Context context;
    private final UploadSession session;

    public UploadResponseCallback(UploadActivity activity, Context context, UploadSession session) {
        this.activity = activity;
        this.context = context;
        this.session = session;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        String[] values = apiResponse.getErrorDetails();
        if (values != null && values.length >= 4) {
            session.uploadUrl = values[3];
        }
        if (activity.cancelRequested) {
            activity.onUploadStopped();
            return;
        }
        activity.startUploadTask(session.filePath, session);
    }

    @Override
    public void onError(ApiError apiError) {
        activity.onUploadStopped();
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
        builder.setMessage(apiError.getMessage());
        builder.show(activity.getSupportFragmentManager(), "");
    }
}
