package ir.welvotra.android.appayment.core.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Timer;

import api.request.RequestData;
import api.request.ResultCode;

import app.payment.rows.Clearable;
import app.payment.rows.PaymentView;
import payment.SessionTimer;

/**
 * Subclasses supply prepare, onProcess, onEvent and onFinish. start schedules the session timer
 * and then calls prepare.
 */
public abstract class PaymentProcessCallback implements Parcelable {

    public transient Long transactionId;

    /**
     * True once the payment has been cancelled.
     */
    public boolean cancelled;

    public abstract void onEvent(RequestData response);

    /**
     * A token to backward access to the payment session.
     */
    public Clearable session;

    /**
     * Server request.
     */
    public transient AbsRequest request;

    /**
     * Server response.
     */
    public transient AbsResponse response;

    public Timer timer;

    /**
     * The tran report for the current process.
     */
    public transient AbsReport report;

    public AbsRequest getRequest() {
        return request;
    }

    public void setRequest(AbsRequest request) {
        this.request = request;
    }

    public AbsResponse getResponse() {
        return response;
    }

    public void setResponse(AbsResponse response) {
        this.response = response;
    }

    /**
     * The timer is scheduled before prepare runs, and cancel depends on timer having been set
     * here.
     */
    public void start(Context context) {
        timer = new SessionTimer().schedule(session);
        prepare(context);
    }

    public void onResume() {
    }

    public abstract void prepare(Context context);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stops the session timer and clears the session.
     */
    public void cancel() {
        // Repeat calls return here. The first call expects start to have set timer and a session
        // to be present.
        if (cancelled) {
            return;
        }
        timer.cancel();
        timer.purge();
        cancelled = true;

        session.clear();
        session = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Return true if the response don't need pass to the activity.
     */
    public boolean handle(Context ctx, String bill, PaymentView view, ResultCode response) {
        // Delegates straight to onProcess, and the return value follows the same rule.
        return onProcess(ctx, bill, view, response);
    }

    /**
     * Return true if the response don't need pass to the activity.
     */
    public abstract boolean onProcess(Context ctx, String bill, PaymentView view, ResultCode response);

    public abstract void onFinish();

    /**
     * Called when the user leaves the payment's report screen. Does nothing by default; subclasses
     * may override.
     */
    public void onReportFinished() {
    }

    public Clearable getSession() {
        return session;
    }

    public void setSession(Clearable session) {
        this.session = session;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public void setReport(AbsReport report) {
        this.report = report;
    }
}
