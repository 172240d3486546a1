package com.dorlerio.aspardproject.activities;

import android.content.Context;

import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.Charity;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.ArrayList;

/**
 * What the charity screen does with the server's charity list: keeps it (the next opening starts from
 * it) and puts its names on the wheel; a refusal or failure shows the message and leaves the wheel as
 * it was.
 */
class CharityListResponseListener extends RequestCallback {
    private final CharityActivity activity;

    CharityListResponseListener(Context context, CharityActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        ArrayList<Charity> charities = Charity.parseList(message);
        if (charities.isEmpty()) {
            return;
        }
        AppSettings.setCharitiesData(message);
        activity.charities = charities;
        activity.charityNames = new String[charities.size()];
        for (int i = 0; i < charities.size(); i++) {
            activity.charityNames[i] = charities.get(i).getName();
        }
        int current = Math.min(activity.charityWheel.getCurrentItem(), charities.size() - 1);
        activity.charityAdapter = new CharityAdapter(activity, activity.charityNames, null);
        activity.charityWheel.setViewAdapter(activity.charityAdapter);
        activity.charityWheel.setCurrentItem(current);
    }

    @Override
    public void onOtherError(int errorCode, String errorMsg) {
        FormatUtils.showError(activity, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onTimeOut(int timeoutSecond) {
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        FormatUtils.showError(activity, errorCode, errorMsg);
    }
}
