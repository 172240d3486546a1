/*
 * Holds one saved payment card as a Gson-mapped model whose annotated fields use snake_case keys.
 * A profile is built in one of three ways: from a UserCard entity, from a bare card number whose
 * bank comes from Bank.getByCardNo, or by parsing a semicolon-separated string. Each way fills the
 * fields through the setters. The card id is kept as a string, and getCardId falls back to the
 * deprecated numeric id when the string form is empty.
 */
package ir.welvotra.android.appayment.core.model;

import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.core.json.GsonSerialization;

import app.wallet3.DefaultBank;

public final class CardProfile implements GsonSerialization {
    @SerializedName("card_id_str")
    private String cardIdStr;
    /**
     * No setter writes this, so only JSON fills it; getCardId reads it when card_id_str is empty.
     */
    @SerializedName("card_id")
    @Deprecated
    private Long legacyCardId;
    @SerializedName("card_no")
    private String cardNo;
    @SerializedName("tokenized_type")
    private long tokenizedType;
    @SerializedName("bank_id")
    private long bankId;
    @SerializedName("card_bin")
    private String cardBin = null;
    @SerializedName("payment_way")
    private Integer paymentWay = null;

    @SerializedName("card_server_data")
    private String serverData;

    /**
     * Has no SerializedName, so Gson maps it and usageType under their field names.
     */
    public String cardTitle = null;

    public int usageType = 0;

    private CardProfile() {
    }

    public CardProfile(UserCard card) {
        if (card.getCardId() != null) {
            setCardId(card.getCardId());
        }
        // Guarded because setBankId takes a primitive long, and unboxing a null bank id would
        // throw NullPointerException; when skipped, bankId stays 0.
        if (card.getBankId() != null) {
            setBankId(card.getBankId());
        }
        if (card.getCardNo() != null) {
            setCardNo(card.getCardNo());
        }
        setCardBin(card.getCardBin());
        setCardTitle(card.getCardTitle());
        setUsageType(card.getUsageType());
        setTokenizedType(card.getTokenizeType());
    }

    /**
     * Looks up the bank from the card number; no other parameter check.
     */
    public CardProfile(String cardNo) {
        setCardNo(cardNo);
        // When the lookup returns null, bankId keeps its default of 0.
        Bank info = Bank.getByCardNo(cardNo);
        if (info != null) {
            setBankId(info.getBankId());
        }
    }

    /**
     * Parses "cardId;bankId;cardNo[;tokenizedType[;serverData]]".
     */
    public static CardProfile parse(String card) {
        CardProfile profile = new CardProfile();
        card = StringUtils.toStringOrEmpty(card);
        // The limit of 5 keeps any later semicolons inside the last field, so "7;3;6037;2;a;b"
        // gives serverData "a;b". At least three fields are needed, since split[1] and split[2]
        // are read without a length check.
        String[] split = card.split(";", 5);

        String cardId = split[0];
        Long bankId = StringUtils.parseLongOrNull(split[1]);
        String cardNo = StringUtils.toStringOrEmpty(split[2]);

        // Stays DefaultBank.DEFAULT_ID when the fourth field is missing or not a number.
        long tokenizedType = DefaultBank.DEFAULT_ID;
        if (split.length > 3 && StringUtils.parseLongOrNull(split[3]) != null) {
            Long parsedType = StringUtils.parseLongOrNull(split[3]);
            if (parsedType != null) {
                tokenizedType = parsedType;
            }
        }

        String serverData = null;
        if (split.length > 4) {
            serverData = split[4];
        }

        if (cardId != null) {
            profile.setCardId(cardId);
        }
        // A non-numeric bank field parses to null and leaves bankId at 0.
        if (bankId != null) {
            profile.setBankId(bankId);
        }
        profile.setCardNo(cardNo);
        profile.setTokenizedType(tokenizedType);
        profile.setServerData(serverData);

        return profile;
    }

    public long getBankId() {
        return bankId;
    }

    public int getUsageType() {
        return usageType;
    }

    public String getCardBin() {
        return cardBin;
    }

    /**
     * Example: a null cardIdStr with legacyCardId 42 gives "42". Once cardIdStr is non-empty,
     * legacyCardId is ignored, and with both unset the result is cardIdStr itself.
     */
    public String getCardId() {
        String strCardId = "";

        if (StringUtils.isEmpty(cardIdStr) && legacyCardId != null) {
            strCardId = legacyCardId + "";
        } else {
            strCardId = cardIdStr;
        }
        return strCardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getServerData() {
        return serverData;
    }

    /**
     * Unboxes paymentWay, which is null until setPaymentWay runs or JSON supplies payment_way, so
     * calling this earlier throws NullPointerException.
     */
    public int getPaymentWay() {
        return paymentWay;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardId(String cardId) {
        this.cardIdStr = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }

    public void setTokenizedType(long tokenizedType) {
        this.tokenizedType = tokenizedType;
    }
}
