/*
 * Form that the standalone obneto presenter drives: it reads merchant code, ID, amount, payment ID
 * and mobile inputs, and shows merchant details, field errors and progress.
 */
package app.obneto;

import android.text.SpannableString;

import app.payment.rows.PaymentView;
import app.resources14.Reporter;

/**
 * View for the standalone obneto form. The presenter clears a field error by passing null to
 * that field's show...Error method.
 */
public interface StandaloneObnetoView extends PaymentView, Reporter {
    /**
     * Passed false when the request's QR mode is '2' or '3'.
     */
    void setIdEditable(boolean variety);
    int getItemCount();

    /**
     * Receives the merchant logo URL from populateView.
     */
    void setAmountLabel(String logoUrl);

    void setMobileVisible(boolean visible);

    void showNotPayable();

    void showError(String error);

    void showIdError(String val);

    void showMobileError(String val);

    void showPaymentIdError(String val);

    void showProgress();

    /**
     * Passed true when getItemCount returns 0.
     */
    void setEmptyState(boolean empty);

    @Override
    void hideProgress();
    /**
     * Read to enforce a FORCE ID status and to set the inquiry ID.
     */
    String getId();
    String getPaymentId();
    String getMobileNumber();
    void setAmount(long amount);
    void setHeaderText(String description);
    void showIdentifierError(String description);
    void setAmountEnabled(boolean enable);
    void setHint(String paymentId);
    void setPaymentIdVisible(boolean visible);
    void setNote(String distributorMobileNo);
    Long getAmount();
    void showAmountError(String val);
    String getEnteredText();
    void setIdentifier(String merchantCode);
    /**
     * Stored as the request's response status at the start of each validation.
     */
    String getRawInput();
    void setMerchantName(String merchantName);
    void setDescription(String description);
    void setPageIndex(int index);
    void setProgressStep(int val);
    void setSummary(SpannableString title);
    void setActivityTitle(String title);

    /**
     * Receives the request's response status.
     */
    void setSubtitle(String responseStatus);
}
