package com.dorlerio.aspardproject.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.InternetPackage;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.util.ArrayList;

/**
 * What the package screen does with the server's packages for the number: they go (with the number)
 * to the screen that picks one, and the number is kept for the suggestions; no package, a refusal or a
 * failure takes the loading overlay away and shows the message.
 */
class PackageInitiateCallback extends RequestCallback {
    private final DradeTiaPackageInitiateActivity activity;
    private final String mobileNumber;

    PackageInitiateCallback(Context context, DradeTiaPackageInitiateActivity activity, String mobileNumber) {
        super(context);
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponseReceived(String message) {
        activity.loadingContainer.setVisibility(View.GONE);
        ArrayList<InternetPackage> packages = InternetPackage.parseList(message);
        if (packages.isEmpty()) {
            FormatUtils.showDialog(activity, new MessageDialog(activity, "",
                    activity.getString(R.string.first_app_no_packages), null, 0));
            return;
        }
        activity.products = packages;
        AppSettings.addToHistory(AppSettings.contactSuggestions, mobileNumber);
        Intent next = new Intent(activity, DradeTiaPackageActivity.class);
        next.putExtra("products", packages);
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
