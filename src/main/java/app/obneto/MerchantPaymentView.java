/*
 * Screen operations the merchant payment presenter drives: progress, errors, the identity dialog,
 * reading the entered identifier, launching intents and supplying the activity title.
 */
package app.obneto;

import android.content.Intent;

import app.resources14.Reporter;

public interface MerchantPaymentView extends Reporter {
    void showProgress();

    void hideProgress();

    void showLoadError();

    void showError(String message);

    void showIdentityDialog(String merchantName, String merchantCode, String description, boolean requiresInquiry);

    void showIdentifierError(String message);

    String getIdentifier();

    void openIntent(Intent intent);

    String getActivityTitle();
}
