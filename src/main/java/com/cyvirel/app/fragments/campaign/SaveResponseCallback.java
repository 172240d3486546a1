package com.cyvirel.app.fragments.campaign;

import android.content.Context;

import com.cyvirel.app.dialogs.common.AnnounceDialog;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/** The saved majors (151): the page closes, back to the campaign's majors; an error is announced. */
public class SaveResponseCallback extends ApiCallback {
    private final SeShowModifyMajorFragment fragment;
    private final Context context;

    public SaveResponseCallback(SeShowModifyMajorFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() != null) {
            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
            builder.setMessage(apiError.getMessage());
            builder.show(fragment.getActivity().getSupportFragmentManager(), "");
        }
    }
}
