/*
 * Operations a card-transfer presenter offers its screen: lifecycle steps, intent handling, card
 * login links, the inquiry limit controls, and submitting through onSourceTypeChanged.
 */
package app.cardtransfer;

import android.content.Intent;

import ir.welvotra.android.core.message.domain.model.SourceType;

public interface CardTransferView {
    void setNextEnabled(boolean z);
    void handleRemoveSourceCard(Intent intent);
    void openSecondLink();
    void openPaymentLink();
    void requestCardLogin();
    void dismissCardLogin();
    void onPause();
    void onStartStep();
    void refreshSourceCardLimit();
    void resetInquiry();
    void handleIntent(Intent intent);
    boolean isNextEnabled();
    void subscribeEvents();
    void onSourceTypeChanged(SourceType type);
    String getDescription2();
}
