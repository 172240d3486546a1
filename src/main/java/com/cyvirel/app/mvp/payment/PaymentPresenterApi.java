package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;
import com.cyvirel.app.views.widgets.TimerButton;

import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.base.SmartPaymentResponseModel;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.ApsanCreditResponseModel;
import ir.welvotra.android.appayment.core.model.OtpReaderStatus;
import ir.welvotra.android.appayment.core.model.OtpSyncMessagesData;
import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.List;

/**
 * Operations the payment screen calls on its presenter: card and wallet selection, OTP state,
 * smart payment and balances. The list getters return raw List types, so callers must cast the
 * elements themselves.
 */
public interface PaymentPresenterApi {
    Handler getHandler();

    boolean isSecondaryEnabled();

    PaymentFlowController getLogic();

    String getPaymentToken();


    void selectCard(String selectedCardUniqueId, UserCard userCard);

    void clearSelection();

    List getWalletList();

    List getCardItems();

    List getExcludedCardIds();

    boolean isOtpEnabled();

    /**
     * setOtpEnabled, setTransactionId and setBalanceThreshold take boxed types, so implementations
     * may receive null.
     */
    void setOtpEnabled(Boolean value);

    void setTransactionId(Long transactionId);

    void setOtpStatus(OtpReaderStatus status);


    boolean isSmartPaymentActive();

    boolean isCardEnabled();

    boolean isWalletEnabled();

    boolean isCanceled();

    SmartPaymentResponseModel getSmartResponse();

    OtpReaderStatus getOtpStatus();

    void resetOtp();

    void navigateAfterFinish();

    void clearSyncMessages();

    void loadBalance();

    void hide();

    boolean isAutoSmartPayment();

    void clearSelectedCard();

    void refreshBalance();

    boolean isSmartRequestSent();

    void setBalanceThreshold(Integer balance);

    Long getId();

    boolean isUseAllowedList();

    boolean isCvv2Required();

    boolean isPaymentAllowed();

    boolean isDirectDebitEnabled();

    String getPaymentWayTitle(int paymentWay);

    /**
     * startPayment takes the account id as a String, but updateAccount takes it as a Long. Callers
     * must convert between the two.
     */
    void startPayment(String accountId, Activity inquiryActivity, SourceType sourceType, boolean secondaryEnabled);

    void updateAccount(Long accountId, String password);

    void onDestroy();

    String getSelectedCardNumber();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void init(Intent intent, PaymentProcessCallback processCallback);

    void reloadSmartPayment();

    void setTimerImageState(TimerButton.TimerImageState timerImageState);

    /**
     * updateCard takes the same pair as selectCard: the card's unique id plus the card itself.
     */
    void updateCard(String selectedCardUniqueId, UserCard userCard);

    List getSelectedCards();

    List getBalanceList();

    int getColorFor(Context context, int colorKey);

    boolean isLoading();

    OtpSyncMessagesData getOtpSyncData();

    WalletChargePresenter getWalletPresenter();

    boolean isIncludeWage();

    ApsanCreditResponseModel getCreditResponse();
}
