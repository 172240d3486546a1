package com.cyvirel.app.mvp.setting;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * The card assigned to the user's phone number, as the server's reply to the assigned-card
 * inquiry carries it: masked card number, bank, owner's name and a text for the page's foot.
 */
public class PhoneAssignCardResponse implements GsonSerialization {
    public String cardNumber;
    public long bankId;
    public String ownerName;
    public String description;

    public String getCardNumber() {
        return cardNumber;
    }

    public long getBankId() {
        return bankId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getDescription() {
        return description;
    }
}
