/*
 * Provides a parcelable payment-process callback for bill transactions whose result, finish and
 * cancel hooks do nothing and whose failure hook returns false. Unparcelling goes from the Creator
 * to the Parcel constructor, which reads nothing and delegates to the no-argument constructor.
 */
package com.cyvirel.app.models.bill;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.managers.paymentcontroller.PaymentProcessCallback;
import com.cyvirel.app.models.profile.base.TranStatus;

import app.core.main.feature.payment.PaymentTransaction;
import app.kit.base.result.TransactionResult;

/**
 * class extends {@link PaymentProcessCallback} for bill transactions.
 *
 */
public final class BillPaymentProcessCallback extends PaymentProcessCallback {

    /**
     * Android finds the unparcelling factory of a Parcelable through this static field named
     * CREATOR.
     */
    public static final Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nothing of this subclass's own is written, since it holds no fields.
        super.writeToParcel(parcel, flags);
    }

    public BillPaymentProcessCallback(Parcel parcel) {
        // The parcel is not read, so every unparcelled instance starts in default state.
        this();
    }

    @Override
    public void onTransactionResult(TransactionResult<?> transactionResult) {
    }

    @Override
    public boolean onPaymentFailed(Context context, String failedMessage, PaymentTransaction payEventTran, TranStatus tranStatus) {
        return false;
    }

    @Override
    public void onFinished(Context context) {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are flattened, so 0 is returned.
        return 0;
    }

    public BillPaymentProcessCallback() {
    }

    public static final class Creator implements Parcelable.Creator<BillPaymentProcessCallback> {
        public Creator() {
        }


        public BillPaymentProcessCallback createFromParcel(Parcel in) {
            return new BillPaymentProcessCallback(in);
        }

        public BillPaymentProcessCallback[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new BillPaymentProcessCallback[size];
        }
    }


}
