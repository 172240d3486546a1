/*
 * Handles the reply to submitSmsSettings: success closes the settings screen, and failure shows an
 * alert with the server's message whose confirm action also closes it. Both paths do nothing
 * further if the activity is already finishing or destroyed.
 */
package com.cyvirel.app.activities.merchant;

import android.view.View;

import api.request.ApiError;
import api.request.ApiResponse;

import dialogs.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.ApiCallback;

import app.resources3.StringResourceIds;

public class SaveSettingCallback extends ApiCallback {

    public final SMSSettingActivity activity;

    public SaveSettingCallback(SMSSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        if (activity.isFinishingOrDestroyed()) return;
        activity.hideLoading();
        activity.finish();
    }

    @Override
    public void onError(ApiError apiError) {
        if (activity.isFinishingOrDestroyed()) return;
        activity.hideLoading();
        // There is no fallback text here, so a null error or a null message passes null as the
        // alert message.
        String messageText = apiError != null ? apiError.getMessage() : null;
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                2,
                activity.getString(StringResourceIds.ap_general_failed_title),
                messageText,
                activity.getString(StringResourceIds.ap_general_confirm)
        );
        dialog.setOnActionListener(new Function2<Integer, View, Unit>() {
            @Override
            public Unit invoke(Integer integer, View view) {
                // Confirming the alert closes the screen even though the save failed.
                activity.finish();
                return Unit.INSTANCE;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
