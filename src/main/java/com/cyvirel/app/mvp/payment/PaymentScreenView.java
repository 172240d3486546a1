package com.cyvirel.app.mvp.payment;

import android.content.Intent;

import app.payment.rows.PaymentView;
import app.resources14.Reporter;
import app.wallet3.ApsanCreditBalanceItem;
import app.wallet3.WalletBalanceItemModel;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.OtpEnum;
import ir.welvotra.android.appayment.core.model.PaymentExternalLinkResponseModel;

import java.util.List;

/**
 * Passive view for the payment screen. The presenter pushes amount, card, wallet and OTP state
 * through these setters and reads user input back through the getters.
 */
public interface PaymentScreenView extends Reporter, PaymentView {
    void showProgress(boolean show);

    void setPaymentTokens(String accountId, String password, Boolean includeWage);

    void setAmount(String transactionAmount);

    void setDescription(String description);

    void setMessage(String message);

    void setSecretCode(String secretCode);

    void setTransactionId(Long transactionId);

    void setItems(List items);

    void setLoading(boolean loading);

    UserCard getUserCard();

    void setUserCard(UserCard userCard);

    String getCvv2();

    /**
     * This getter returns a String while setTransactionId takes a Long, so a round trip needs
     * conversion.
     */
    String getTransactionId();

    String getMobileNumber();

    String getDescription();

    void hideOtp();

    void setOtpVisible(boolean otpVisible);

    void setPhoneNumber(String phoneNumber);

    void setCardBackground(String cardBackground);

    void setCvv2(String cvv2);

    void setCardVisible(boolean isVisible);

    void setWalletEnabled(boolean isEnabled);

    void setCardEnabled(boolean isVisible);

    void setPayButtonEnabled(boolean enabled);

    void setExpiry(String expiry);

    void setPin(String pin);

    void showSmartPayment();

    void showWarning(String text);

    void showWallets(boolean icon, List walletItems, String errorMessage, String title, boolean isCancelable);

    void showOtpInput();

    void startIntent(Intent intent);

    void showMessage(String msg);

    void clearInputs();

    void showError(String msg);

    void dismiss();

    boolean isLoading();

    void setSelectedTab(int tab);

    void setCardNumber(String last4Digits);

    void setOtpType(OtpEnum otpType);

    int getSelectedIndex();

    WalletBalanceItemModel getSelectedWallet();

    ApsanCreditBalanceItem getCreditItem();

    void setCardBin(String cardBin);

    String getOtpCode();

    void setAutoPay(boolean value);

    void setCardBrand(String name, int icon);

    /**
     * paymentWay is boxed here and may be null, unlike the int used by getPaymentWayTitle.
     */
    void showExternalLink(Integer paymentWay, PaymentExternalLinkResponseModel paymentExternalLinkResponseModel);

    void clearSelection();
}
