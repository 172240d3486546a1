package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.ProductGroups;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.ArrayList;

/**
 * What the charge screen does with the server's charges for the number: they go (with whether any
 * amount may be charged, and the number) to the screen that picks the charge, and the number is kept
 * for the suggestions; a refusal or failure takes the loading overlay away and shows the message.
 */
class ChargeInitiateCallback extends RequestCallback {
    private final PurchaseChargeInitiateActivity activity;
    private final String mobileNumber;

    ChargeInitiateCallback(Context context, PurchaseChargeInitiateActivity activity, String mobileNumber) {
        super(context);
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.loadingContainer.setVisibility(View.GONE);
        ArrayList<String> products = new ArrayList<String>();
        for (String product : message.split(",")) {
            if (product.trim().length() > 0) {
                products.add(product.trim());
            }
        }
        activity.products = products;
        activity.mobileNumber = mobileNumber;
        AppSettings.addToHistory(AppSettings.contactSuggestions, mobileNumber);
        Intent next = new Intent(activity, PurchaseChargeActivity.class);
        next.putExtra("products", products);
        next.putExtra("custom amount", ProductGroups.allowsCustomAmount(products) ? "1" : "0");
        next.putExtra("mobile number", mobileNumber);
        activity.startActivity(next);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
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
