/*
 * Turns the outcome of a payment transaction into a WebPaymentResult, writes it to an Intent,
 * returns it to the caller via setResult and finishes the screen. handleResponse picks whether to
 * close, and with which code, from the transaction status, the host status code and whether the
 * request went to the bank. cancel always closes with the user-cancel code. Both paths report
 * Activity.RESULT_OK, so callers must read the status code inside the result to tell success from
 * failure.
 */
package com.cyvirel.app.mvp.payment.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.base.AbsResponse;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import ext.core.base.models.webpayment.WebPaymentResult;
import ext.core.base.mvp.PaymentLogic;
import ext.core.base.mvp.payment.PaymentView;
import ext.lib.base.network.HostResponse;

public class WebPaymentLogic implements PaymentLogic {

    //region enums
    public enum WebPaymentStatus {
        /**
         * Each constant pairs a numeric code sent back in the result with a string resource for
         * its message.
         */
        STATUS_SUCCESS(0, R.string.message_error_webpayment_0),
        STATUS_UNKNOWN(1001, R.string.message_error_webpayment_1001),
        STATUS_FAILED(1002, R.string.message_error_webpayment_1002),
        STATUS_CANCEL_BY_USER(2020, R.string.message_error_webpayment_2020);

        public final int code;
        public final int errorResId;

        WebPaymentStatus(int code, int errorResId) {
            this.code = code;
            this.errorResId = errorResId;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns an empty string when the resource id is not positive, so such a constant yields
         * no message instead of a failed resource lookup.
         */
        public String getErrorMessage(Context context) {
            if (this.errorResId > 0)
                return context.getString(this.errorResId);
            else
                return "";
        }
    }
    //endregion

    //region fields
    public final PaymentView activity;
    public Context context;
    //endregion

    //region constructor
    public WebPaymentLogic(PaymentView activity, Context context) {
        this.activity = activity;
        this.context = context;

    }
    //endregion

    //region public-methods
    @Override
    public void handleResponse(AbsRequest request, AbsResponse response, boolean isBankRequest) {
        // This stays false for a failed non-bank transaction that has no positive host status
        // code; in that case nothing is returned and the screen stays open.
        boolean shouldClose = false;
        int resultCode = WebPaymentStatus.STATUS_UNKNOWN.getCode();
        WebPaymentResult webPaymentResult = new WebPaymentResult();

        HostResponse.HostData responseHostData = response.getHostData();
        // Bank and host info are copied whenever they are present, but they reach the caller only
        // if the screen closes.
        if (responseHostData != null) {
            if (responseHostData.getBank() != null) {
                String bank = responseHostData.getBank().toString();
                webPaymentResult.setBank(bank);
            }

            if (responseHostData.getHostInfo() != null) {
                webPaymentResult.setHostInfo(responseHostData.getHostInfo());
            }
        }
        if (response.getTranStatus() == AbsResponse.TranStatus.SUCCESS) {

            shouldClose = true;
            resultCode = WebPaymentStatus.STATUS_SUCCESS.getCode();
        } else if (response.getTranStatus() == AbsResponse.TranStatus.UNKNOWN) {
            shouldClose = true;
            // For an unknown outcome a positive host status code is passed through as is,
            // otherwise 1001 is used; for example host code 57 gives 57, while host code 0 or null
            // gives 1001.
            if (responseHostData != null && responseHostData.getStatusCode() != null && responseHostData.getStatusCode() > 0)
                resultCode = responseHostData.getStatusCode();
            else
                resultCode = WebPaymentStatus.STATUS_UNKNOWN.getCode();
        } else {
            if (responseHostData != null && responseHostData.getStatusCode() != null && responseHostData.getStatusCode() > 0) {
                shouldClose = true;
                resultCode = responseHostData.getStatusCode();
            } else if (isBankRequest) {
                shouldClose = true;
                resultCode = WebPaymentStatus.STATUS_FAILED.getCode();
            }
        }
        if (shouldClose) {
            // set result data and close payment
            webPaymentResult.setStatusCode(resultCode);
            webPaymentResult.setMessage(response.getServerMessage());
            long id = SharedPreferenceUtil.getLong("ap", 0L);
            // The stored "ap" id fills the high digits and the transaction id the low eight; for
            // example id 3 with tranId 42 gives 300000042. With no stored value the id defaults to
            // 0 and the result is just the tranId.
            webPaymentResult.setReferenceNumber((id * 100000000L) + request.getTranId());

            Intent intent = new Intent();
            webPaymentResult.writeTo(intent);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void cancel(PaymentView paymentActivity) {
        WebPaymentResult webPaymentResult = new WebPaymentResult();
        webPaymentResult.setStatusCode(WebPaymentStatus.STATUS_CANCEL_BY_USER.getCode());
        webPaymentResult.setMessage(WebPaymentStatus.STATUS_CANCEL_BY_USER.getErrorMessage(context));
        Intent intent = new Intent();
        webPaymentResult.writeTo(intent);
        paymentActivity.setResult(Activity.RESULT_OK, intent);
        paymentActivity.finish();
    }
    //endregion

}
