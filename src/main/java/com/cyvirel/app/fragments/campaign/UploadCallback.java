package com.cyvirel.app.fragments.campaign;

import android.content.Context;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.upload.UploadSession;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/**
 * The upload session (511): the fields are the upload id, token, server info and the URL to send
 * the file to; they go into the session and the file transfer starts. An error ends the attempt.
 */
public class UploadCallback extends ApiCallback {
    private final SeShowUploadFragment fragment;
    private final Context context;
    private final UploadSession session;

    public UploadCallback(SeShowUploadFragment fragment, Context context, UploadSession session) {
        this.fragment = fragment;
        this.context = context;
        this.session = session;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        String[] values = apiResponse.getErrorDetails();
        if (values == null || values.length < 4) {
            fail(null);
            return;
        }
        session.uploadId = values[0];
        session.uploadToken = values[1];
        session.serverInfo = values[2];
        session.uploadUrl = values[3];
        if (fragment.cancelled) {
            fragment.dismissProgressDialog();
            fragment.uploading.set(false);
            return;
        }
        fragment.startUploadTask(session);
    }

    @Override
    public void onError(ApiError apiError) {
        fail(apiError.getMessage());
    }

    private void fail(String message) {
        fragment.dismissProgressDialog();
        fragment.uploading.set(false);
        if (fragment.getActivity() != null) {
            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
            builder.setMessage(message);
            builder.show(fragment.getActivity().getSupportFragmentManager(), "");
        }
    }
}
