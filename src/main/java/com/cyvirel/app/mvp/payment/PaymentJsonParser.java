/*
 * Static helpers that parse a JSON string into JsPaymentConfig, PinVerificationSyncData or
 * BalanceSyncData. Each catches any exception, logs it to both loggers and returns null, so
 * callers must treat null as bad or unparsable input.
 */
package com.cyvirel.app.mvp.payment;

import app.lifecycle.Logger2;
import app.logging.AppLogger;

import ir.welvotra.android.appayment.core.model.JsPaymentConfig;
import ir.welvotra.android.core.json.Json;

public abstract class PaymentJsonParser {

    public static final JsPaymentConfig parseJsPaymentConfig(String jsonString) {
        try {
            return (JsPaymentConfig) Json.fromJsonString(jsonString, JsPaymentConfig.class);
        } catch (Exception e) {
            AppLogger.logException(e);
            Logger2.logException(e);
            return null;
        }
    }

    public static final PinVerificationSyncData parseCardConfig(String jsonString) {
        try {
            // Unlike the other two helpers, this one goes through Json.fromJsonType.
            return (PinVerificationSyncData) Json.fromJsonType(jsonString, PinVerificationSyncData.class);
        } catch (Exception e) {
            AppLogger.logException(e);
            Logger2.logException(e);
            return null;
        }
    }

    public static final BalanceSyncData parseBalanceSync(String jsonString) {
        try {
            return (BalanceSyncData) Json.fromJsonString(jsonString, BalanceSyncData.class);
        } catch (Exception e) {
            AppLogger.logException(e);
            Logger2.logException(e);
            return null;
        }
    }
}
