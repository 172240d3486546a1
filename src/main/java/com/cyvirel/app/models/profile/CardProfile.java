/*
 * Describes a payment card by id, number, bank id, tokenization type and opaque server data, in a
 * form Gson can map. An instance is built empty, from a card number with its bank looked up, from
 * a UserCard, or from the semicolon-separated card text of a push notification.
 * NotificationAdapter uses that last form, fromNotification, to attach a card to each request it
 * builds.
 */
package com.cyvirel.app.models.profile;

import shared.helper.base.common.util.ImageHelper;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import ir.welvotra.android.appayment.core.model.Bank;
import com.cyvirel.app.models.persistent.CardTokenizeType;
import ir.welvotra.android.appayment.core.entity.UserCard;

import core.text.builder.support.ReportTextBuilder;

public final class CardProfile implements GsonSerialization {
    @SerializedName("card_no")
    public String cardNo;

    @SerializedName("card_id_str")
    public String cardId;

    /**
     * Numeric id stored under the older "card_id" key. getCardId falls back to it when the string
     * id is empty.
     */
    @SerializedName("card_id")
    @Deprecated
    public Long _oldCardId;

    @SerializedName("bank_id")
    public long bankId;

    /**
     * Starts at 0 like any long field. fromNotification instead uses CardTokenizeType.NORMAL_CARD
     * when no type can be parsed.
     */
    @SerializedName("tokenized_type")
    public long tokenizeType;

    @SerializedName("card_server_data")
    public String cardServerData;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardId() {
        // Prefers the string id. Only when that is empty and the old numeric id exists is the
        // number appended to a new builder and returned as text.
        if (ImageHelper.isEmpty(cardId) && _oldCardId != null) {
            return ReportTextBuilder.appendValue(new StringBuilder(), _oldCardId, "");
        }
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public long getTokenizeType() {
        return tokenizeType;
    }

    public void setTokenizeType(long tokenizeType) {
        this.tokenizeType = tokenizeType;
    }

    public String getCardServerData() {
        return cardServerData;
    }

    public void setCardServerData(String cardServerData) {
        this.cardServerData = cardServerData;
    }

    public CardProfile(String cardNo) {
        this.cardNo = cardNo;
        // The bank is derived from the card number; when no bank matches, bankId keeps its default
        // of 0.
        Bank bank = Bank.getByCardNo(cardNo);
        if (bank != null) {
            bankId = bank.getBankId();
        }
    }

    public CardProfile() {

    }

    public CardProfile(UserCard userCard) {
        // Null values from the UserCard are skipped, leaving this object's defaults. tokenizeType
        // is copied without such a check.
        if (userCard.getCardId() != null) {
            setCardId(userCard.getCardId());
        }
        if (userCard.getBankId() != null) {
            setBankId(userCard.getBankId());
        }
        if (userCard.getCardNo() != null) {
            setCardNo(userCard.getCardNo());
        }

        tokenizeType = userCard.getTokenizeType();
    }

    /**
     * Create CardProfile object from notification data
     * <p>
     * Payload format: cardId;bankId;cardNo;cardTokenizeType;cardServerData
     */
    public static CardProfile fromNotification(String notificationCard) {
        CardProfile cardProfile = new CardProfile();
        // The limit of 5 keeps any further semicolons inside the last field, so "a;12;b;2;x;y"
        // gives cardServerData "x;y". A missing bank id or card number field is treated as absent.
        String[] cardData = ImageHelper.orEmpty(notificationCard).split(";", 5);

        // String.split always returns at least one element, so index 0 always exists, though it
        // may be empty.
        String cardId = cardData[0];
        Long bankId = cardData.length > 1 ? ImageHelper.parseLong(cardData[1]) : null;
        String cardNo = cardData.length > 2 ? ImageHelper.orEmpty(cardData[2]) : "";
        long type = CardTokenizeType.NORMAL_CARD;
        // A missing fourth field, or one for which parseLong gives null, keeps NORMAL_CARD. For
        // example, "a;12;b;2" sets type 2, while "a;12;b" keeps NORMAL_CARD.
        if (cardData.length > 3 && ImageHelper.parseLong(cardData[3]) != null) {
            Long parsedType = ImageHelper.parseLong(cardData[3]);
            if (parsedType != null) {
                type = parsedType;
            }
        }
        String cardServerData = null;
        if (cardData.length > 4) {
            cardServerData = cardData[4];
        }

        if (cardId != null) {
            cardProfile.setCardId(cardId);
        }

        if (bankId != null) {
            cardProfile.setBankId(bankId);
        }

        // The card number is always set, as an empty string when the third field is missing.
        // bankId, in contrast, stays at 0 when it cannot be parsed.
        cardProfile.setCardNo(cardNo);
        cardProfile.setTokenizeType(type);

        cardProfile.setCardServerData(cardServerData);


        return cardProfile;
    }
}
