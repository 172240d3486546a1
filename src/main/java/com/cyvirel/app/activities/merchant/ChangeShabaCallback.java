/*
 * Reports the outcome of a request that changes the default SHABA, which DefaultSHABAActivity
 * starts. On success it reads the first error-detail entry. A non-empty entry is parsed as the
 * newly selected SHABA and a success dialog is shown. An empty entry gives a failure dialog. Both
 * dialogs close the activity when confirmed, and every callback first checks that the activity is
 * still alive and hides its loading indicator.
 */
package com.cyvirel.app.activities.merchant;

import network.ApiCallback;

import shaba.ShabaInfo;

import api.request.ApiError;
import api.request.ApiResponse;

import kotlin.Unit;

import dialogs.AlertDialogFragment;

import resources.Strings;

public class ChangeShabaCallback extends ApiCallback {
    /**
     * The activity is used to hide its loading indicator, to reach its strings and fragment
     * manager for the dialogs, and to finish it.
     */
    private final DefaultSHABAActivity activity;

    public ChangeShabaCallback(DefaultSHABAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse res) {
        // The reply can arrive after the page has closed, so nothing here touches the activity's
        // views or fragment manager once it is finished.
        if (!activity.isActivityFinished()) {
            activity.hideLoading();
            // When the detail array is null or empty, the loading indicator is hidden but no
            // dialog appears and the page stays open.
            if (res.getErrorDetails() != null && res.getErrorDetails().length > 0) {
                if (!res.getErrorDetails()[0].isEmpty()) {
                    ShabaInfo selectedShaba = ShabaInfo.parse(res.getErrorDetails()[0]);
                    // A description from the server takes precedence. Otherwise the default
                    // success text is followed by a newline and the parsed SHABA number.
                    String message = res.getDescription() != null
                            ? res.getDescription()
                            : (activity.getString(Strings.ap_default_sheba_change_sheba_success_message) + "\n" + selectedShaba.getShabaNumber());

                    AlertDialogFragment dialog2 = AlertDialogFragment.createMessageDialog(1,
                            activity.getString(Strings.ap_general_success_title),
                            message,
                            activity.getString(Strings.ap_general_confirm));

                    // Confirming closes the page, so the user returns to the previous screen after
                    // the change; the listener returns Unit.INSTANCE because it is a Kotlin
                    // function type.
                    dialog2.setOnConfirmClick((btnId, view) -> {
                        activity.finish();
                        return Unit.INSTANCE;
                    });
                    dialog2.show(activity.getSupportFragmentManager(), "");
                } else {
                    // An empty first entry means the change did not happen; the server description
                    // is again preferred over the default not-changed text.
                    String message = res.getDescription() != null
                            ? res.getDescription()
                            : activity.getString(Strings.ap_default_sheba_error_sheba_not_changed);

                    AlertDialogFragment dialog3 = AlertDialogFragment.createMessageDialog(2,
                            activity.getString(Strings.ap_general_failed_title),
                            message,
                            activity.getString(Strings.ap_general_confirm));

                    dialog3.setOnConfirmClick((btnId, view) -> {
                        activity.finish();
                        return Unit.INSTANCE;
                    });
                    dialog3.show(activity.getSupportFragmentManager(), "");
                }
            }
        }
    }

    @Override
    public void onError(ApiError apError) {
        // On error only the loading indicator is hidden; no message is shown and the page stays
        // open.
        if (!activity.isActivityFinished()) {
            activity.hideLoading();
        }
    }
}
