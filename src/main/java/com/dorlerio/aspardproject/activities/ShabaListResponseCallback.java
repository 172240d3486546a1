package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.network.callback.RequestCallback;

import java.util.ArrayList;

import shaba.ShabaInfo;

/**
 * The merchant's SHABA accounts ("number,bank id" joined by ';', the default first): shown on the
 * screen; with none, or when the list can't be had, the error box says so and offers to ask again.
 */
class ShabaListResponseCallback extends RequestCallback {
    private final DefaultSHABAActivity activity;

    ShabaListResponseCallback(Context context, DefaultSHABAActivity activity) {
        super(context);
        this.activity = activity;
    }

    private void showError(String message) {
        activity.loadingContainer.setVisibility(View.GONE);
        activity.noShabaLabel.setText(message);
        activity.errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        ArrayList<ShabaInfo> shabas = new ArrayList<ShabaInfo>();
        if (data.length > 0) {
            for (String entry : data[0].split(";")) {
                ShabaInfo shaba = ShabaInfo.parse(entry);
                if (shaba != null) {
                    shabas.add(shaba);
                }
            }
        }
        if (shabas.isEmpty()) {
            showError(activity.getString(R.string.no_shaba_code_found));
        } else {
            DefaultSHABAActivity.showShabaList(activity, shabas);
        }
    }

    @Override
    public void onResponseReceived(String message) {
        onResponseReceived(message, new String[0]);
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        showError(errorMsg != null && !errorMsg.isEmpty() ? errorMsg : activity.getString(R.string.no_shaba_code_found));
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
        showError(activity.getString(R.string.connection_error_fa));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        showError(errorMsg != null && !errorMsg.isEmpty() ? errorMsg : activity.getString(R.string.connection_error_fa));
    }
}
