/*
 * What the charge presenter needs from its screen: the entered amount, error display, launching an
 * intent and showing an adopted request.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Intent;

import com.cyvirel.app.models.profile.wallet.ChargeWalletRequest;

import app.resources14.Reporter;

public interface WalletChargeViewContract extends Reporter {

    void startIntent(Intent intent);

    Long getAmount();

    void showError(String errorString);

    void showChargeRequest(ChargeWalletRequest chargeRequest);
}
