/*
 * Represents one payment transaction both as a row of the ORMLite table Transactions and as an
 * Android Parcelable, so the same object can be stored and passed between components. fromReport
 * builds a new row from a report and its request, leaving the status at the Unknown result code.
 * buildDescription turns a row into multi-line display text. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, so the two must change together. Time is kept as
 * epoch milliseconds in a nullable Long, and getDate and setTimeAsLong convert it to and from
 * Date.
 */
package ir.welvotra.android.appayment.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.Date;

import api.request.ResultCode;
import api.request.RequestType;

import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;

import app.resources10.StringResources;

import app.transactions3.TransactionTextFormatter;

import app.util.DateUtils;

import app.text.StringUtils;

@DatabaseTable(tableName = "Transactions")
public class TransactionRecordItem implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<TransactionRecordItem> CREATOR = new Parcelable.Creator<TransactionRecordItem>() {
        @Override
        public TransactionRecordItem createFromParcel(Parcel source) {
            return new TransactionRecordItem(source);
        }

        @Override
        public TransactionRecordItem[] newArray(int size) {
            return new TransactionRecordItem[size];
        }
    };
    @DatabaseField(columnName = "account_owner_name")
    private String accountOwnerName;
    @DatabaseField(columnName = "accountBalance")
    private String accountBalance;
    /**
     * The database assigns this on insert, so a new object holds 0 until it is created; there is
     * no setter.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "details")
    private String transactionDetails;
    /**
     * Epoch milliseconds of the request time, or null when no time is known.
     */
    @DatabaseField(columnName = "time_as_long")
    private Long timeAsLong;
    @DatabaseField(columnName = "appId")
    private Long appID;
    /**
     * Holds a ResultCode code; buildDescription compares it against the Unknown and Success codes
     * and treats every other value as a failure.
     */
    @DatabaseField(columnName = "status")
    private int statusType;
    /**
     * Starts as an empty string rather than null; fromReport stores the card's masked number here,
     * never the full number.
     */
    @DatabaseField(columnName = "card")
    private String cardNumber = "";
    @DatabaseField(columnName = "bankId")
    private int bankId = 0;
    @DatabaseField(columnName = "message")
    private String message = "";
    /**
     * Holds a RequestType code; buildDescription checks it against PayByCredit before looking at
     * paymentWayType.
     */
    @DatabaseField(columnName = "operation_code")
    private int operationCode;
    @DatabaseField(columnName = "sub_opcode")
    private int subOpCode;
    @DatabaseField(columnName = "transaction_id")
    private long transactionId;
    @DatabaseField(columnName = "amount")
    private String amount;
    @DatabaseField(columnName = "amount_details")
    private String amountDetails;
    @DatabaseField(columnName = "request_id")
    private long requestId;
    @DatabaseField(columnName = "is_card_present")
    private boolean isCardPresent;
    @DatabaseField(columnName = "is_card_present_credit")
    private boolean isCardPresentCredit;
    @DatabaseField(columnName = "change_count")
    private int changeCount = 0;
    @DatabaseField(columnName = "is_removed")
    private boolean isRemoved = false;
    @DatabaseField(columnName = "transaction_unique_id")
    private long transactionUniqueId;
    @DatabaseField(columnName = "is_paid_by_apsan_credit")
    private boolean isPaidByApsanCredit = false;
    @DatabaseField(columnName = "is_ap_card")
    private boolean isPayedByApCard = false;
    @DatabaseField(columnName = "cardBin")
    private String cardBin;
    @DatabaseField(columnName = "payment_way_type")
    private int paymentWayType;
    @DatabaseField(columnName = "payment_way_title_fa")
    private String paymentWayTitleFa;
    @DatabaseField(columnName = "payment_way_title_en")
    private String paymentWayTitleEn;
    @DatabaseField(columnName = "inquiry_str")
    private String inquiryString;
    @DatabaseField(columnName = "additional_data_json")
    private String additionalDataJson;

    /**
     * ORMLite needs a no-argument constructor to build rows read from the table; fields keep their
     * declared defaults until set.
     */
    public TransactionRecordItem() {
    }

    /**
     * Reads values in the same order and with the same types that writeToParcel wrote them; any
     * mismatch shifts every later field.
     */
    public TransactionRecordItem(Parcel in) {
        this.title = in.readString();
        this.transactionDetails = in.readString();
        long tmpTimeAsLong = in.readLong();
        // writeToParcel writes -1 for a missing time, so -1 is turned back into null here.
        this.setTimeAsLong((tmpTimeAsLong == -1) ? null : new Date(tmpTimeAsLong));
        this.statusType = in.readInt();
        this.cardNumber = in.readString();
        this.bankId = in.readInt();
        this.message = in.readString();
        this.operationCode = in.readInt();
        this.subOpCode = in.readInt();
        this.transactionId = in.readLong();
        this.amount = in.readString();
        this.amountDetails = in.readString();
        this.requestId = in.readLong();
        this.appID = in.readLong();
        // Booleans travel as single bytes, and only the value 1 reads back as true.
        this.isCardPresent = in.readByte() == 1;
        this.isCardPresentCredit = in.readByte() == 1;
        this.changeCount = in.readInt();
        this.isRemoved = in.readByte() == 1;
        this.transactionUniqueId = in.readLong();
        this.isPaidByApsanCredit = in.readByte() == 1;
        this.cardBin = in.readString();
        this.paymentWayType = in.readInt();
        this.paymentWayTitleFa = in.readString();
        this.paymentWayTitleEn = in.readString();
        this.isPayedByApCard = in.readByte() == 1;
    }

    /**
     * Builds an unsaved transaction from a report, the request inside it, an optional card and the
     * given ids; the status is set to Unknown, so it must be updated once the result arrives.
     */
    public static TransactionRecordItem fromReport(Context context, long appId, long transactionId, UserCard selectedCard, AbsReport report) {
        TransactionRecordItem transaction = new TransactionRecordItem();
        transaction.setTitle(report.getRequest().getDisplayName(context));
        transaction.setTransactionDetails(report.getTitle());
        transaction.setOperationCode(report.getRequest().getOpcode().getCode());
        transaction.setTransactionId(transactionId);
        // With no card, cardNumber stays empty, bankId stays 0 and cardBin stays null.
        if (selectedCard != null) {
            transaction.setCardNumber(selectedCard.getMaskedCardNo());
            if (selectedCard.getBankId2() != null) {
                transaction.setBankId(selectedCard.getBankId2().intValue());
            }
            // A stored BIN is preferred; otherwise a full number of at least 16 characters gives
            // its first six, for example "1234567812345678" gives "123456", and shorter numbers
            // leave cardBin null.
            if (selectedCard.getCardBin() != null) {
                transaction.setCardBin(selectedCard.getCardBin());
            } else if (selectedCard.getCardNo() != null && selectedCard.getCardNo().length() >= 16) {
                transaction.setCardBin(selectedCard.getCardNo().substring(0, 6));
            }

        }
        // The request amount is kept as its string form, not as a number.
        transaction.setAmount(report.getRequest().getAmount().toString());
        Date requestTime = report.getRequest().getTime();
        // Without a request time, timeAsLong stays null, and buildDescription then leaves out the
        // date line.
        if (requestTime != null) {
            transaction.setTimeAsLong(requestTime);
        }
        transaction.setStatusType(ResultCode.Unknown.INSTANCE.getCode());
        transaction.setInquiryString(report.getRequest().getInquiryString());
        transaction.setAppID(appId);
        // The payment way titles and the additional data are copied only when present, so they
        // remain null otherwise.
        if (report.getRequest().getPaymentWayTitleFa() != null) {
            transaction.setPaymentWayTitleFa(report.getRequest().getPaymentWayTitleFa());
        }

        if (report.getRequest().getPaymentWayTitleEn() != null) {
            transaction.setPaymentWayTitleEn(report.getRequest().getPaymentWayTitleEn());
        }

        if (report.getRequest().getAdditionalData() != null) {
            transaction.setAdditionalDataJson(report.getRequest().getAdditionalData());
        }
        return transaction;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getPaymentWayTitleEn() {
        return paymentWayTitleEn;
    }

    public void setPaymentWayTitleEn(String paymentWayTitleEn) {
        this.paymentWayTitleEn = paymentWayTitleEn;
    }

    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    public void setAccountOwnerName(String accountOwnerName) {
        this.accountOwnerName = accountOwnerName;
    }

    public String getPaymentWayTitleFa() {
        return paymentWayTitleFa;
    }

    public void setPaymentWayTitleFa(String paymentWayTitleFa) {
        this.paymentWayTitleFa = paymentWayTitleFa;
    }

    public String getAdditionalDataJson() {
        return additionalDataJson;
    }

    public void setAdditionalDataJson(String additionalDataJson) {
        this.additionalDataJson = additionalDataJson;
    }

    public int getPaymentWayType() {
        return paymentWayType;
    }

    public void setPaymentWayType(int paymentWayType) {
        this.paymentWayType = paymentWayType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmountDetails() {
        return amountDetails;
    }

    public void setAmountDetails(String amountDetails) {
        this.amountDetails = amountDetails;
    }

    public void setSubOpCode(int subOpCode) {
        this.subOpCode = subOpCode;
    }

    /**
     * Stores the date as milliseconds; a null date clears the time.
     */
    public void setTimeAsLong(Date date) {
        this.timeAsLong = date != null ? date.getTime() : null;
    }

    public Long getAppID() {
        return appID;
    }

    public void setAppID(Long appID) {
        this.appID = appID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardPresent(boolean isCardPresent) {
        this.isCardPresent = isCardPresent;
    }

    public void setCardPresentCredit(boolean isCardPresentCredit) {
        this.isCardPresentCredit = isCardPresentCredit;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public String getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(String transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    public long getTransactionUniqueId() {
        return transactionUniqueId;
    }

    public void setTransactionUniqueId(long transactionUniqueId) {
        this.transactionUniqueId = transactionUniqueId;
    }

    public boolean isPaidByApsanCredit() {
        return isPaidByApsanCredit;
    }

    public void setPaidByApsanCredit(boolean paidByApsanCredit) {
        isPaidByApsanCredit = paidByApsanCredit;
    }

    public String getInquiryString() {
        return inquiryString;
    }

    public void setInquiryString(String inquiryString) {
        this.inquiryString = inquiryString;
    }

    public boolean isPayedByApCard() {
        return isPayedByApCard;
    }

    public void setPayedByApCard(boolean payedByApCard) {
        isPayedByApCard = payedByApCard;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds display text from up to six parts, status, title, date, payment way, owner and
     * formatted amount, joined with newlines; the helper's name says empty parts are skipped. The
     * language manager chooses both the payment way title language and the date format.
     */
    public String buildDescription(Context context, LanguageManager languageManager) {
        // Maps the status code to a label: Unknown and Success get their own strings, and any
        // other code, including failures, gets the fail string.
        String status = (getStatusType() == ResultCode.Unknown.INSTANCE.getCode()) ? context.getString(StringResources.title_report_status_unknown) : (getStatusType() == ResultCode.Success.INSTANCE.getCode() ? context.getString(StringResources.title_report_status_success) : context.getString(StringResources.title_report_status_fail));
        String date = "";
        StringBuilder wayBuilder = new StringBuilder();
        String ownerInfo;
        String accountOwnerName = getAccountOwnerName();
        // With a name present the part reads as the owner label, a colon and the name; otherwise
        // the null or empty name is passed through unchanged to the join.
        if (accountOwnerName != null && !accountOwnerName.isEmpty()) {
            ownerInfo = context.getString(StringResources.ap_general_account_owner);
            ownerInfo = (ownerInfo + ": " + accountOwnerName);
        } else {
            ownerInfo = accountOwnerName;
        }

        String way;
        // Starts from the stored title in the current language; the branches below only fill in a
        // default label when that title is empty.
        if (LanguageExtensionsKt.isPersian(languageManager)) {
            way = getPaymentWayTitleFa();
        } else {
            way = getPaymentWayTitleEn();
        }

        // A PayByCredit operation is handled before paymentWayType is considered, so its
        // paymentWayType value does not affect the text.
        if (this.getOperationCode() == RequestType.PayByCredit.INSTANCE.getCode()) {
            if (StringUtils.isEmpty(way)) {
                way = context.getString(StringResources.action_pay_by_credit);
            }
        } else {
            // payment way types: 3 direct debit, 2 credit, 1 wallet, anything else a card
            if (paymentWayType == 3) {
                if (StringUtils.isEmpty(way)) {
                    way = context.getString(StringResources.ap_payment_way_direct_debit_label);
                }
            } else if (paymentWayType == 2) {
                if (StringUtils.isEmpty(way)) {
                    way = context.getString(StringResources.report_text_pay_by_apsan_credit);
                }
            } else if (paymentWayType == 1) {
                if (StringUtils.isEmpty(way)) {
                    way = context.getString(StringResources.ap_wallet_title);
                }
            } else {
                // For card payments any stored title is replaced; the text becomes the card label,
                // a colon, two spaces and a left-to-right mark, so the masked number keeps its
                // direction inside right-to-left text, followed by the card number.
                wayBuilder.append(context.getString(StringResources.lbl_tran_report_item_card) + ":  \u200e").append(getCardNumber());
                way = wayBuilder.toString();
            }
        }

        // The date line appears only when a time is stored, formatted in the Persian calendar
        // style when the language is Persian.
        if (getDate() != null) {
            date = context.getString(StringResources.lbl_report_date) + " " + DateUtils.formatDateTime(getDate(), LanguageExtensionsKt.isPersian(languageManager));
        }

        // The amount text comes from the shared transaction formatter, which receives this whole
        // object; this local hides the amount field.
        String amount = TransactionTextFormatter.formatTransaction(context, this);

        // The order of arguments fixes the line order; transactionDetails and message are not part
        // of the text.
        return StringUtils.joinSkipEmpty("\n", status, title, date, way, ownerInfo, amount);
    }

    public int getStatusType() {
        return statusType;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public int getSubOpCode() {
        return subOpCode;
    }

    /**
     * Each write here must match the read at the same position in the Parcel constructor; new
     * fields go at the same point in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.transactionDetails);
        // A null time is written as -1 because a long cannot be null.
        dest.writeLong((this.timeAsLong != null) ? this.timeAsLong : -1);
        dest.writeInt(this.statusType);
        dest.writeString(this.cardNumber);
        dest.writeInt(this.bankId);
        dest.writeString(this.message);
        dest.writeInt(this.operationCode);
        dest.writeInt(this.subOpCode);
        dest.writeLong(this.transactionId);
        dest.writeString(this.amount);
        dest.writeString(this.amountDetails);
        dest.writeLong(this.requestId);
        dest.writeLong(this.appID);
        // Each boolean is written as a byte, 1 for true and 0 for false, matching the reads in the
        // constructor.
        dest.writeByte((byte) (this.isCardPresent ? 1 : 0));
        dest.writeByte((byte) (this.isCardPresentCredit ? 1 : 0));
        dest.writeInt(this.changeCount);
        dest.writeByte((byte) (this.isRemoved ? 1 : 0));
        dest.writeLong(this.transactionUniqueId);
        dest.writeByte((byte) (this.isPaidByApsanCredit ? 1 : 0));
        dest.writeString(this.cardBin);
        dest.writeInt(this.paymentWayType);
        dest.writeString(this.paymentWayTitleFa);
        dest.writeString(this.paymentWayTitleEn);
        dest.writeByte((byte) (this.isPayedByApCard ? 1 : 0));

    }

    /**
     * Returns a new Date on each call built from the stored milliseconds, or null when no time is
     * stored.
     */
    public Date getDate() {
        if (timeAsLong == null) {
            return null;
        }
        return new Date(timeAsLong);
    }

    public Long getTimeAsLong() {
        return timeAsLong;
    }

}
