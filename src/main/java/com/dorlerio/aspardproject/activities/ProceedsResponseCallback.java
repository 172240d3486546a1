package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.ArrayList;

import proceeds.ProceedsInfo;

/**
 * The proceeds found ("amount,date,mobile" rows joined by '&', a last "c" when more exist, "0" when
 * none): listed on the screen; with none, the list is emptied and the "no proceeds" box shown.
 */
class ProceedsResponseCallback extends RequestCallback {
    private final CheckProceedsActivity activity;

    ProceedsResponseCallback(Context context, CheckProceedsActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message, String[] data) {
        activity.loadingContainer.setVisibility(View.GONE);
        ArrayList<ProceedsInfo> proceeds = new ArrayList<ProceedsInfo>();
        String rows = data.length > 0 ? data[0] : "";
        if (!rows.isEmpty() && !rows.equals("0")) {
            for (String row : rows.split("&")) {
                if (row.equals("c")) {
                    continue;
                }
                ProceedsInfo info = ProceedsInfo.parse(row);
                if (info != null) {
                    proceeds.add(info);
                }
            }
        }
        CheckProceedsActivity.showProceeds(activity, proceeds);
        if (proceeds.isEmpty()) {
            activity.noProceedLabel.setText(message == null || message.isEmpty()
                    ? activity.getString(R.string.first_app_no_proceeds) : message);
            activity.noProceedsContainer.setVisibility(View.VISIBLE);
        }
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
