/*
 * Handles the two actions of the minimum-amount sheet. Cancel only dismisses it. Pay-by-wallet
 * dismisses it first and then starts a wallet payment through the wallet presenter, passing false
 * and a data model built from null and the presenter's payment token.
 */
package com.cyvirel.app.activities.legacy;

import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;

public class DynamicPinIntroListener implements MinAmountFragment.MinAmountListener {
    public final PaymentActivity activity;
    public final MinAmountFragment fragment;

    public DynamicPinIntroListener(PaymentActivity activity, MinAmountFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.dismiss();
    }

    @Override
    public void onPayByWallet() {
        fragment.dismiss();
        activity.getPresenter().getWalletPresenter().onWalletPayment(
                false,
                new PaymentWayDataModel(
                        null,
                        activity.getPresenter().getPaymentToken()
                )
        );
    }
}
