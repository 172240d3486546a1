/*
 * Builds a wallet charge request from the view's amount and the caller's data, then opens
 * NotificationFreeActivity with it; it can also adopt a request that arrives in a new intent.
 * openNextPage, onNewIntent and setTeleRequest all share one ChargeWalletRequest field.
 * onNewIntent always replaces that field, while the other two only change it, so a return class or
 * tele request carries over between calls until the next new intent. The attached view must
 * implement WalletChargeViewContract.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;
import android.content.Intent;

import com.cyvirel.app.activities.legacy.NotificationFreeActivity;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;

import api.request.PaymentType;
import app.base.LanguageManager;
import app.resources3.StringResourceIds;
import app.transactions.RequestParser;
import ir.welvotra.android.appayment.core.base.AbsRequest;

import java.util.HashMap;

public class WalletChargePresenter extends WalletChargeBasePresenter {
    /**
     * Public and mutable, so other code can replace it or set it to null.
     */
    public ChargeWalletRequest chargeRequest = new ChargeWalletRequest();

    public WalletChargePresenter(LanguageManager languageManager) {
        super(languageManager);
    }

    @Override
    public void openNextPage(Class cls, String chargedNumber, HashMap hostData, HashMap extraData) {
        Long amount = ((WalletChargeViewContract) getView()).getAmount();
        // Only null and zero stop the flow here, and each has its own string resource; any other
        // value is stored as the amount.
        if (amount == null) {
            ((WalletChargeViewContract) getView()).showError(getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return;
        } else if (amount == 0) {
            ((WalletChargeViewContract) getView()).showError(getAppContext().getString(StringResourceIds.ap_general_error_amount_zero));
            return;
        }

        chargeRequest.setAmount(amount);
        // A null class keeps whatever return class the request already holds.
        if (cls != null) {
            chargeRequest.setReturnClass(cls);
        }
        chargeRequest.setHostData(hostData);
        chargeRequest.setChargedNumber(chargedNumber);

        // With extra data the request also gets back titles and the web payment sub opcode, and it
        // is later launched through the view's startIntent.
        if (extraData != null) {
            chargeRequest.fillBackTitles(extraData);
            chargeRequest.setSubOpcode(PaymentType.WebPayment.INSTANCE);
        }

        WalletAnalytics.logCardWalletSubmit(chargeRequest.getAmount());

        Intent intent = new Intent(getContext(), NotificationFreeActivity.class);
        chargeRequest.putIntoIntent(intent);

        // Without extra data the view itself must be an Activity, or this cast throws
        // ClassCastException.
        if (extraData != null) {
            ((WalletChargeViewContract) getView()).startIntent(intent);
        } else {
            ((Activity) getView()).startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A parsed request of any other type, or an intent without profile extras, resets to an
        // empty request and drops the earlier amount and tele request.
        if (AbsRequest.hasProfileExtras(intent)) {
            AbsRequest request = RequestParser.parseRequestFromIntent(intent);
            if (request instanceof ChargeWalletRequest) {
                chargeRequest = (ChargeWalletRequest) request;
                // The request is adopted even when no view is attached; only the display is
                // skipped.
                if(isViewAttached()) {
                    ((WalletChargeViewContract) getView()).showChargeRequest(chargeRequest);
                }
            } else {
                chargeRequest = new ChargeWalletRequest();
            }

        } else {
            chargeRequest = new ChargeWalletRequest();
        }
    }

    @Override
    public void setTeleRequest(TeleRequest teleRequest) {
        // When the field has been set to null, the tele request is dropped silently.
        if (chargeRequest != null) {
            chargeRequest.setTeleRequest(teleRequest);
        }
    }

}
