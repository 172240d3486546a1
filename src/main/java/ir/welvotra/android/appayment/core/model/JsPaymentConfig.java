/*
 * Carries payment feature flags and limits read from JSON keys named after getter calls, with
 * constructor defaults for most fields.
 */
package ir.welvotra.android.appayment.core.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class JsPaymentConfig implements GsonSerialization {
    @SerializedName("getApsanCreditEnabled")
    public Boolean apsanCreditEnabled;
    @SerializedName("getDynamicPinActive")
    public Boolean dynamicPinActive;
    @SerializedName("getDynamicPinEnabled")
    public Boolean dynamicPinEnabled;
    @SerializedName("getDirectDebitEnabled")
    public Boolean directDebitEnabled;
    @SerializedName("getDirectDebitBalanceShowEnabled")
    public Boolean directDebitBalanceShowEnabled;
    @SerializedName("getCvv2Enabled")
    public Boolean cvv2Enabled;
    /**
     * This field, pinMinLen, cvv2Enabled and smartPaymentTimeout get no constructor default, so
     * they stay null when their key is absent.
     */
    @SerializedName("getDefaultPaymentMethod")
    public Integer defaultPaymentMethod;
    @SerializedName("getPinMinLen")
    public Integer pinMinLen;
    @SerializedName("getMinAmount")
    public Long minAmount;
    @SerializedName("getSmartPaymentEnabled")
    public Boolean smartPaymentEnabled;
    @SerializedName("isInternetChanel")
    public Boolean internetChannelEnabled;
    @SerializedName("getWalletEnabled")
    public Boolean walletEnabled;
    @SerializedName("getCardEnabled")
    public Boolean cardEnabled;
    @SerializedName("getSmartPaymentTimeout")
    public Integer smartPaymentTimeout;

    /**
     * Gson calls this no-argument constructor before filling fields, so any key missing from the
     * JSON keeps the value set here.
     */
    public JsPaymentConfig() {
        this.apsanCreditEnabled = false;
        this.dynamicPinActive = true;
        this.dynamicPinEnabled = true;
        this.directDebitEnabled = false;
        this.directDebitBalanceShowEnabled = false;
        // Stays -1 when the getMinAmount key is absent.
        this.minAmount = -1l;
        this.smartPaymentEnabled = false;
        this.internetChannelEnabled = true;
        this.walletEnabled = false;
        this.cardEnabled = true;
    }
}
