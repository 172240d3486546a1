package charityitems;

import com.google.gson.annotations.SerializedName;

/**
 * One charity on the older donation page's wheel, as the charity inquiry (InquiryCharityMerchants)
 * lists it: its merchant and service codes, names, and how its amount is taken: 0 any amount typed,
 * 1 the suggested amount filled in but editable, 2 the fixed amount only.
 */
public class WheelItem {
    @SerializedName("merchant_code")
    public int merchantCode;
    @SerializedName("service_code")
    public int serviceCode;
    @SerializedName("name_fa")
    public String nameFa = "";
    @SerializedName("name_en")
    public String nameEn = "";
    @SerializedName("type")
    public int type;
    @SerializedName("amount")
    public long amount;

    public int getMerchantCode() {
        return merchantCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getNameEn() {
        return nameEn;
    }

    public int getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }
}
