/*
 * The card secrets and expiry sent with a card payment, serialized to JSON by
 * Json.serializableToJson with short keys. Fields not set by a constructor or setter keep their
 * defaults.
 */
package ir.welvotra.android.appayment.card;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

public class CardPaymentModel implements GsonSerialization {
    @SerializedName("svexpd")
    private int saveExpiry;
    @SerializedName("pin")
    private String pin;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("expd")
    private String expiryDate;
    // Shaparak-encrypted "cvv2|pin2|amount|destination|" of a hub card transfer (the plain pin is blanked then).
    @SerializedName("encryptedData")
    private String encryptedData;

    /**
     * saveExpiry is sent as a number under "svexpd".
     */
    public CardPaymentModel(int saveExpiry, String pin, String cvv, String expiryDate) {
        this.saveExpiry = saveExpiry;
        this.pin = pin;
        this.cvv = cvv;
        this.expiryDate = expiryDate;
    }

    /**
     * Only the pin is set; the other fields keep their defaults, 0 or null.
     */
    public CardPaymentModel(String pin) {
        this.pin = pin;
    }

    public String toJson() {
        return Json.serializableToJson(this);
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }
}
