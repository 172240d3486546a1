/*
 * Transaction response model filled by Gson from JSON with short keys. parse builds it from a
 * string and returns null, after logging, if parsing throws. The code field carries a nested JSON
 * string that getDetails parses into a CardsResponse holding card validity, all cards and one
 * extra card info. ExpirationStatus maps server sign strings to states, with UNKNOWN as the
 * fallback.
 */
package com.dorlerio.aspardproject.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.utils.Json;

import modules.app.common.helpers.cards.CardModels;
import modules.app.common.logging.report.ErrorLogger;
import modules.app.common.model.JsonEntity;
import modules.kit.common.model.BaseResponseObject;

import java.util.List;

public class TranResponseObject extends BaseResponseObject{

    @SerializedName("cd")
    public String code;

    @SerializedName("rn")
    public String referenceNumber;

    @SerializedName("tb")
    public String bankCode;

    @SerializedName("as")
    public String authStatus;

    @SerializedName("atten")
    public String attachmentEn;

    @SerializedName("attfa")
    public String  attachmentFa;

    /**
     * Boxed, so it stays null when the JSON has no "am" key.
     */
    @SerializedName("am")
    public Long amount;

    /**
     * Parsed only from the code string by getDetails, never directly from the outer response.
     */
    public static class CardsResponse implements JsonEntity {

        @SerializedName("cardsValid")
        public boolean cardsValid;

        @SerializedName("allCards")
        public List<CardModels.CardInfo> allCards;

        @SerializedName("ncinfo")
        public CardModels.CardInfo ncInfo;
    }

    /**
     * Returns null instead of throwing when Json.fromJson fails; the exception is logged.
     */
    public static TranResponseObject parse(Context context, String data) {
        TranResponseObject responseObject = null;
        try {
            responseObject = Json.fromJson(data, TranResponseObject.class);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return responseObject;
    }

    public enum ExpirationStatus {
        UNKNOWN("0"),
        SAVED("1"),
        UNSAVED("2"),
        REMOVE_CAUSE_CHANGED("3");

        public final String serverSign;

        ExpirationStatus(String serverSign) {
            this.serverSign = serverSign;
        }

        /**
         * Linear search over all values. An unmatched sign gives UNKNOWN, and so does null, since
         * equals(null) is false. For example, "3" gives REMOVE_CAUSE_CHANGED and "9" gives
         * UNKNOWN.
         */
        public static ExpirationStatus getInstance(String serverSign) {
            ExpirationStatus[] values = ExpirationStatus.values();
            for (ExpirationStatus value : values) {
                if (value.serverSign.equals(serverSign)) {
                    return value;
                }
            }
            return UNKNOWN;
        }

        public String getServerSign() {
            return serverSign;
        }

    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAttachmentEn(String attach) {
        this.attachmentEn = attach;
    }

    public void setAttachmentFa(String attach) {
        this.attachmentFa = attach;
    }

    public void setReferenceNumber(String refNumber) {
        this.referenceNumber = refNumber;
    }

    public Long getAmount() {
        return amount;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAttachmentEn() {
        return attachmentEn;
    }

    public String getAttachmentFa() {
        return attachmentFa;
    }

    /**
     * Parses code afresh on every call, so callers that need the result repeatedly should keep it.
     * A parsing failure is logged and yields null.
     */
    public TranResponseObject.CardsResponse getDetails() {


        try {
            return Json.fromJson(this.code, TranResponseObject.CardsResponse.class);
        } catch (Exception e) {
            ErrorLogger.logException(e);

            return  null;
        }

    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
