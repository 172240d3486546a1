/*
 * Carries a bill id and payment code through a payment flow as a parcelable callback, and hands
 * both to the bill manager's submitBill with the flag set to true once the payment reports back.
 * Submission happens from onFinish, and also from prepare when a response is already present.
 * onEvent does nothing and onProcess always returns false.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;

import api.request.RequestData;
import api.request.ResultCode;

import app.payment.rows.PaymentView;

public class BillAfterPaymentTask extends PaymentProcessCallback {

    public String billId;
    public String paymentCode;

    public BillAfterPaymentTask(String billId, String paymentCode) {
        this.billId = billId;
        this.paymentCode = paymentCode;
    }

    public BillAfterPaymentTask() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, billId then paymentCode. Swapping
     * either side would put the payment code into billId.
     */
    public BillAfterPaymentTask(Parcel in) {
        billId = in.readString();
        paymentCode = in.readString();
    }

    /**
     * Declared over the base type so any PaymentProcessCallback can be rebuilt from a Parcel. Each
     * call here creates this subclass.
     */
    public static final Parcelable.Creator<PaymentProcessCallback> CREATOR
            = new Parcelable.Creator<PaymentProcessCallback>() {
        @Override
        public BillAfterPaymentTask createFromParcel(Parcel in) {
            return new BillAfterPaymentTask(in);
        }

        @Override
        public BillAfterPaymentTask[] newArray(int size) {
            return new BillAfterPaymentTask[size];
        }
    };

    @Override
    public void onFinish() {
        BillManager.getInstance().submitBill(billId, paymentCode, true);
    }

    @Override
    public void onEvent(RequestData requestData) {
    }

    @Override
    public boolean onProcess(Context context, String requestAnswer, PaymentView paymentView, ResultCode resultCode) {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billId);
        dest.writeString(paymentCode);
    }

    @Override
    public void prepare(Context context) {
        // With no response there is nothing to submit, so prepare leaves the task untouched.
        if (getResponse() == null) {
            return;
        }
        BillManager.getInstance().submitBill(billId, paymentCode, true);
        cancel();
    }
}
