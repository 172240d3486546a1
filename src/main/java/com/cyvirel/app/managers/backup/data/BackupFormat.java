/*
 * Describes the JSON shape of a backup: one top-level object whose sections sit under short
 * numeric string keys, each holding a list of transactions, saved numbers or notifications. Gson
 * maps each key to a field through @SerializedName. The three nested record types name their own
 * JSON keys the same way, using private string constants. None of the classes has logic; they only
 * declare fields and keys.
 */
package com.cyvirel.app.managers.backup.data;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.managers.backup.IBackupDataFormat;

import java.util.Collections;
import java.util.List;

public class BackupFormat implements IBackupDataFormat{

    /**
     * Lists without an initializer stay null when their key is absent from the JSON, so readers
     * must check for null before iterating.
     */
    @SerializedName(BackupFormat.TRANSACTION_KEY)
    public List<TransactionsFormat> Transactions;
    /**
     * This list and the next seven share the NumbersFormat record shape and differ only in their
     * section key.
     */
    @SerializedName(BackupFormat.MOBILE_KEY)
    public List<NumbersFormat> Mobiles;
    @SerializedName(BackupFormat.ADSL_KEY)
    public List<NumbersFormat> Adsls;
    @SerializedName(BackupFormat.BILL_KEY)
    public List<NumbersFormat> Bills;
    @SerializedName(BackupFormat.MERCHANT_KEY)
    public List<NumbersFormat> Merchants;
    @SerializedName(BackupFormat.PHONE_KEY)
    public List<NumbersFormat> Phones;
    @SerializedName(BackupFormat.DESTINATION_CARD_KEY)
    public List<NumbersFormat> DestinationCards;
    @SerializedName(BackupFormat.PERSON_KEY)
    public List<NumbersFormat> Persons;
    @SerializedName(BackupFormat.PLATE_KEY)
    public List<NumbersFormat> Plates;
    @SerializedName(BackupFormat.NOTIFICATION_KEY)
    public List<NotificationFormat> Notifications;
    /**
     * Starts as an empty list, so it is empty rather than null when key "12" is missing.
     * Collections.emptyList() is immutable, so code must replace this list rather than add to it.
     * Elements are typed Object, so Gson fills them with generic maps, lists, strings, numbers or
     * booleans instead of a specific class.
     */
    @SerializedName(BackupFormat.NOTIFICATION_DATA_KEY)
    public List<Object> NotificationData = Collections.emptyList();


    /**
     * One transaction record. The primitive fields TranId, OpCode, DateSecond and State read as 0
     * when their key is missing. SubOpCode is boxed and stays null, so a reader can tell an absent
     * sub-code from zero.
     */
    public static class TransactionsFormat implements GsonSerialization {
        @SerializedName(TRAN_APPID)
        public String appID;
        @SerializedName(TRAN_TRANSACTIONID)
        public long TranId;
        @SerializedName(TRAN_ID)
        public String id;
        @SerializedName(TRAN_OPERATION)
        public int OpCode;
        @SerializedName(TRAN_SUB_OPERATION)
        public Integer SubOpCode;
        @SerializedName(TRAN_DATE)
        public long DateSecond;
        @SerializedName(TRAN_TITLE)
        public String Title;
        @SerializedName(TRAN_MESSAGE_FA)
        public String Message_Fa;
        @SerializedName(TRAN_MESSAGE_EN)
        public String Message_En;
        /**
         * Amounts are kept as text; a JSON number in this slot is read as its string form, with no
         * numeric conversion.
         */
        @SerializedName(TRAN_AMOUNT)
        public String Amount;

        @SerializedName(TRAN_POINT)
        public String Point;

        @SerializedName(TRAN_CARD_NO)
        public String DisplayCardNo;
        @SerializedName(TRAN_BANK_ID)
        public String BankId;
        @SerializedName(TRAN_STATE)
        public int State;
        @SerializedName(TRAN_SERVER_MESSAGE)
        public String ServerMessage;
        @SerializedName(TRAN_RRN)
        public String RRN;
        @SerializedName(TRAN_AMOUNT_DESCRIPTION)
        public String AmountDescription;
        @SerializedName(TRAN_REMAINING_BALANCE)
        public String RemainingBalance;
        @SerializedName(TRAN_INQUIRY_DATA)
        public String InquiryData;
        @SerializedName(TRAN_TITLE_FA)
        public String TitleFa;
        @SerializedName(TRAN_TITLE_EN)
        public String TitleEn;
        @SerializedName(TRAN_FILE_FORMAT)
        public String FileFormat;

        private static final String TRAN_APPID="appId";
        private static final String TRAN_TRANSACTIONID="transactionID";
        private static final String TRAN_ID="id";
        private static final String TRAN_OPERATION="operationCode";
        private static final String TRAN_SUB_OPERATION="SubOperationCode";
        private static final String TRAN_DATE="date";
        private static final String TRAN_TITLE="title";
        private static final String TRAN_MESSAGE_FA="message_fa";
        private static final String TRAN_MESSAGE_EN="message_en";
        private static final String TRAN_AMOUNT="amount";
        private static final String TRAN_POINT="point";
        private static final String TRAN_CARD_NO="cardNo";
        private static final String TRAN_BANK_ID="bank";
        private static final String TRAN_STATE="state";
        private static final String TRAN_SERVER_MESSAGE="serverMessage";
        private static final String TRAN_RRN="rrn";
        private static final String TRAN_AMOUNT_DESCRIPTION="amount_description";
        private static final String TRAN_REMAINING_BALANCE="remainingBalance";
        private static final String TRAN_INQUIRY_DATA="inquiryData";
        private static final String TRAN_TITLE_FA="titleFa";
        private static final String TRAN_TITLE_EN="titleEn";
        private static final String TRAN_FILE_FORMAT="FileFormat";
    }

    /**
     * One saved-number entry, used for every number-like section. When their keys are missing,
     * isDefault reads as false and Type reads as 0, a value none of the constants below uses.
     * lastUsageTime is boxed and stays null.
     */
    public static class NumbersFormat implements GsonSerialization {
        @SerializedName(NUMBER_NUMBER)
        public String Number;
        @SerializedName(NUMBER_ALIAS_NAME)
        public String AliasName;
        @SerializedName(NUMBER_ALIAS_NAME_EN)
        public String AliasNameEn;
        @SerializedName(NUMBER_TYPE)
        public int Type;
        @SerializedName(NUMBER_MOBILE_OPERATOR)
        public String MobileOperator;
        @SerializedName(NUMBER_IS_DEFAULT)
        public boolean isDefault;
        @SerializedName(NUMBER_EXTRA_INFO)
        public String extraInfo;
        @SerializedName(NUMBER_ID)
        public String id;
        @SerializedName(NUMBER_LAST_USAGE_TIME)
        public Long lastUsageTime;
        @SerializedName(NUMBER_FILE_FORMAT)
        public String FileFormat;

        /**
         * Type is a plain int, so Gson accepts any number, not only these codes. The codes are
         * separate from the section keys: TYPE_MOBILE is 1 while MOBILE_KEY is "2", and PLATE is 9
         * while PLATE_KEY is "10".
         */
        public static final int TYPE_ERROR=-1;
        public static final int TYPE_MOBILE =1;
        public static final int TYPE_ADSL =3;
        public static final int TYPE_BILL =4;
        public static final int TYPE_MERCHANT =5;
        public static final int TYPE_PHONE =6;
        public static final int DESTINATION_CARD =7;
        public static final int PERSON_INFO =8;
        public static final int PLATE =9;

        private static final String NUMBER_NUMBER="number";
        private static final String NUMBER_ALIAS_NAME="aliasName";
        private static final String NUMBER_ALIAS_NAME_EN="aliasName_en";
        private static final String NUMBER_TYPE="type";
        private static final String NUMBER_MOBILE_OPERATOR="provider";
        private static final String NUMBER_IS_DEFAULT="isDefault";
        private static final String NUMBER_EXTRA_INFO="extraInfo";
        private static final String NUMBER_ID="id";
        private static final String NUMBER_LAST_USAGE_TIME="lastUsageTime";
        private static final String NUMBER_FILE_FORMAT="FileFormat";
    }

    /**
     * One notification. IsRead and IsShown are ints, so the JSON must hold numbers there; Gson
     * rejects true or false for an int field. CallId is the only boxed number and stays null when
     * absent. SubOpCode is a plain int here, unlike in TransactionsFormat.
     */
    public static class NotificationFormat implements GsonSerialization {
        @SerializedName(NOT_ID)
        public String id;
        @SerializedName(NOT_IS_READ)
        public int IsRead;
        @SerializedName(NOT_IS_SHOWN)
        public int IsShown;
        @SerializedName(NOT_TITLE)
        public String Title;
        @SerializedName(NOT_DESCRIPTION)
        public String Description;
        @SerializedName(NOT_DATE)
        public long InsertedDateSecond;
        @SerializedName(NOT_EXPIRATION_DATE)
        public long ExpirationDateSecond;
        @SerializedName(NOT_OPERATION_CODE)
        public int OpCode;
        @SerializedName(NOT_SUB_OPERATION_CODE)
        public int SubOpCode;
        @SerializedName(NOT_CALL_ID)
        public Long CallId;
        @SerializedName(NOT_FILE_FORMAT)
        public String FileFormat;

        private static final String NOT_ID="id";
        private static final String NOT_IS_READ="isread";
        private static final String NOT_IS_SHOWN="isshown";
        private static final String NOT_TITLE="title";
        private static final String NOT_DESCRIPTION="desc";
        private static final String NOT_DATE="date";
        private static final String NOT_EXPIRATION_DATE="expirationDate";
        private static final String NOT_OPERATION_CODE="operationCode";
        private static final String NOT_SUB_OPERATION_CODE="subOperationCode";
        private static final String NOT_CALL_ID="callId";
        private static final String NOT_FILE_FORMAT="FileFormat";
    }

    /**
     * Section keys are strings because JSON object keys are strings. "9" is not used in this
     * class, so PLATE_KEY "10" directly follows PERSON_KEY "8".
     */
    public static final String TRANSACTION_KEY="1";
    public static final String MOBILE_KEY="2";
    public static final String ADSL_KEY="3";
    public static final String BILL_KEY="4";
    public static final String MERCHANT_KEY="5";
    public static final String PHONE_KEY="6";
    public static final String DESTINATION_CARD_KEY="7";
    public static final String PERSON_KEY="8";
    public static final String PLATE_KEY="10";
    public static final String NOTIFICATION_KEY="11";
    public static final String NOTIFICATION_DATA_KEY="12";
}
