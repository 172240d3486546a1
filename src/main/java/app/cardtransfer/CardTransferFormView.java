/*
 * Form contract that CardTransferPresenter2 drives. Setters push card numbers, errors, button text
 * and progress state into the screen, and getters return the current form input that the presenter
 * validates and sends. Error strings from card login reach the user through the inherited report
 * method.
 */
package app.cardtransfer;

import android.content.Intent;
import android.widget.ImageView;

import app.dialog2.MessageDialog;

import com.cyvirel.app.models.transfer.CardTransferRequest;

import app.resources14.Reporter;

import ir.welvotra.android.appayment.core.entity.UserCard;

public interface CardTransferFormView extends Reporter {
    void onCardLoggedIn(MessageDialog dialog);
    void onCardLoginCancelled();
    /**
     * The presenter passes false for show when the bank-pair rule fails, when an inquiry reports a
     * missing card, and when the server flags a card input error.
     */
    void showTransferError(String message, boolean show);
    void setButtonEnabled(boolean enabled);
    void showProgress();
    void onCardSelected(UserCard card);
    void restoreRequest(CardTransferRequest request);
    void setSourceCardNumber(String cardNumber);
    void setSourceOwnerName(String ownerName);
    void setDestCardNumber(String cardNumber);
    void setDestCardError(String errorMessage);
    void setNextButtonText(String text);
    void setSyncEnabled(boolean enabled);
    void clearSourceCard();
    void hideProgress();
    /**
     * withProfile is true when an exempt card skips the inquiry, and false when the intent carries
     * a finished inquiry's server data.
     */
    void openInquiry(Intent intent, boolean withProfile);
    void setDescriptionVisible(boolean visible);
    UserCard getSourceCard();
    UserCard getDestCard();
    ImageView getCardImage();
    Long getTransferAmount();
    String getDescription();
    Integer getTrackingId();
}
