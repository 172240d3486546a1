package posdata;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import request.ChargeRequest;

/**
 * What is handed to the POS device to pay for a charge: the charge request (whose amount already
 * holds the product's share) and the bare price the user chose.
 */
public class ChargePayData implements GsonSerialization {
    @SerializedName("request")
    private final ChargeRequest request;

    @SerializedName("base_amount")
    private long baseAmount;

    public ChargePayData(ChargeRequest request) {
        this.request = request;
    }

    public ChargeRequest getRequest() {
        return request;
    }

    public long getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(long baseAmount) {
        this.baseAmount = baseAmount;
    }
}
