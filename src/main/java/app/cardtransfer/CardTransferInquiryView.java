/*
 * Callbacks that a card transfer inquiry screen implements beyond Reporter: progress and loading
 * display, errors for both card fields, title and description, clearing either card, opening card
 * registration, restoring a request with its bundle, amount in words, and the amount's value and
 * allowed range.
 */
package app.cardtransfer;

import android.os.Bundle;

import com.cyvirel.app.models.transfer.CardTransferRequest;

import app.resources14.Reporter;

public interface CardTransferInquiryView extends Reporter {

    void showInquiryProgress();

    void showProgress();

    void hideProgress();

    void restoreTransferRequest(Bundle activationBundle, CardTransferRequest request);

    void showInquiryLoading();

    void setDestCardError(String value);

    void setSourceCardError(String value);

    void setTitleRes(int titleRes);
    void setDescription(String description);

    void clearSourceCard();
    void clearDestinationCard();

    void openCardRegistration();

    void showAmountInWords(CharSequence text);

    void setAmountValue(final long value);

    void setAmountRange(final long min, final long max);

}
