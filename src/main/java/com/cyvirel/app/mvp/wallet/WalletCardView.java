/*
 * View contract that shows one card's details and the outcome of a card operation; the presenter
 * reads the card number and the UserCard back from it.
 */
package com.cyvirel.app.mvp.wallet;

import ir.welvotra.android.appayment.core.entity.UserCard;

import app.dialog2.MessageDialog;
import app.resources14.Reporter;

public interface WalletCardView extends Reporter {
    void showMessage(String message);
    void showCardDetail(String cardNo, String displayCardNumber);

    void setSyncEnabled(boolean enabled);

    void hideProgress();

    void showDone();

    String getCardNumber();

    UserCard getUserCard();

    void bindData(MessageDialog md);
}
