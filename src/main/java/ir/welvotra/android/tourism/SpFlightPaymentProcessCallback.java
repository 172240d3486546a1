/*
 * Carries out the payment-process callback for a flight payment while holding no state of its own.
 * It writes nothing to a Parcel, and CREATOR builds a fresh instance, so a restored callback acts
 * the same as the original. The start and response hooks do nothing. Only onFinish does work, and
 * it does so by calling the inherited finishProcess.
 */
package ir.welvotra.android.tourism;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.managers.paymentcontroller.PaymentProcessCallback;
import com.cyvirel.app.models.profile.base.TranStatus;
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPaymentProcessCallback;

import shared.core.app.service.payment.PaymentResult;
import shared.module.api.core.ResponseData;

public final class SpFlightPaymentProcessCallback extends PaymentProcessCallback {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No state to write
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void onResponse(ResponseData<?> responseData) {

    }

    @Override
    public boolean onResult(Context context, String title, PaymentResult result, TranStatus tranStatus) {
        // Returns false for every result and status, and reads none of its arguments.
        return false;
    }

    @Override
    public void onFinish(Context context) {
        finishProcess();
    }

    @Override
    public void onStart() {

    }

    // Restores as a stateless flight callback
    public static final Parcelable.Creator<SpFlightPaymentProcessCallback> CREATOR = new Parcelable.Creator<SpFlightPaymentProcessCallback>() {
        @Override
        public SpFlightPaymentProcessCallback createFromParcel(Parcel in) {
            return new SpFlightPaymentProcessCallback();
        }

        @Override
        public SpFlightPaymentProcessCallback[] newArray(int size) {
            return new SpFlightPaymentProcessCallback[size];
        }
    };
}
