package request;

import com.cyvirel.app.models.common.MobileChargeType;
import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.legacy.network.OpCode;

/** A top-up or voucher purchase sent to the POS device: the product, the count, the number and the amount. */
public class ChargeRequest implements GsonSerialization {
    @SerializedName("op")
    private int opCode;

    @SerializedName("count")
    private int count;

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("charge_type")
    private int chargeType;

    @SerializedName("mobile")
    private String mobileNumber;

    @SerializedName("amount")
    private long amount;

    public void setOpCode(OpCode opCode) {
        this.opCode = opCode.getCode();
    }

    public int getOpCode() {
        return opCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setChargeType(MobileChargeType chargeType) {
        this.chargeType = chargeType.getCode();
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }
}
