/*
 * Builds the card part of a transaction request, which Gson serializes under short keys. Instances
 * come only from the static factories. These copy identity and flags from a UserCard and set the
 * password type. They then adjust the card number and the pay-by-card flag according to that type.
 */
package ir.welvotra.android.appayment.core.base;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardUsageType;
import ir.welvotra.android.core.json.GsonSerialization;

public final class ReqTranCard implements GsonSerialization {

    /**
     * User cards id-card
     */
    @SerializedName("cid")
    public String cardId;

    /**
     * User cards cardNo
     */
    @SerializedName("cno")
    public String cardNo;

    /**
     * User cards bankId
     */

    @SerializedName("bid")
    public Long bankId;

    /**
     * Tokenize type
     */
    @SerializedName("tkt")
    public Long ticketId;

    /**
     * 1 when the source card is validated, else 0.
     */
    @SerializedName("reg")
    public Long registerFlag;

    /**
     * 1 when the source card is pending sync, else 0.
     */
    @SerializedName("lst")
    public Long lastFlag;

    /**
     * Usage type
     */
    @SerializedName("sut")
    private Long usageType;

    /**
     * Selected wallet id
     */
    @SerializedName("wal")
    public Long walletId;

    @SerializedName("cdt")
    public String cardData;

    @SerializedName("csd")
    public String serverData;

    @SerializedName("pwt")
    public Integer passwordType;

    @SerializedName("pwtAddData")
    public String passwordAddData;

    @SerializedName("chn")
    private String channel;

    @SerializedName("pbc")
    public boolean payByCard = false;

    private ReqTranCard() {
    }

    public static ReqTranCard create(UserCard card, CardUsageType usageType, int passwordType) {
        return createWithNote(card, usageType, passwordType, null);
    }

    /**
     * A null card throws at the demo check; a null usageType throws when its protocol id is read.
     */
    public static ReqTranCard createWithNote(UserCard card, CardUsageType usageType, int passwordType, String note) {
        ReqTranCard req = new ReqTranCard();

        // The demo card gets the fixed wallet id 5 and no card identity, so cardId, cardNo, bankId
        // and ticketId stay null.
        if (UserCard.DEMO_CARD.getCardNo().equals(card.getCardNo())) {
            req.walletId = 5l;
        } else {
            req.cardId = card.getCardId();
            req.cardNo = card.getCardNo();
            req.bankId = card.getBankId2();
            req.ticketId = card.getTokenizeType();
        }
        req.passwordType = passwordType;

        // A null note leaves passwordAddData null.
        if (note != null) {
            req.passwordAddData = note;
        }

        // Must follow the identity copy, since it blanks the card number that step set. For
        // example, password type 3 sends an empty cardNo with payByCard false, and type 2 sends an
        // empty cardNo with payByCard true.
        if (passwordType == 2 || passwordType == 3) {
            req.cardNo = "";
        }

        req.payByCard = passwordType == 2;
        req.usageType = usageType.getProtocolId();
        req.serverData = card.getServerData();
        req.registerFlag = card.isValidated() ? 1L : 0;
        req.lastFlag = card.isPendingSync() ? 1L : 0;
        req.channel = card.getNote();
        return req;
    }

}
