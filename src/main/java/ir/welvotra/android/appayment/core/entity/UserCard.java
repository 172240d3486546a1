/*
 * Models a payment card that ORMLite stores in the Cards table. It is passed between Android
 * components as a Parcel and can be built from a semicolon-separated string or a bare card number.
 * Display helpers derive the bin, the last four digits, a dash-grouped number and a masked number,
 * each inside a try block that logs errors and falls back to a plain value. Identity for equals
 * and hashCode rests on cardId alone. The validated, pendingSync and note fields have no database
 * column, and pendingSync and note are also left out of the Parcel.
 */
package ir.welvotra.android.appayment.core.entity;

import app.text.PersianTextUtils;
import app.text.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.logging.AppLogger;
import app.resources10.DrawableIds;

import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.ArrayList;
import java.util.StringTokenizer;

@DatabaseTable(tableName = "Cards")
public class UserCard implements FrequentlyInput, GsonSerialization {

    /**
     * Equality uses cardId only, so DEMO_CARD and EMPTY_CARD, both with an empty cardId, are equal
     * to each other and to any card from fromCardNo.
     */
    public static final UserCard DEMO_CARD = new UserCard("", "9832540000000733", 0l);
    public static final UserCard EMPTY_CARD = new UserCard("", "", 0l);

    /**
     * Filled in by the database on insert; writeToParcel and the Parcel constructor carry it
     * across.
     */
    @DatabaseField(generatedId = true)
    protected int id;

    @DatabaseField(columnName = "CardId")
    protected String cardId;
    @DatabaseField(columnName = "CardNo")
    protected String cardNo;
    @DatabaseField(columnName = "BankId")
    protected Long bankId;
    /**
     * Has no column, so a card loaded from the database starts false; the Parcel still carries it.
     */
    public boolean validated;
    @DatabaseField(columnName = "IsDefaultCard")
    protected boolean defaultCard = false;
    @DatabaseField(columnName = "ExpirySaved")
    protected boolean expirySaved;
    @DatabaseField(columnName = "Removable")
    protected boolean removable = true;
    @DatabaseField(columnName = "Editable")
    protected boolean editable = true;

    @DatabaseField(columnName = "TitleFa")
    protected String titleFa;

    @DatabaseField(columnName = "TitleEn")
    protected String titleEn;

    @DatabaseField(columnName = "ServerData")
    protected String serverData;

    @DatabaseField(columnName = "UsageType")
    protected long usageType;

    @DatabaseField(columnName = "TokenizeType")
    protected long tokenizeType;

    @DatabaseField(columnName = "IsCashoutable")
    protected boolean isChashoutable = false;

    @DatabaseField(columnName = "cardBin")
    protected String cardBin;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "BankName")
    protected String bankName;

    @DatabaseField(columnName = "BankLogo")
    protected String bankLogo;

    @DatabaseField(columnName = "BrandLogo")
    protected String brandLogo;

    @DatabaseField(columnName = "BackgroundImgUrl")
    protected String cardBackgroundUrl;

    @DatabaseField(columnName = "CardBackgroundColor")
    protected String cardBackgroundColor;

    @DatabaseField(columnName = "Last_4_Digits")
    protected String last4Digits;

    @DatabaseField(columnName = "IsApCard")
    protected boolean isApCard = false;

    /**
     * Can become null through setSortWeight; writeToParcel then writes 0.
     */
    @DatabaseField(columnName = "SortWeight")
    protected Integer sortWeight = 0;
    /**
     * Neither stored nor parcelled, so a card read back from either source has pendingSync false
     * and note empty.
     */
    public boolean pendingSync;
    public String note = "";

    private UserCard() {
        // Ormlite needs this constructor to create instances via reflection.
    }

    public UserCard(String cardId, String cardNo, Long bankId) {
        super();
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.bankId = bankId;
    }

    //region Getter & Setter

    public String getCardNo() {
        return cardNo;
    }

    @Override
    public boolean isDefault() {
        return defaultCard;
    }

    @Override
    public void setDefault(boolean isDefault) {
        this.defaultCard = isDefault;
    }

    /**
     * Raw list whose only element is the card number.
     */
    @Override
    public ArrayList getItems() {
        ArrayList cellList = new ArrayList();
        cellList.add(cardNo);
        return cellList;
    }

    @Override
    public String getName(boolean persianFont) {
        if (persianFont)
            return getTitleFa();
        else
            return getTitleEn();
    }

    @Override
    public void setName(String name, boolean persianFont) {
        if (persianFont)
            setTitleFa(name);
        else
            setTitleEn(name);
    }

    /**
     * Returns the masked number from maskCardNo, unlike getFormattedCardNo, which shows every
     * digit.
     */
    @Override
    public String getValue() {
        return maskCardNo(cardBin, cardNo);
    }

    /**
     * First six characters; for example, 1234567812345678 gives 123456. A shorter number gives an
     * empty string, and a null number throws inside the try, is logged and also gives an empty
     * string.
     */
    public String getBin() {
        try {
            String bin = "";
            if (getCardNo().length() >= 6)
                bin = getCardNo().substring(0, 6);
            return bin;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return "";
    }

    /**
     * Last four characters; for example, 1234567812345678 gives 5678. A number shorter than four
     * gives an empty string, and a null number is logged and gives an empty string.
     */
    public String getLastFour() {
        try {
            String lastFour = "";
            if (getCardNo().length() >= 4)
                lastFour = getCardNo().substring(getCardNo().length() - 4, getCardNo().length());
            return lastFour;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return "";
    }

    public boolean isExpirySaved() {
        return expirySaved;
    }

    public boolean isValidated() {
        return validated;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isPendingSync() {
        return pendingSync;
    }
    //endregion

    public Long getBankId2() {
        // Returns the same field as getBankId; ReqTranCard reads this one.
        return bankId;
    }

    public Long getBankId() {
        return bankId;
    }

    public int getUsageType() {
        // The stored long is cast to int, so values outside the int range lose their high bits.
        return (int) usageType;
    }

    /**
     * The title the user gave the card: the Persian one, or the English one when that is empty.
     */
    public String getCardTitle() {
        return StringUtils.isEmpty(titleFa) ? titleEn : titleFa;
    }

    public String getServerData() {
        return serverData;
    }

    public String getTitleFa() {
        return titleFa;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getFormattedCardNo() {
        try {
            // The demo card number comes back as is, without the left-to-right mark or dashes. A
            // null cardNo throws here, is logged, and the method returns null.
            if (cardNo.equalsIgnoreCase("9832540000000733"))
                return "9832540000000733";
            if (StringUtils.isEmpty(cardNo)) {
                return "";
            }
            // A stored number of exactly four characters is treated as the last digits and
            // preceded by three masked groups.
            if (cardNo.length() == 4)
                return String.format("\u200e****-****-****-%4s", cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length()));

            // The leading U+200E left-to-right mark keeps the digits in order inside Persian text;
            // the dashes come from PersianTextUtils.insertEvery4.
            return "\u200e" + PersianTextUtils.insertEvery4(cardNo, "-");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return cardNo;
    }

    public String getMaskedCardNo() {
        try {

            // Same demo-number shortcut as getFormattedCardNo; an exception such as a null cardNo
            // is logged and gives an empty string.
            if (cardNo.equalsIgnoreCase("9832540000000733"))
                return "9832540000000733";

            return maskCardNo(cardBin, cardNo);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return "";
    }

    /**
     * Keeps only the last four characters behind three masked groups; for example,
     * 1234567812345678 becomes the mark plus ****-****-****-5678. Empty input gives an empty
     * string. Input shorter than four characters makes substring throw, which is logged, and the
     * input comes back unchanged.
     */
    public static String maskCardNo(String cardBin, String cardNo) {
        try {
            if (StringUtils.isEmpty(cardNo)) {
                return "";
            }
            if (cardBin == null && cardNo.length() > 6) {
                cardBin = cardNo.substring(0, 6);
            }
            // cardBin is not used in the mask
            return String.format("\u200e****-****-****-%4s", cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length()));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return cardNo;
    }

    public int getId() {
        return id;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getNote() {
        return note;
    }

    public long getTokenizeType() {
        return tokenizeType;
    }

    public boolean isChashoutable() {
        return isChashoutable;
    }

    public Integer getSortWeight() {
        return sortWeight;
    }

    public boolean isApCard() {
        return isApCard;
    }

    public String getCardBin() {
        return cardBin;
    }

    /**
     * Logo drawable for this card: the AP logo for AP cards, else the bank's logo.
     */
    public int getLogoResource() {
        // The AP flag wins over any bank. A positive bankId picks the bank by id, and a null or
        // non-positive one falls back to a lookup by card number.
        if (isApCard) {
            return DrawableIds.ic_ap_logo;
        }
        Long bankId = this.bankId;
        if (bankId != null && bankId > 0L) {
            return Bank.getById(this.bankId).getBankLogoResource();
        }
        return Bank.getByCardNo(cardNo).getBankLogoResource();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field by field, so any new field must be
        // added at the same position in both.
        dest.writeInt(this.id);
        // writeValue is paired with readValue for cardId and bankId, so a null value survives the
        // round trip.
        dest.writeValue(this.cardId);
        dest.writeString(this.cardNo);
        dest.writeValue(this.bankId);
        dest.writeByte(this.validated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.expirySaved ? (byte) 1 : (byte) 0);
        dest.writeByte(this.removable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeString(this.titleFa);
        dest.writeString(this.titleEn);
        dest.writeString(this.serverData);
        dest.writeLong(this.usageType);
        dest.writeLong(this.tokenizeType);
        dest.writeByte(this.isChashoutable ? (byte) 1 : (byte) 0);
        dest.writeString(this.cardBin);
        dest.writeString(this.description);
        dest.writeString(this.bankName);
        dest.writeString(this.bankLogo);
        dest.writeString(this.brandLogo);
        dest.writeString(this.cardBackgroundUrl);
        dest.writeString(this.cardBackgroundColor);
        dest.writeString(this.last4Digits);
        dest.writeByte(this.isApCard ? (byte) 1 : (byte) 0);
        // A null sortWeight is written as 0, so it comes back as 0 rather than null.
        dest.writeInt(this.sortWeight == null ? 0 : this.sortWeight);
    }

    /**
     * Field initializers run before this body, so note starts empty and pendingSync false; every
     * other field is overwritten from the Parcel in write order.
     */
    public UserCard(Parcel in) {
        this.id = in.readInt();
        this.cardId = (String) in.readValue(String.class.getClassLoader());
        this.cardNo = in.readString();
        this.bankId = (Long) in.readValue(Long.class.getClassLoader());
        this.validated = in.readByte() != 0;
        this.defaultCard = in.readByte() != 0;
        this.expirySaved = in.readByte() != 0;
        this.removable = in.readByte() != 0;
        this.editable = in.readByte() != 0;
        this.titleFa = in.readString();
        this.titleEn = in.readString();
        this.serverData = in.readString();
        this.usageType = in.readLong();
        this.tokenizeType = in.readLong();
        this.isChashoutable = in.readByte() != 0;
        this.cardBin = in.readString();
        this.description = in.readString();
        this.bankName = in.readString();
        this.bankLogo = in.readString();
        this.brandLogo = in.readString();
        this.cardBackgroundUrl = in.readString();
        this.cardBackgroundColor = in.readString();
        this.last4Digits = in.readString();
        this.isApCard = in.readByte() != 0;
        this.sortWeight = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserCard userCard = (UserCard) o;

        // Two cards with null cardId are also equal; every other field is ignored.
        if (cardId != null ? !cardId.equals(userCard.cardId) : userCard.cardId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes cardId alone to stay consistent with equals.
        return cardId != null ? cardId.hashCode() : 0;
    }

    public static final Parcelable.Creator<UserCard> CREATOR = new Parcelable.Creator<UserCard>() {
        @Override
        public UserCard createFromParcel(Parcel source) {
            return new UserCard(source);
        }

        @Override
        public UserCard[] newArray(int size) {
            return new UserCard[size];
        }
    };

    /**
     * Reads id;cardNo;bankId, then an optional expiry flag, and with at least seven tokens a
     * removable flag, an English title and a Persian title. StringTokenizer skips empty tokens, so
     * an empty field shifts the rest left. Five or six tokens read only the expiry flag, two
     * tokens or none give null, and a single token is taken as a whole card number.
     */
    public static UserCard fromString(String str) {
        StringTokenizer tokenizer = new StringTokenizer(str, ";");
        int countTokens = tokenizer.countTokens();
        UserCard card = null;
        if (countTokens >= 3) {
            String id = tokenizer.nextToken();
            String cardNo = tokenizer.nextToken();
            String bankId = tokenizer.nextToken();
            // A non-numeric bankId makes Long.valueOf throw NumberFormatException, which this
            // method does not catch.
            card = new UserCard(id, cardNo, Long.valueOf(bankId));
            if (countTokens >= 4) {
                // Only the exact token 1 sets expirySaved; for example, c1;1234567812345678;7;1
                // gives a card with bank id 7 and expiry saved.
                card.setExpirySaved(tokenizer.nextToken().equals("1"));
            }
            if (countTokens >= 7) {
                String token = tokenizer.nextToken();
                // True only when the token starts with 1, so 1 and 10 are removable while 0 and
                // yes are not.
                card.setRemovable((token == null || token.length() <= 0 || !token.startsWith("1")) ? false : true);
                card.setTitleEn(tokenizer.nextToken());
                card.setTitleFa(tokenizer.nextToken());
            }
        } else if (countTokens == 1)
            card = UserCard.fromCardNo(str);
        return card;
    }

    public static UserCard fromCardNo(String cardNo) {
        // The bank id comes from Bank.getByCardNo and cardId is left empty, so all such cards are
        // equal to each other under equals.
        Long bankId = (long) Bank.getByCardNo(cardNo).getBankId();
        return new UserCard("", cardNo, bankId);
    }

    //region Setters

    public void setApCard(boolean apCard) {
        isApCard = apCard;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setCardBackgroundColor(String cardBackgroundColor) {
        this.cardBackgroundColor = cardBackgroundColor;
    }

    public void setCardBackgroundUrl(String cardBackgroundUrl) {
        this.cardBackgroundUrl = cardBackgroundUrl;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChashoutable(boolean chashoutable) {
        isChashoutable = chashoutable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setExpirySaved(boolean expirySaved) {
        this.expirySaved = expirySaved;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public void setSortWeight(Integer sortWeight) {
        this.sortWeight = sortWeight;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setTitleFa(String titleFa) {
        this.titleFa = titleFa;
    }

    public void setTokenizeType(long tokenizeType) {
        this.tokenizeType = tokenizeType;
    }

    public void setUsageType(long usageType) {
        this.usageType = usageType;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }
    //endregion

}
