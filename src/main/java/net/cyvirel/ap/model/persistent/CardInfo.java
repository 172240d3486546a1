/*
 * Holds one saved payment card as a row of the Cards table and as a Parcelable, and turns it to
 * and from semicolon-separated text. flat writes five fields and toString three, while fromString
 * reads back only the first three, so the two flags are lost on that path. Equality and hashing
 * rest on toString, so cards match by cardId, cardNo and bankId alone. Bank name and logo
 * resources come from AppPreferences, by bankId when it is positive and by card number otherwise.
 */
package net.cyvirel.ap.model.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorlerio.aspardproject.data.AppPreferences;

import java.util.StringTokenizer;

/**
 * Card user info stored in the database.
 */
@DatabaseTable(tableName = "Cards")
public class CardInfo implements Parcelable {

    public static final String AP_CARD_NO = "9832540000000733";

    /**
     * auto generated id
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * ORMLite marks this column UNIQUE when it creates the table, so two rows cannot share a
     * cardId.
     */
    @DatabaseField(columnName = "CardId", unique = true)
    private Long cardId;

    /**
     * optional user-given name for the card
     */
    @DatabaseField(columnName = "CardAlias")
    private String cardAlias;

    /**
     * card number
     */
    @DatabaseField(columnName = "CardNo")
    private String cardNo;

    /**
     * bank id used for the logo and bank name resources. when it is missing or not positive,
     * the resources are looked up from the card number instead.
     */
    @DatabaseField(columnName = "BankId")
    private Long bankId;

    /**
     * Neither flag has a DatabaseField, so neither is stored in the table; registerCard travels in
     * parcels, and both travel in flat text.
     */
    private boolean registerCard;
    private boolean sendCards;

    public CardInfo() {

    }

    public CardInfo(Long cardId, String cardAlias, String cardNo, Long bankId, boolean registerCard) {
        this.cardId = cardId;
        this.cardAlias = cardAlias;
        this.cardNo = cardNo;
        this.bankId = bankId;
        this.registerCard = registerCard;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; sendCards is not parcelled and
     * comes back false.
     */
    CardInfo(Parcel in) {
        id = in.readInt();
        cardId = (Long) in.readValue(Long.class.getClassLoader());
        cardAlias = in.readString();
        cardNo = in.readString();
        bankId = (Long) in.readValue(Long.class.getClassLoader());
        registerCard = in.readByte() != 0;
    }

    /**
     * Splits on semicolons, and StringTokenizer drops empty tokens. With three or more tokens the
     * first three become cardId, cardNo and bankId, so "5;1111222233334444;7;1;0" from flat gives
     * cardId 5 and bankId 7 and ignores the flags; a non-numeric id throws NumberFormatException.
     * A single token is taken whole as the card number. Two tokens, or none, give a card with
     * every field unset.
     */
    public static CardInfo fromString(String flatItem) {
        CardInfo cardInfo = new CardInfo();
        StringTokenizer st = new StringTokenizer(flatItem, ";");
        if (st.countTokens() > 2) {
            cardInfo.setCardId(Long.valueOf(st.nextToken()));
            cardInfo.setCardNo(st.nextToken());
            cardInfo.setBankId(Long.valueOf(st.nextToken()));
        } else if (st.countTokens() == 1) {
            cardInfo.setCardNo(flatItem);
        }
        return cardInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the hash codes match, and hashCode is built from toString, so id, alias and
        // both flags play no part.
        if (o instanceof CardInfo)
            if ((this == o) || (hashCode() == o.hashCode())) return true;
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Masks all but the last four characters, so "12345678" gives "****-****-****-5678". When the
     * number is shorter than four characters, substring throws and the input is returned
     * unchanged.
     */
    public static String convertToDisplayName(String cardNo) {
        String imported = null;
        try {
            if (cardNo != null)
                imported = cardNo.substring(cardNo.length() - 4, cardNo.length());
            imported = String.format("****-****-****-%4s", imported);
        } catch (Exception e) {
            imported = cardNo;
            e.printStackTrace();
        }
        return imported;
    }

    /**
     * finds the bank index whose logo resource matches the logo for the given card number
     *
     * @param cardNo in order to find bank Id
     * @return bank Id, or 0 if none matches
     * @deprecated dont use it
     */
    @Deprecated
    public static int getBankId(String cardNo) {
        // Finds the logo for the card number, then scans indices 0 to 99 for the first bank with
        // the same logo. A result of 0 means either that index 0 matched or that none did.
        int val = AppPreferences.getBankLogoResourceByCardNo(cardNo);
        for (int i = 0; i < 100; i++) {
            if (AppPreferences.getBankLogoResource(i) == val)
                return i;
        }
        return 0;
    }

    public String flat() {
        // Always five fields, with null fields written as 0 and the flags as 1 or 0, e.g.
        // "5;1111222233334444;7;1;0".
        return ((cardId == null) ? 0 : cardId) + ";" +
                ((cardNo == null) ? 0 : cardNo) + ";" +
                ((bankId == null) ? 0 : bankId) + ";" +
                ((registerCard) ? 1 : 0) + ";" +
                ((sendCards) ? 1 : 0);
    }

    public Long getBankId() {
        return bankId;
    }

    public int getBankNameResource() {
        if (bankId == null || bankId <= 0)
            return AppPreferences.getBankNameResourceByCardNo(cardNo);
        else
            return AppPreferences.getBankNameResource((int) (bankId + 0));
    }

    public String getCardAlias() {
        return cardAlias;
    }

    public String getCardDisplayName() {
        String imported = "";
        try {
            // A number equal to the AP_CARD_NO value, ignoring case, is returned in full rather
            // than masked. A null cardNo throws here and the method returns an empty string. A
            // number shorter than four characters gives an empty suffix, which %4s pads to four
            // spaces.
            if (cardNo.equalsIgnoreCase("9832540000000733"))
                return "9832540000000733";
            imported = String.format("****-****-****-%4s", getImportCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imported;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getId() {
        return id;
    }

    public String getImportCardNo() {
        String imported = "";
        try {
            // Last four characters; a null or shorter number throws and leaves the empty string.
            imported = getCardNo().substring(getCardNo().length() - 4, getCardNo().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imported;
    }

    public int getLogoResource() {
        if (bankId == null || bankId <= 0)
            return AppPreferences.getBankLogoResourceByCardNo(cardNo);
        else
            return AppPreferences.getBankLogoResource((int) (bankId + 0));
    }

    public boolean isRegisterCard() {
        return registerCard;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRegisterCard(boolean registerCard) {
        this.registerCard = registerCard;
    }

    public void setSendCards(boolean sendCards) {
        this.sendCards = sendCards;
    }

    @Override
    public String toString() {
        // Three fields only, with null ones written as 0; hashCode and equals depend on this exact
        // text, so changing it changes equality.
        return ((cardId == null) ? 0 : cardId) + ";" +
                ((cardNo == null) ? 0 : cardNo) + ";" +
                ((bankId == null) ? 0 : bankId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeValue keeps a null Long distinct from 0, which writeLong could not.
        dest.writeValue(cardId);
        dest.writeString(cardAlias);
        dest.writeString(cardNo);
        dest.writeValue(bankId);
        dest.writeByte((byte) (registerCard ? 1 : 0));
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
