package com.cyvirel.app.mvp.charge.pos;

import android.content.IntentSender;

import com.cyvirel.app.models.pos.PosMobileOperator;

import java.util.List;

/** The POS top-up page as its presenter drives it. */
public interface PosPurchaseChargeView {
    void hideLoading();

    void showLoadingMessage(String message);

    void showChargeOptions(List<Long> amounts, boolean hasOptionalAmount, String factorDescription);

    void addOperatorButton(int id, String name);

    void showOperators(List<PosMobileOperator> items, PosMobileOperator defaultItem);

    void showMobileError(String message);

    void showPriceError(String message);

    void showPinError(String message);

    void showRetryError(String message);

    void showRetryErrorWithExit(String message);

    void showHelp();

    void showVoucherMode();

    void showTopUpMode();

    void showWonderfulMode();

    void startPaymentIntent(IntentSender intentSender);
}
