package io;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.logging.AppLogger;
import ir.welvotra.android.appayment.core.base.PaymentResponse;
import ir.welvotra.android.core.json.Json;
import posdata.ChargePayData;

/**
 * Hands a charge to the POS device's payment screen: the screen is asked for by its action with the
 * service code and the pay data (as JSON), and given to the caller as a pending intent to start for
 * a result; that result carries the payment's answer as JSON.
 */
public class ChargeLauncher {
    public static final String ACTION_PAYMENT = "aidl.PosService.PAYMENT";
    public static final String EXTRA_SERVICE_CODE = "service_code";
    public static final String EXTRA_PAY_DATA = "pay_data";
    public static final String EXTRA_RESPONSE = "response";

    public interface Callback {
        void onPendingIntent(PendingIntent intent);

        void onLaunchError(Exception ex);
    }

    private final Context context;

    public ChargeLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void launch(int serviceCode, ChargePayData payData, Callback callback) {
        try {
            Intent intent = new Intent(ACTION_PAYMENT);
            intent.putExtra(EXTRA_SERVICE_CODE, serviceCode);
            intent.putExtra(EXTRA_PAY_DATA, Json.toJson(payData));
            PendingIntent pending = PendingIntent.getActivity(context, serviceCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            callback.onPendingIntent(pending);
        } catch (Exception ex) {
            callback.onLaunchError(ex);
        }
    }

    /** The payment's answer, or null when the payment screen gave none (cancelled or unreadable). */
    public PaymentResponse parseResult(Context context, int resultCode, Intent data) {
        if (data == null || data.getStringExtra(EXTRA_RESPONSE) == null) {
            return null;
        }
        try {
            return Json.fromJson(data.getStringExtra(EXTRA_RESPONSE), PaymentResponse.class);
        } catch (Exception ex) {
            AppLogger.logException(ex);
            return null;
        }
    }
}
