package com.cyvirel.app.mvp.payment;

import android.content.Intent;

import app.payment.rows.PaymentView;
import app.payment.rows.SmartPaymentInfoRow;
import app.resources14.Reporter;
import app.wallet3.ApsanCreditBalanceItem;
import app.wallet3.WalletBalanceItemModel;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.OtpEnum;
import ir.welvotra.android.appayment.core.model.PaymentExternalLinkResponseModel;

import java.util.List;

/**
 * Passive view for the payment screen (PaymentActivity). The presenter pushes amount, card, wallet
 * and OTP state through these setters and reads user input back through the getters.
 */
public interface PaymentScreenView extends Reporter, PaymentView {
    UserCard getUserCard();

    /**
     * Shows the screen's loading overlay (BaseToolbarActivity.showProgress).
     */
    void showProgress();

    void finishWithResult(Intent intent);

    void refreshPaymentButton();

    void setDynamicPinVisible(boolean visible);

    void startIntent(Intent intent);

    void showError(String msg);

    void dismiss();

    boolean isLoading();

    WalletBalanceItemModel getSelectedWallet();

    void showPaymentHeader(boolean isSlide, List<SmartPaymentInfoRow> params, String title, String description, boolean isMoreLess);

    void showBalanceLoading();

    void hideBalanceLoading();

    void showSnackbarMessage(String message);

    void setResendEnabled(boolean enabled);

    void onExternalLink(Integer operationId, PaymentExternalLinkResponseModel responseModel);

    void showSnackbar(String content, int duration);

    void showFees(String fees);

    void resetForm();

    void clearExpireDate(UserCard card);

    void showCvv2Error(String message);

    void showErrorMessage(String message);

    void showRetryDialog();

    void showRetryError(String message);

    void showCardNumberError(String message);

    void selectWay(int way);

    String getCvv2Text();

    void setPickerVisible(boolean show);

    String getCardNumber();

    void setTimerEnabledState(boolean enabled);

    void setBankCardVisible(boolean show);

    void showDestCard(String cardNo, String bankName, Boolean isApp);

    int getSelectedWayType();

    String getExpireYear();

    void showYearError(String message);

    void requestSmsConsent();

    void startTimer(Long remainingSecond);

    void restartTimer();

    void showAmount(String amount);

    ApsanCreditBalanceItem getApsanCreditData();

    void setPayButtonState(boolean state);

    void showOtherWallets(List activationLinkModelList);

    void setAmountVisible(boolean visible);

    void setCvv2Visible(boolean visible);

    void handleBackPressed();

    void onOtpReceived(String otp);

    void showRetryableError(String message);

    String getMonthText();

    void showAmountNote(String note);

    void onOtpType(OtpEnum otpType);

    void showBalanceError(String message);

    String getPin2Text();

    void showPin2Error(String message);

    /**
     * false: no payment way is selected (no default way applies), so every way circle is cleared.
     */
    void setPaymentWaySelected(boolean selected);

    /**
     * The wallet balances have arrived: the wallet way, when selected, shows them.
     */
    void setWalletBalances(List balances);
}
