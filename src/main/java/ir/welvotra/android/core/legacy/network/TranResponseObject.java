/*
 * Extends the server reply with transaction details such as reference number, amounts, source
 * account and attempt text, each read from its own short JSON key. parseTran deserializes straight
 * into this subclass, so the base envelope fields and these extras are filled in one pass. Like
 * parse, it logs any failure and returns null.
 */
package ir.welvotra.android.core.legacy.network;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.Json;

import app.logging.AppLogger;

public class TranResponseObject extends ResponseObject {

    @SerializedName("cd")
    protected String clientData;

    @SerializedName("rn")
    private String referenceNumber;

    @SerializedName("tb")
    private String tranBody;

    /**
     * Boxed, so a reply without this key leaves it null, which is distinct from a zero amount;
     * walletAmount works the same way.
     */
    @SerializedName("am")
    private Long amount;

    @SerializedName("as")
    private String accountSource;

    @SerializedName("attfa")
    private String attemptFa;

    @SerializedName("atten")
    private String attempts;


    @SerializedName("wam")
    private Long walletAmount;

    /**
     * Use this instead of ResponseObject.parse when transaction fields are needed, because parse
     * builds only the base class.
     */
    public static TranResponseObject parseTran(Context context, String json) {
        TranResponseObject responseObject = null;

        try {
            responseObject = (TranResponseObject) Json.fromJson(json, TranResponseObject.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return responseObject;
    }



    public Long getAmount() {
        return amount;
    }

    public String getAccountSource() {
        return accountSource;
    }

    public String getAttempts() {
        return attempts;
    }

    public String getAttemptFa() {
        return attemptFa;
    }

    public String getClientData() {
        return clientData;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getTranBody() {
        return tranBody;
    }

    public Long getWalletAmount() {
        return walletAmount;
    }



    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAccountSource(String accountSource) {
        this.accountSource = accountSource;
    }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    public void setAttemptFa(String attemptFa) {
        this.attemptFa = attemptFa;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
