/*
 * Gson request body describing the card used in a transaction, with short JSON keys. toProtocol
 * builds it from a UserCard and a CardUsageType, filling either a wallet id or the card's own
 * identity fields.
 */
package com.cyvirel.app.models.payment;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.persistent.CardUsageType;
import ir.welvotra.android.appayment.core.entity.UserCard;

public final class ReqTranCard implements GsonSerialization {

    @SerializedName("cid")
    public String CardId;

    @SerializedName("cno")
    public String CardNo;

    @SerializedName("bid")
    public Long BankId;

    @SerializedName("wal")
    public Long WalletID;

    @SerializedName("sut")
    public Long usageType;

    @SerializedName("tkt")
    public Long tokenizeType;

    @SerializedName("csd")
    public String cardServerData;

    @SerializedName("cdt")
    public String cardToken;

    @SerializedName("reg")
    public Long RegisterCard;

    @SerializedName("lst")
    public Long SendCardList;

    public static ReqTranCard toProtocol(UserCard card, CardUsageType cardUsageType) {
        ReqTranCard request = new ReqTranCard();
        // When the card number equals UserCard.AP_CARD's, only the fixed WalletID 5 is set and
        // card id, number, bank and tokenize type stay null; otherwise those four come from the
        // card and WalletID stays null.
        if (UserCard.AP_CARD.getCardNo().equals(card.getCardNo())) {
            request.WalletID = 5L;
        } else {
            request.CardId = card.getCardId();
            request.CardNo = card.getCardNo();
            request.BankId = card.getBankId();
            request.tokenizeType = card.getTokenizeType();
        }
        // These fields are set in both branches; booleans are sent as 1L or 0L.
        request.usageType = cardUsageType.getProtocolId();
        request.cardServerData = card.getServerData();
        request.RegisterCard = card.isRegisterCard() ? 1L : 0L;
        request.SendCardList = card.isSendCards() ? 1L : 0L;
        return request;
    }
}
