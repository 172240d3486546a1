/*
 * Applies the SMS settings fetched from the server to an SMSSettingActivity. On success it reads
 * the response's detail array, setting the switch from the first entry and the minimum-price field
 * from the second. On failure it shows an alert whose confirm action closes the activity. Both
 * paths first return early if the activity is finishing or destroyed, then hide the loading
 * indicator that loadSmsSettings showed.
 */
package com.cyvirel.app.activities.merchant;

import android.view.View;

import api.request.ApiError;
import api.request.ApiResponse;

import dialogs.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.logging.AppLogger;
import network.ApiCallback;

import resources.Strings;

public class LoadSettingCallback extends ApiCallback {
    public final SMSSettingActivity activity;

    public LoadSettingCallback(SMSSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        if (activity.isFinishingOrDestroyed()) return;
        activity.hideLoading();
        try {
            String[] values = apiResponse.getErrorDetails();
            // Only the exact string "0" turns the switch off; any other value, including an empty
            // one, turns it on. A null array throws here and is only logged, which leaves the
            // screen as it was.
            if (values[0].equals("0")) {
                SMSSettingActivity.getSmsSwitch(activity).setChecked(false);
            } else {
                SMSSettingActivity.getSmsSwitch(activity).setChecked(true);
            }
            String minimumPrice = values[1];
            // Stored before the field is filled because the switch's change listener resets the
            // field to this saved value whenever the switch is toggled.
            SMSSettingActivity.setSavedMinimumPrice(activity, minimumPrice);
            SMSSettingActivity.getMinimumPriceInput(activity).setValue(minimumPrice);
            // The field is editable only while SMS is on, matching the state just set above.
            SMSSettingActivity.getMinimumPriceInput(activity).setEnabled(SMSSettingActivity.getSmsSwitch(activity).isChecked());

        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onError(ApiError apiError) {
        if (activity.isFinishingOrDestroyed()) return;
        activity.hideLoading();

        String messageText = null;
        // An error with no message falls back to a generic "failed to get SMS setting" text; a
        // null error leaves the message null.
        if (apiError != null && apiError.getMessage() == null) {
            messageText = activity.getString(Strings.ap_merchant_sms_error_get_sms_setting_failed);
        } else if (apiError != null) {
            messageText = apiError.getMessage();
        }
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                2,
                activity.getString(Strings.ap_general_failed_title),
                messageText,
                activity.getString(Strings.ap_general_confirm)
        );
        dialog.setOnActionListener(new Function2<Integer, View, Unit>() {
            @Override
            public Unit invoke(Integer integer, View view) {
                // Dismissing the alert closes the screen, since there are no loaded settings to
                // edit.
                activity.finish();
                return Unit.INSTANCE;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
