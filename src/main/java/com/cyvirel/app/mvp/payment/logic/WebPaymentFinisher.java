/*
 * Sends the outcome of a web-started payment back to the calling activity and closes the host
 * screen. finishWithResult turns the transaction status, or the host's own status when it is
 * positive, into a status code. It packs that code into a WebPaymentResult in an Intent together
 * with the host response and signature, the server message and a unique id, then sets RESULT_OK
 * and finishes. finishCancelled does the same with the user-cancel status.
 */
package com.cyvirel.app.mvp.payment.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.tele.WebPaymentResult;

import di.module.SettingsStore;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ResultCode;
import api.request.SignedResponseHeader;

import app.payment.rows.ActivityHost;

public class WebPaymentFinisher {

    public final ActivityHost activity;
    public final Context context;
    public final SettingsStore prefs;

    public WebPaymentFinisher(ActivityHost activity, Context context, SettingsStore prefs) {
        this.activity = activity;
        this.context = context;
        this.prefs = prefs;
    }


    /**
     * Success gives STATUS_SUCCESS. For any other status, a positive host status is used as it is.
     * Without one, Unknown keeps STATUS_UNKNOWN, and other failures give STATUS_FAILED when
     * finishAlways is set, or else leave the activity open with no result set.
     */
    public void finishWithResult(AbsRequest request, AbsResponse response, boolean finishAlways) {
        boolean shouldFinish = true;
        int status = WebPaymentStatus.STATUS_UNKNOWN.getCode();

        WebPaymentResult result = new WebPaymentResult();
        SignedResponseHeader hostData = response.getHostData();

        // Host response and signature are copied only when present; missing fields stay unset on
        // the result.
        if (hostData != null) {

            if (hostData.getResponse() != null) {
                result.setHostResponse(hostData.getResponse());
            }
            if (hostData.getSignature() != null) {
                result.setHostResponseSign(hostData.getSignature());
            }
        }

        if (response.getTranStatus() == ResultCode.Success.INSTANCE) {
            status = WebPaymentStatus.STATUS_SUCCESS.getCode();
        } else if (response.getTranStatus() == ResultCode.Unknown.INSTANCE) {
            if (response.getHostData() != null && response.getHostData().getStatus() != null && response.getHostData().getStatus() > 0) {
                status = response.getHostData().getStatus();
            }
        } else {
            if (response.getHostData() != null && response.getHostData().getStatus() != null && response.getHostData().getStatus() > 0) {
                status = response.getHostData().getStatus();
            } else {
                if (finishAlways) {
                    status = WebPaymentStatus.STATUS_FAILED.getCode();
                } else {
                    shouldFinish = false;
                }
            }
        }

        if (shouldFinish) {
            result.setStatusCode(status);
            result.setMessage(response.getServerMessage());
            // Unique id = "ap" preference (0 when unset) × 100000000 + request id; for example, 7
            // and 42 give 700000042.
            result.setUniqueTranId(prefs.getLong("ap", 0L) * 100000000L + request.getId());
            Intent intent = new Intent();
            result.putInIntent(intent);

            // RESULT_OK is used for every outcome; the status code inside the intent carries
            // success or failure.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Uses the activity argument, not the field, and always reports a user cancel with its
     * localized message.
     */
    public void finishCancelled(ActivityHost activity) {
        WebPaymentResult result = new WebPaymentResult();

        result.setStatusCode(WebPaymentStatus.STATUS_CANCEL_BY_USER.getCode());
        result.setMessage(WebPaymentStatus.STATUS_CANCEL_BY_USER.getErrorMessage(context));

        Intent intent = new Intent();
        result.putInIntent(intent);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
