package com.dorlerio.aspardproject.activities;

import android.content.Context;

import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.Merchant;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.ArrayList;

/**
 * What the tele payment screen does with the server's merchant list: keeps it (the next opening starts
 * from it) and puts its names on the wheel after the "choose a merchant" row; a refusal or failure shows
 * the message and leaves the wheel as it was.
 */
class ObneToMerchantsCallback extends RequestCallback {
    private final ObneToActivity activity;

    ObneToMerchantsCallback(Context context, ObneToActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponseReceived(String message) {
        ArrayList<Merchant> merchants = Merchant.parseList(message);
        if (merchants.isEmpty()) {
            return;
        }
        AppSettings.saveMerchants(message);
        activity.merchants = merchants;
        activity.merchantNames = new String[merchants.size() + 1];
        activity.merchantNames[0] = activity.getString(R.string.choose_special_merchant_fa);
        for (int i = 1; i <= merchants.size(); i++) {
            activity.merchantNames[i] = merchants.get(i - 1).getName();
        }
        int current = Math.min(activity.merchantWheel.getCurrentItem(), merchants.size());
        activity.merchantAdapter = new CharityAdapter(activity, activity.merchantNames, null);
        activity.merchantWheel.setViewAdapter(activity.merchantAdapter);
        activity.merchantWheel.setCurrentItem(current);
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
