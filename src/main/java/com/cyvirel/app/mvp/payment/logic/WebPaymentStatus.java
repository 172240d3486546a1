package com.cyvirel.app.mvp.payment.logic;

import android.content.Context;

import app.resources3.StringResourceIds;

/**
 * Represent web payment transaction status
 */
enum WebPaymentStatus {
    /**
     * Each constant pairs a transaction result code with the resource id of its message.
     */
    STATUS_SUCCESS(0, StringResourceIds.message_error_webpayment_0) ,
    STATUS_UNKNOWN(1001, StringResourceIds.message_error_webpayment_1001) ,
    STATUS_FAILED(1002, StringResourceIds.message_error_webpayment_1002),
    STATUS_CANCEL_BY_USER(2020, StringResourceIds.message_error_webpayment_2020);

    /**
     * Transaction result status code
     */
    private final int code;

    /**
     * Optional resource id of error message
     */
    private final int errorResId;

    /**
     * Enum constructors are implicitly private.
     */
    private WebPaymentStatus(int code, int errorResId) {
        this.code = code;
        this.errorResId = errorResId;
    }

    public int getCode() {
        return code;
    }

    /**
     * get error message
     *
     * @param context context to access resource
     * @return error message or empty string when error message not exist
     */
    public String getErrorMessage(Context context) {
        // An id of zero or below returns an empty string instead of a resource lookup.
        if (errorResId > 0) {
            return context.getString(errorResId);
        } else {
            return "";
        }
    }
}
