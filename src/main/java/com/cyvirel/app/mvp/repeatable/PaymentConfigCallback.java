/*
 * Runs a payment-config lookup for the selected recent request. Once the sync call returns, the
 * fragment's payment gateway runs getPaymentConfig with the request's JsParam serialized to JSON.
 * The parsed reply then sets the wallet button's enabled state and starts the fragment's Apsan
 * credit inquiry. Sync errors are ignored.
 */
package com.cyvirel.app.mvp.repeatable;

import app.core.binding.Binder;
import app.js.runner.MediaManager;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.service.SyncDataError;
import app.service.SyncDataResult;

import com.cyvirel.app.models.common.JsParam;
import com.cyvirel.app.mvp.payment.PaymentJsonParser;

import ir.welvotra.android.appayment.core.model.JsPaymentConfig;
import ir.welvotra.android.core.json.Json;

class PaymentConfigCallback implements Binder {
    private final JsParam param;
    private final RecentFragment fragment;

    PaymentConfigCallback(RecentFragment fragment, JsParam param) {
        this.fragment = fragment;
        this.param = param;
    }

    @Override
    public void bind(SyncDataResult result) {
        try {
            String raw = result.getData();
            // A missing config or a null flag counts as enabled: an unparsable reply enables the
            // wallet button and starts the credit inquiry with wantEnable true.
            MediaManager.ResultListener resultListener = (data) -> {
                String dataString = (String) data;
                JsPaymentConfig config = PaymentJsonParser.parseJsPaymentConfig(dataString);
                if (config != null && config.walletEnabled != null) {
                    fragment.payByWalletButton.setEnabled(config.walletEnabled);
                } else {
                    fragment.payByWalletButton.setEnabled(true);
                }

                if (config != null && config.apsanCreditEnabled != null) {
                    fragment.fetchApsanCreditState(config.apsanCreditEnabled);
                } else {
                    fragment.fetchApsanCreditState(true);
                }
                Logger2.debug("TMNT", "RecentFragment " + dataString);
            };
            // Alternative run that plays the same entry and function with the default evaluator
            // read from raw resources; it goes to playWithCallback next to the synced data and
            // reports to the same listener.
            MediaManager.Action action = () -> {
                String evaluator = fragment.resolveDefaultEvaluator();
                fragment.paymentGateway.play(
                        evaluator,
                        "RecentFragmentOnReady",
                        "getPaymentConfig",
                        resultListener,
                        Json.serializableToJson(param));
            };
            fragment.paymentGateway.playWithCallback(
                    raw,
                    "RecentFragmentOnReady",
                    "getPaymentConfig",
                    resultListener,
                    action,
                    Json.serializableToJson(param));
            Logger2.debug("Danger", "wallet");
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void unbind(SyncDataError error) {

    }
}
