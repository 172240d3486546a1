/*
 * View contract for a card action screen. The presenter reads the number, amount, selected card
 * and validity from it, and drives progress, errors, messages, the sync toggle, visibility and
 * refreshes through it. Screens opened for a result are launched with startIntentForResult.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Intent;

import ir.welvotra.android.appayment.core.entity.UserCard;

import app.dialog2.MessageDialog;
import app.resources14.Reporter;

public interface WalletCardActionView extends Reporter {
    void showDone();

    String getNumber();

    void startIntentForResult(Intent intent);

    void hideProgress();

    Long getAmount();

    void showError(String errorMessage);

    void refreshView();

    boolean isValid();

    void setVisible(boolean visible);

    void setSyncEnabled(boolean enabled);

    void showProgress();

    void showMessage(String message);

    UserCard getUserCard();

    void bindData(MessageDialog md);
}
