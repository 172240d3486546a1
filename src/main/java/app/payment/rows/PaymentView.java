/*
 * Extends ActivityHost with methods for showing loading and progress, showing a MessageDialog,
 * listing two card lists, showing UserCard details, launching Intents for a result, going back and
 * clearing input, and redeclares finish with @Override.
 */
package app.payment.rows;

import android.content.Intent;

import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.List;

import app.dialog2.MessageDialog;

public interface PaymentView extends ActivityHost {
    void showLoading();
    void hideLoading();

    void launchForResult(Intent intent, int requestCode, int flags);

    void showMessage(MessageDialog messageObject);

    void setSyncEnabled(boolean enabled);

    void hideProgress();

    void showCards(List firstList, List secondList, boolean setAdapter);

    @Override
    void finish();

    void refreshScreen();

    void showCardDetails(UserCard userCard);

    void startActivityForResult(Intent intent, int i);

    void goBack();

    void clearInput();
}
