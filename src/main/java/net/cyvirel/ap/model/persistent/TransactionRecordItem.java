/*
 * Records one transaction shown to the user as a row of the Transactions table and carries it
 * between components as a Parcelable. Built from a TransactionRequest, it takes its title and
 * details from AppPreferences, and its operation code and transaction id from the request. It
 * keeps a masked card number from the request's card text and stamps the current time. Status,
 * bank id and message are filled in later through setters.
 */
package net.cyvirel.ap.model.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorlerio.aspardproject.data.AppPreferences;
import com.dorlerio.aspardproject.data.TransactionData;

import java.util.Date;

import net.cyvirel.ap.core.service.request.TransactionRequest;

@DatabaseTable(tableName = "Transactions")
public class TransactionRecordItem implements Parcelable
{

    @DatabaseField(columnName = "id",generatedId = true)
    private long id;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "details")
    private String transactionDetails;

    @DatabaseField(columnName = "time")
    private Date time;

    @DatabaseField(columnName = "status")
    private int statusType;

    @DatabaseField(columnName = "card")
    private String cardNumber="";

    @DatabaseField(columnName = "bankId")
    private int bankId;

    @DatabaseField(columnName = "message")
    private String message="";

    @DatabaseField(columnName = "operation_code")
    private int operationCode;

    @DatabaseField(columnName = "transaction_id")
    private long transactionId;


    /**
     * Sets the service fields first; bankId and message keep their defaults of 0 and empty until
     * setters change them.
     */
    public TransactionRecordItem(TransactionRequest request)
    {
        setService(request);
        time = new Date();
        statusType = 2;
    }

    public TransactionRecordItem()  {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; the generated id is not
     * parcelled and is 0 on the copy.
     */
    private TransactionRecordItem(Parcel in) {
        title = in.readString();
        transactionDetails = in.readString();
        // -1 marks a missing time
        long timeValue = in.readLong();
        // A stored time of exactly -1 ms also reads back as null, since it cannot be told apart
        // from the marker.
        time = (timeValue == -1) ? null : new Date(timeValue);
        statusType = in.readInt();
        cardNumber = in.readString();
        bankId = in.readInt();
        message = in.readString();
        operationCode = in.readInt();
        transactionId = in.readLong();
    }

    /**
     * request.base must be a TransactionData, or the cast in the card step throws
     * ClassCastException.
     */
    private void setService(TransactionRequest request)
    {
        title = AppPreferences.getServiceTitle();
        transactionDetails = AppPreferences.getServiceDetails();
        operationCode = request.base.operationCode;
        transactionId = request.base.transactionId;

        // The card text is parsed by CardInfo.fromString and masked by getCardDisplayName. So
        // "5;1111222233334444;7" stores "****-****-****-4444", and a single-token number is masked
        // the same way unless it equals AP_CARD_NO. Two tokens leave the card number null and
        // store an empty string. Only the display form is kept, never the parsed card.
        cardNumber = CardInfo.fromString(((TransactionData)request.base).cardInfoText).getCardDisplayName();
    }

    public int getBankId() {
        return bankId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getMessage()
    {
        return message;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public int getStatusType() {
        return statusType;
    }

    public Date getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionDetails() {
        return transactionDetails;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public void setStatusType(int status)
    {
        this.statusType = status;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionDetails(String transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(transactionDetails);
        dest.writeLong(time != null ? time.getTime() : -1);
        dest.writeInt(statusType);
        dest.writeString(cardNumber);
        dest.writeInt(bankId);
        dest.writeString(message);
        dest.writeInt(operationCode);
        dest.writeLong(transactionId);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public TransactionRecordItem createFromParcel(Parcel in) {
            return new TransactionRecordItem(in);
        }

        @Override
        public TransactionRecordItem[] newArray(int size) {
            return new TransactionRecordItem[size];
        }
    };
}
