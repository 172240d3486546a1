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
 * Operations the payment screen calls on its presenter (PaymentPresenter): card and wallet
 * selection, OTP state, smart payment and balances. The list getters return raw List types, so
 * callers must cast the elements themselves.
 */
public interface PaymentPresenterApi {
    ApsanCreditResponseModel getApsanCreditResponse();

    Handler getHandler();

    PaymentFlowController getLogic();

    List getCards();

    List getFilterBinList();

    List getHubBinList();

    List getWalletBalances();

    List getWallets();

    Long getMinAmount();

    OtpSyncMessagesData getOtpSyncMessages();

    SmartPaymentResponseModel getSmartPaymentResponse();

    String getBalanceOfWay(int way);

    String getButtonText();

    String getPaymentToken();

    WalletChargePresenter getWalletPresenter();

    boolean hasSelectedWallet();

    boolean isAllShaparakBins();

    boolean isApsanCreditEnabled();

    boolean isBalanceInquiry();

    boolean isCardEnabled();

    boolean isCardTransfer();

    boolean isCvv2Required();

    boolean isDirectDebitBalanceShown();

    boolean isDirectDebitEnabled();

    boolean isGeneralPayment();

    boolean isInquiryOrPinVerification();

    boolean isPinVerification();

    boolean isTransferRequest();

    boolean isWalletEnabled();

    int resolveThemeResource(Context context, int attribute);

    OtpReaderStatus getOtpReaderStatus();

    void setOtpReaderStatus(OtpReaderStatus otpReaderStatus);

    void bindServiceView();

    void cancel();

    void clearBalances();

    void enrollCard(String transactionId, UserCard card);

    void init(Intent intent, PaymentProcessCallback callback);

    void loadApsanCredit();

    void loadBalanceInquiryConfig();

    void loadDirectDebitCredit();

    void loadPinVerificationDescription();

    void loadWalletBalances(Boolean force);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onBankChanged(Long bankId);

    void onCardListRequested();

    void onOtpButtonClick(TimerButton.TimerImageState state);

    void openDeepLink(String link, Activity activity, SourceType type, boolean fromPayment);

    void parseOtpFromSms(Long receivedAt, String message);

    void pay();

    void reactivateCard(String transactionId, UserCard card);

    void releaseCardLogin();

    void requestExternalLink(Integer type);

    void toggleMoreRows();

    /**
     * Re-applies which payment ways show and which one is selected.
     */
    void refreshPaymentOptions();

    /**
     * Loads the payment configuration again (the retry of a failed first load).
     */
    void requestPaymentConfig();
}
