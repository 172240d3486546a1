package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import shaba.ShabaInfo;

/**
 * The default SHABA changed: the server's message (or the new default's number) is shown and the
 * list is asked for again, so the new default is shown on its own; a refusal shows the reason.
 */
class DefaultShabaResponseCallback extends RequestCallback {
    private final DefaultSHABAActivity activity;

    DefaultShabaResponseCallback(Context context, DefaultSHABAActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        ShabaInfo shaba = data.length > 0 ? ShabaInfo.parse(data[0]) : null;
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.first_app_default_shaba_changed)
                    + (shaba != null ? "\n" + shaba.getShabaNumber() : "");
        }
        activity.dialog = new MessageDialog(activity, "", message, null, 0);
        FormatUtils.showDialog(activity, activity.dialog);
        activity.loadShabaList();
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        activity.loadingContainer.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        activity.loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingContainer.setVisibility(View.GONE);
        FormatUtils.showError(activity, errorCode, errorMsg);
    }
}
