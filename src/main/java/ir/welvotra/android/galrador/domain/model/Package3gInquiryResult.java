package ir.welvotra.android.galrador.domain.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/**
 * Gson model of an inquiry reply. The keys "iad", "products" and "sd" must match the server's
 * names, and any absent key leaves its field null.
 */
public class Package3gInquiryResult implements GsonSerialization {

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @SerializedName("iad")
    private String additionalInfo;

    public PackageProductList getProducts() {
        return products;
    }


    @SerializedName("products")
    private PackageProductList products;

    public String getSummaryDescription() {
        return summaryDescription;
    }

    @SerializedName("sd")
    private String summaryDescription;
}
