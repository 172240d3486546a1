package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.ui.ads.dialog.AdDialog;

import errors.ErrorInfo;
import ir.welvotra.android.core.legacy.network.NetworkResponse;
import ir.welvotra.android.core.legacy.network.ResponseListener;

/**
 * What the main menu does with its advertisement: the server's advertisement is shown once in the
 * advertisement box (later openings of the menu load none); without one, or when the server is not
 * reached, the menu stays as it is.
 */
public class AdLoadListener extends ResponseListener {
    private final Activity activity;

    AdLoadListener(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(NetworkResponse response) {
    }

    @Override
    public void onResponse(String message, NetworkResponse rawResponse) {
        String[] data = rawResponse.getExtraData();
        if (data == null || data.length == 0 || TextUtils.isEmpty(data[0]) || activity.isFinishing()) {
            return;
        }
        MainActivity.loadOnStart = false;
        new AdDialog(activity, new AdParams(), data[0]).show();
    }

    @Override
    public void onFailure(String message, String details, NetworkResponse rawResponse, ErrorInfo errorInfo) {
    }
}
