/*
 * Abstract base for a single payment run. This class holds the transaction, gateway, callback,
 * state and timer, while subclasses implement prepare, startPayment, processStatus and onResponse.
 * start must run before finish: it creates the timer for the transaction and then calls
 * startPayment. finish cancels the timer and the transaction once, guarded by the finished flag,
 * and handle forwards to processStatus.
 */
package com.cyvirel.app.managers.paymentcontroller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ir.welvotra.android.appayment.core.base.PaymentCallback;
import ir.welvotra.android.appayment.core.base.PaymentRequestBase;
import ir.welvotra.android.appayment.core.base.PaymentState;
import ir.welvotra.android.core.legacy.network.NetworkResponse;
import ir.welvotra.android.core.legacy.network.TranStatus;

import java.util.Timer;

import paymentflow.PaymentTransaction;

import validation.ValidationModel;

/**
 * Base callback of a payment process; holds its transaction, state and timer.
 */

public abstract class PaymentProcessCallback implements Parcelable {

    public PaymentTransaction transaction;

    /**
     * Marked transient, so Java serialization skips it, as it also skips gateway, callback and
     * timestamp.
     */
    public transient PaymentState paymentState;

    public transient PaymentRequestBase gateway;

    public transient PaymentCallback callback;

    public transient Long timestamp;

    /**
     * Set by start and used by finish, so finish needs start to have run first.
     */
    public Timer timer;

    public void start(Context context) {
        // The timer is built before startPayment, so it already exists if the payment finishes
        // during that call.
        timer = new paymentflow.TransactionTimerFactory().createTimer(transaction);

        startPayment(context);
    }

    public void finish() {
        // Makes repeat calls do nothing, so the cleared transaction is not cancelled a second
        // time.
        if (finished) return;

        timer.cancel();
        // Removes the cancelled tasks from the timer's queue.
        timer.purge();
        finished = true;

        transaction.cancel();
        // Cleared so that getTransaction returns null once the run is finished.
        transaction = null;
    }

    public abstract void prepare();

    /**
     * Currently a plain pass-through to the subclass's processStatus.
     */
    public boolean handle(Context context, String orderId, ValidationModel validationModel, TranStatus status) {
        return processStatus(context, orderId, validationModel, status);
    }

    public abstract boolean processStatus(Context context, String orderId, ValidationModel validationModel, TranStatus status);

    public abstract void onResponse(NetworkResponse response);

    public abstract void startPayment(Context context);

    /**
     * Does nothing by default, so subclasses override it only when they need to.
     */
    public void onReset() {}

    /**
     * Set to true only by finish and never reset in this class.
     */
    public boolean finished;

    public PaymentCallback getCallback() {
        return callback;
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public PaymentRequestBase getGateway() {
        return gateway;
    }

    public void setGateway(PaymentRequestBase gateway) {
        this.gateway = gateway;
    }

    public PaymentState getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(PaymentState paymentState) {
        this.paymentState = paymentState;
    }

    public PaymentTransaction getTransaction() {
        return transaction;
    }

    public void setTransaction(PaymentTransaction transaction) {
        this.transaction = transaction;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
