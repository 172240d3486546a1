/*
 * Gson models for a backup: a top-level object whose numbered keys each hold a list of records.
 * Transactions sit under "1", five number sections share one record type, and message boxes sit
 * under "14". Keys with no matching field are ignored by Gson when reading, so other numbered
 * sections in the JSON are skipped.
 */
package ir.welvotra.android.core.backuprestore.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.List;

public class BackupFormat implements IBackupDataFormat {

    /**
     * Field names do not appear in the JSON; only the numeric key strings do.
     */
    @SerializedName("1")
    public List<TransactionsFormat> transactions;

    /**
     * Sections 2, 4, 5, 6 and 7 share NumbersFormat, so only the key they are stored under tells
     * the lists apart.
     */
    @SerializedName("2")
    public List<NumbersFormat> numbersTwo;

    @SerializedName("4")
    public List<NumbersFormat> numbersFour;

    @SerializedName("5")
    public List<NumbersFormat> numbersFive;

    @SerializedName("6")
    public List<NumbersFormat> numbersSix;

    @SerializedName("7")
    public List<NumbersFormat> numbersSeven;

    @SerializedName("14")
    public List<MessageBoxFormat> messageBoxes;

    //region 1
    public static class TransactionsFormat implements GsonSerialization {
        /**
         * Keys are matched exactly and mix styles, as "FileFormat", "message_fa" and "desc_iOS"
         * show, so renaming a key breaks reading of existing backups.
         */
        @SerializedName("id") public String recordId;
        @SerializedName("FileFormat") public String fileFormat;
        @SerializedName("bank") public String bank;
        @SerializedName("title") public String title;
        @SerializedName("titleEn") public String titleEn;
        @SerializedName("titleFa") public String titleFa;
        @SerializedName("message_fa") public String messageFa;
        @SerializedName("message_en") public String messageEn;
        @SerializedName("rrn") public String rrn;
        @SerializedName("point") public String point;
        @SerializedName("remainingBalance") public String remainingBalance;
        @SerializedName("inquiryData") public String inquiryData;
        /**
         * Primitive fields read as 0 when their key is absent, so a missing operationCode cannot
         * be told apart from code 0.
         */
        @SerializedName("operationCode") public int operationCode;
        @SerializedName("state") public int state;
        @SerializedName("serverMessage") public String serverMessage;
        @SerializedName("cardNo") public String cardNo;
        @SerializedName("transactionID") public long transactionId;
        @SerializedName("date") public long date;
        @SerializedName("desc_android") public String descAndroid;
        @SerializedName("desc_iOS") public String descIos;
        @SerializedName("account_owner_name") public String accountOwnerName;

        /**
         * Stays false when the key is absent.
         */
        @SerializedName("isPayedByApCard") public boolean payedByApCard = false;
        /**
         * The nullable boxed fields from here on separate a missing value from zero or false; for
         * example, a missing paymentWayType reads as null while a missing state reads as 0.
         */
        @SerializedName("paymentWayType") @Nullable public Integer paymentWayType;
        @SerializedName("paymentWayTitleFa") @Nullable public String paymentWayTitleFa;
        @SerializedName("paymentWayTitleEn") @Nullable public String paymentWayTitleEn;
        @SerializedName("additionalDataJson") @Nullable public String additionalDataJson;

        /**
         * The key is "SubOperationCode" with a capital S, unlike the other camel-case keys.
         */
        @SerializedName("SubOperationCode") @Nullable public Integer subOperationCode;
        @SerializedName("amount") @Nullable public String amount;
        @SerializedName("amount_description") @Nullable public String amountDescription;
        @SerializedName("appId") @Nullable public String appId;
        @SerializedName("isPaidByApsanCredit") @Nullable public Boolean paidByApsanCredit;
    }
    //endregion

    //region 2, 4, 5, 6, 7
    public static class NumbersFormat implements GsonSerialization {
        @SerializedName("id") public String recordId;
        @SerializedName("FileFormat") public String fileFormat;
        /**
         * The record type is held as a plain int, separate from the section key it is listed
         * under.
         */
        @SerializedName("type") public int type;
        @SerializedName("aliasName") public String aliasName;
        @SerializedName("number") public String number;
        @SerializedName("isDefault") public boolean isDefault;
        @SerializedName("extraInfo") public String extraInfo;

        @SerializedName("isApCard") public boolean isApCard;
        /**
         * A boxed Long, so an absent key reads as null instead of 0.
         */
        @SerializedName("lastUsageTime") @Nullable public Long lastUsageTime;
        @SerializedName("aliasName_en") @Nullable public String aliasNameEn;
        @SerializedName("provider") @Nullable public String provider;
        @SerializedName("usedCount") @Nullable public Integer usedCount;
        @SerializedName("pinTime") @Nullable public Long pinTime;
    }
    //endregion

    //region 14
    public static class MessageBoxFormat implements GsonSerialization {
        @SerializedName("id") public String recordId;
        @SerializedName("tag_fa") public String tagFa;
        @SerializedName("tag_en") public String tagEn;
        @SerializedName("data") public String data;
        /**
         * Declared as Long without the Nullable marker, yet it still reads as null when the key is
         * absent.
         */
        @SerializedName("created_at") public Long createdAt;
        @SerializedName("is_read") public boolean isRead;
        @SerializedName("expire_at") public Long expireAt;
        @SerializedName("FileFormat") public String fileFormat;
    }
    //endregion

}
