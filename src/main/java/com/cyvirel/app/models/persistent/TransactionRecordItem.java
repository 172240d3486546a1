/*
 * Stores one payment transaction as an ORMLite row of the Transactions table and moves the same
 * data between Android components as a Parcel. fromRequest builds a fresh row from a report
 * request and the card used, with status left at UNKNOWN until later updates. buildReportText
 * reads the stored fields back into a localized multi-line summary, choosing the payment-way line
 * from the operation code, the payment way type and any stored title. writeToParcel and the Parcel
 * constructor handle fields in one fixed order, so they must change together. The id, account
 * owner name, inquiry string, account balance and additional data JSON are not written to the
 * parcel, so a parceled copy comes back without them.
 */
package com.cyvirel.app.models.persistent;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import dj.DateFormatter;

import ir.welvotra.android.appayment.core.base.BaseReport;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.TranStatus;

import java.util.Date;

import lj.AppComponent;

import o30.StringIds;

import op.LanguageUtil;

import y00.StringUtil;

@DatabaseTable(tableName = "Transactions")
public class TransactionRecordItem implements Parcelable {
	/**
	 * Filled in by the database when the row is first created, so a new object that has not been
	 * stored yet holds 0.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;
	@DatabaseField(columnName = "title")
	private String title;
	@DatabaseField(columnName = "details")
	private String transactionDetails;
	/**
	 * Epoch milliseconds, or null when the request carried no time; it is set from a Date through
	 * setTimeAsLong.
	 */
	@DatabaseField(columnName = "time_as_long")
	private Long timeAsLong;
	/**
	 * Holds a TranStatus code; buildReportText shows anything other than UNKNOWN or SUCCESS as a
	 * failure.
	 */
	@DatabaseField(columnName = "status")
	private int statusType;
	@DatabaseField(columnName = "card")
	private String cardNumber = "";
	@DatabaseField(columnName = "bankId")
	private int bankId = 0;
	@DatabaseField(columnName = "message")
	private String message = "";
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
	@DatabaseField(columnName = "appId")
	private Long appID;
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
	@DatabaseField(columnName = "account_owner_name")
	private String accountOwnerName;
	@DatabaseField(columnName = "inquiry_str")
	private String inquiryString;
	@DatabaseField(columnName = "accountBalance")
	private String accountBalance;

	@DatabaseField(columnName = "is_paid_by_apsan_credit")
	private boolean isPaidByApsanCredit = false;
	@DatabaseField(columnName = "cardBin")
	private String cardBin;

	/**
	 * buildReportText treats 1, 2 and 3 specially; any other value, including the default 0, makes
	 * the report show the card number.
	 */
	@DatabaseField(columnName = "payment_way_type")
	private int paymentWayType;

	@DatabaseField(columnName = "payment_way_title_fa")
	private String paymentWayTitleFa;

	@DatabaseField(columnName = "payment_way_title_en")
	private String paymentWayTitleEn;

	@DatabaseField(columnName = "additional_data_json")
	private String additionalDataJson;

	/**
	 * Copies the title, report details, op code, amount, time, inquiry string and payment-way data
	 * from the request. It copies card data only when a card is given; otherwise cardNumber stays
	 * "", bankId stays 0 and cardBin stays null.
	 */
	public static TransactionRecordItem fromRequest(Context context,
													long transactionId, UserCard card, BaseReport request) {
		TransactionRecordItem dbTransaction = new TransactionRecordItem();
		dbTransaction.setTitle(request.getRequest().getName(context));
		dbTransaction.setTransactionDetails(request.getDBReportByRequest());

		dbTransaction.setOperationCode(request.getRequest().getOpCode()
				.getCode());

		dbTransaction.setTransactionId(transactionId);
		if (card != null) {
			dbTransaction.setCardNumber(card.getCardNumber());

			if (card.getBankId() != null) {
				dbTransaction.setBankId(card.getBankId().intValue());
			}

			// The card's own BIN wins; the PAN prefix is used only when no BIN is set and the PAN
			// has at least 16 characters.
			if (card.getCardBin() != null) {
				dbTransaction.setCardBin(card.getCardBin());
			} else if (card.getPan() != null && card.getPan().length() >= 16) {
				// Bin is the first six digits of the card number
				dbTransaction.setCardBin(card.getPan().substring(0, 6));
			}
		}
		// The request amount must be non-null here, since toString is called on it directly.
		dbTransaction.setAmount(request.getRequest().getAmount().toString());

		Date time = request.getRequest().getTime();
		if (time != null) {
			dbTransaction.setTimeAsLong(time);
		}
		// Each new row starts as UNKNOWN, which buildReportText shows as the unknown-status text.
		dbTransaction.setStatusType(TranStatus.UNKNOWN.getCode());
		dbTransaction.setInquiryString(request.getRequest().getInquiryStr());
		AppComponent app = AppComponent.getInstance();
		// Falls back to -1 when no value is stored under the "ap" key.
		long aId = app.preferences().getLong("ap", -1L);
		dbTransaction.setAppID(aId);

		if (request.getRequest().getPaymentWayTitleFa() != null) {
			dbTransaction.setPaymentWayTitleFa(request.getRequest()
					.getPaymentWayTitleFa());
		}

		if (request.getRequest().getPaymentWayTitleEn() != null) {
			dbTransaction.setPaymentWayTitleEn(request.getRequest()
					.getPaymentWayTitleEn());
		}
		if (request.getRequest().getAdditionalDataJson() != null) {
			dbTransaction.setAdditionalDataJson(request.getRequest()
					.getAdditionalDataJson());
		}
		return dbTransaction;
	}

	public TransactionRecordItem() {

	}

	/**
	 * Builds newline-joined lines in a fixed order: status, title, date, payment way, account
	 * owner and the extra text from ReportTextBuilder. For example, a successful row with
	 * paymentWayType 0 gives the success text, the title, the date line, then the card label with
	 * the card number.
	 */
	public String buildReportText(Context context) {
		String statusText;

		if (getStatusType() == TranStatus.UNKNOWN.getCode()) {
			statusText = context
					.getString(StringIds.title_report_status_unknown);
		} else if (getStatusType() == TranStatus.SUCCESS.getCode()) {
			statusText = context
					.getString(StringIds.title_report_status_success);
		} else {
			statusText = context.getString(StringIds.title_report_status_fail);
		}

		String paymentWayTitle = "";
		// Picks the Persian or English stored title to match the app language; the same check
		// later selects the date format.
		boolean isFa = LanguageUtil.isPersian(AppComponent.getInstance().language());

		if (isFa) {
			paymentWayTitle = getPaymentWayTitleFa2();
		} else {
			paymentWayTitle = getPaymentWayTitleEn2();
		}

		// The PAY_BY_CREDIT op code takes precedence over paymentWayType. In each special branch,
		// a non-empty stored title replaces the default label.
		if (getOperationCode() == OpCode.PAY_BY_CREDIT.getCode()) {
			if (StringUtil.isEmpty(paymentWayTitle)) {
				paymentWayTitle = context
						.getString(StringIds.action_pay_by_credit);
			}
		} else if (paymentWayType == 3) {
			if (StringUtil.isEmpty(paymentWayTitle)) {
				paymentWayTitle = context
						.getString(StringIds.payment_way_direct_debit);
			}
		} else {
			if (paymentWayType == 2) {
				if (StringUtil.isEmpty(paymentWayTitle)) {
					paymentWayTitle = context
							.getString(StringIds.report_text_pay_by_apsan_credit);
				}
			} else if (paymentWayType == 1) {
				if (StringUtil.isEmpty(paymentWayTitle)) {
					paymentWayTitle = context
							.getString(StringIds.report_text_pay_by_wallet);
				}
			} else {
				paymentWayTitle = context
						.getString(StringIds.lbl_tran_report_item_card)
						+ ":  \u200e" + getCardNumber();
			}
		}

		String ownerAccountText = getAccountOwnerName();
		// A null or empty owner name is passed to join unchanged rather than being given a label.
		if (ownerAccountText != null && !ownerAccountText.isEmpty()) {
			ownerAccountText = context
					.getString(StringIds.ap_general_account_owner)
					+ ": "
					+ ownerAccountText;
		}

		String transactionDateText = "";
		// Without a stored time the date line stays an empty string.
		if (getTimeAsDate() != null) {
			transactionDateText = context
					.getString(StringIds.lbl_report_date)
					+ " "
					+ DateFormatter.format(
					getTimeAsDate(),
					LanguageUtil.isPersian(AppComponent
							.getInstance()
							.language()));
		}
		return StringUtil.join("\n", statusText, getTitle(), transactionDateText,
				paymentWayTitle, ownerAccountText,
				no.ReportTextBuilder.extraText(context, this));
	}

	/**
	 * Creates a new Date on each call, so changing the returned object does not change the row.
	 */
	public Date getTimeAsDate() {
		return (timeAsLong == null ? null : new Date(timeAsLong));
	}

	/**
	 * The write order here must match the read order in the Parcel constructor exactly, field for
	 * field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getTitle());
		dest.writeString(getTransactionDetails());
		// Null is encoded as -1, which the constructor turns back into null.
		dest.writeLong(timeAsLong != null ? timeAsLong : -1);
		dest.writeInt(getStatusType());
		dest.writeString(getCardNumber());
		dest.writeInt(getBankId());
		dest.writeString(getMessage());
		dest.writeInt(getOperationCode());
		dest.writeInt(getSubOpCode());
		dest.writeLong(getTransactionId());
		dest.writeString(getAmount2());
		dest.writeString(getAmountDetails());
		dest.writeLong(requestId);
		// writeValue is used because appID may be null, which a plain writeLong cannot carry.
		dest.writeValue(getAppID());
		dest.writeByte((byte) (isCardPresent() ? 1 : 0));
		dest.writeByte((byte) (isCardPresentCredit ? 1 : 0));
		dest.writeInt(getChangeCount());
		dest.writeByte((byte) (isRemoved ? 1 : 0));
		dest.writeLong(getTransactionUniqueId());
		dest.writeByte((byte) (isPaidByApsanCredit() ? 1 : 0));
		dest.writeString(cardBin);
		dest.writeInt(getPaymentWayType());
		dest.writeString(getPaymentWayTitleFa2());
		dest.writeString(getPaymentWayTitleEn2());
	}

	/**
	 * Reads in the same order writeToParcel writes; reordering either side shifts every later
	 * field.
	 */
	public TransactionRecordItem(Parcel in) {
		this.title = in.readString();
		this.transactionDetails = in.readString();
		long longTime = in.readLong();
		// Reverses the -1 sentinel written for a missing time.
		this.setTimeAsLong(longTime == -1 ? null : new Date(longTime));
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
		// Pairs with writeValue, so a null appID comes back as null.
		this.setAppID((Long) in.readValue(Long.class.getClassLoader()));
		// Booleans travel as single bytes, 1 for true and 0 for false.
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
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<TransactionRecordItem> CREATOR = new Parcelable.Creator<TransactionRecordItem>() {
		@Override
		public TransactionRecordItem createFromParcel(Parcel in) {
			return new TransactionRecordItem(in);
		}

		@Override
		public TransactionRecordItem[] newArray(int size) {
			return new TransactionRecordItem[size];
		}
	};

	public long getTransactionUniqueId() {
		return transactionUniqueId;
	}

	public boolean isCardPresent() {
		return isCardPresent;
	}

	public boolean isPaidByApsanCredit() {
		return isPaidByApsanCredit;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setAccountOwnerName(String accountOwnerName) {
		this.accountOwnerName = accountOwnerName;
	}

	public void setAdditionalDataJson(String additionalDataJson) {
		this.additionalDataJson = additionalDataJson;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountDetails(String amountDetails) {
		this.amountDetails = amountDetails;
	}

	public void setAppID(Long appID) {
		this.appID = appID;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public void setCardBin(String cardBin) {
		this.cardBin = cardBin;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardPresent(boolean isCardPresent) {
		this.isCardPresent = isCardPresent;
	}

	public void setCardPresentCredit(boolean isCardPresentCredit) {
		this.isCardPresentCredit = isCardPresentCredit;
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}

	public void setInquiryString(String inquiryString) {
		this.inquiryString = inquiryString;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOperationCode(int operationCode) {
		this.operationCode = operationCode;
	}

	public void setPaidByApsanCredit(boolean isPaidByApsanCredit) {
		this.isPaidByApsanCredit = isPaidByApsanCredit;
	}

	public void setPaymentWayTitleEn(String paymentWayTitleEn) {
		this.paymentWayTitleEn = paymentWayTitleEn;
	}

	public void setPaymentWayTitleFa(String paymentWayTitleFa) {
		this.paymentWayTitleFa = paymentWayTitleFa;
	}

	public void setPaymentWayType(int paymentWayType) {
		this.paymentWayType = paymentWayType;
	}

	/**
	 * Unlike the other setters, it returns this so calls can be chained.
	 */
	public TransactionRecordItem setRequestId(long requestId) {
		this.requestId = requestId;
		return this;
	}

	public void setStatusType(int statusType) {
		this.statusType = statusType;
	}

	public void setSubOpCode(int subOpCode) {
		this.subOpCode = subOpCode;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	/**
	 * Takes a Date despite the name and stores its milliseconds, or null for a null date.
	 */
	public void setTimeAsLong(Date timeAsDate) {
		this.timeAsLong = timeAsDate == null ? null : timeAsDate.getTime();
	}

	public String getAccountOwnerName() {
		return accountOwnerName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAdditionalDataJson2() {
		return additionalDataJson;
	}

	public void setTransactionDetails(String transactionDetails) {
		this.transactionDetails = transactionDetails;
	}

	public String getAmount2() {
		return amount;
	}

	public String getAmountDetails() {
		return amountDetails;
	}

	public Long getAppID() {
		return appID;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	public int getBankId() {
		return bankId;
	}

	public void setTransactionUniqueId(long transactionUniqueId) {
		this.transactionUniqueId = transactionUniqueId;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public int getChangeCount() {
		return changeCount;
	}

	public long getId() {
		return id;
	}

	public String getInquiryString() {
		return inquiryString;
	}

	public String getMessage() {
		return message;
	}

	public int getOperationCode() {
		return operationCode;
	}

	public String getPaymentWayTitleEn2() {
		return paymentWayTitleEn;
	}

	public String getPaymentWayTitleFa2() {
		return paymentWayTitleFa;
	}

	public int getPaymentWayType() {
		return paymentWayType;
	}

	public int getStatusType() {
		return statusType;
	}

	public int getSubOpCode() {
		return subOpCode;
	}

	public Long getTimeAsLong() {
		return timeAsLong;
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
}
