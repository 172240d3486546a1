/*
 * Holds one transaction's details in JSON form, mapping short wire keys such as "t_mi" or "t_am"
 * onto fields through @SerializedName. It is both Gson-serializable and java.io.Serializable.
 * Values are mostly read through getters, with a few setters for fields that callers fill in
 * themselves. Boxed fields stay null when their key is absent, while the primitive ones fall back
 * to 0 or false. The wage breakdown travels as a nested JSON string, which getWageModel parses on
 * demand through the shared Json helper.
 */
package ir.welvotra.android.core.notification.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TransactionData implements GsonSerialization, Serializable {

    @SerializedName("t_mi")
    private String merchantId;

    @SerializedName("t_lg")
    private String loginGroup;

    @SerializedName("t_des")
    private String description;

    @SerializedName("t_pi")
    private String paymentId;

    @SerializedName("t_dm")
    private String domain;

    /**
     * This and the other Integer codes are boxed, so a missing key stays null instead of reading
     * as 0.
     */
    @Nullable
    @SerializedName("t_bt")
    private Integer billType;

    @Nullable
    @SerializedName("t_bi")
    private String billId;

    @SerializedName("t_pdesc")
    private String payDescription;

    @SerializedName("t_pd")
    private String productDescription;

    @Nullable
    @SerializedName("t_as")
    private Integer accountSource;

    @SerializedName("t_sd")
    private String sourceDescription;

    /**
     * A nullable Long that setAmount can overwrite; null means no amount was sent or set.
     */
    @Nullable
    @SerializedName("t_am")
    private Long amount;

    @Nullable
    @SerializedName("t_pc")
    private Integer productCode;

    @Nullable
    @SerializedName("t_op")
    private Integer operationType;

    @Nullable
    @SerializedName("t_g3")
    private Integer thirdGatewayCode;

    @Nullable
    @SerializedName("t_mc")
    private Integer merchantCode;

    @Nullable
    @SerializedName("t_mcc")
    private Integer merchantCategoryCode;

    @Nullable
    @SerializedName("t_mcn")
    private String merchantName;

    /**
     * Gson takes the element type from the field's generic declaration, so each JSON array element
     * becomes a MicroPaymentMerchantCompany.
     */
    @Nullable
    @SerializedName("t_mcl")
    private List<MicroPaymentMerchantCompany> microPaymentMerchantCompanies;

    @Nullable
    @SerializedName("t_mo")
    private String merchantOrigin;

    @Nullable
    @SerializedName("t_to")
    private String targetOrigin;

    @Nullable
    @SerializedName("t_dc")
    private Integer discountCode;

    @Nullable
    @SerializedName("t_ds")
    private Integer discountStatus;

    /**
     * Primitive long: when "t_ii" is missing the value stays 0, so 0 cannot be told apart from an
     * absent id.
     */
    @SerializedName("t_ii")
    private long internalId;

    @Nullable
    @SerializedName("json_inquiry")
    private String jsonInquiry;

    @SerializedName("op_dsync")
    private String[] dsyncOperations;

    @SerializedName("t_wd")
    private NotificationWebData webData;

    /**
     * Raw JSON text kept as a string; getWageModel turns it into a TransactionWageModel.
     */
    @Nullable
    @SerializedName("t_wage")
    private String wageJson;

    @Nullable
    @SerializedName("t_iam")
    private Boolean inAppMessage = false;

    /**
     * Field initializers run in declaration order, so this copies inAppMessage's value at
     * construction, which is false. It is not linked to inAppMessage afterwards, and Gson
     * overwrites it only when "t_sominf" is present.
     */
    @Nullable
    @SerializedName("t_sominf")
    private Boolean sominfo = inAppMessage;

    /**
     * This flag and autoRenew are primitive booleans, so a missing key reads as false.
     */
    @SerializedName("t_da")
    private boolean dataAvailable;

    @SerializedName("t_ar")
    private boolean autoRenew;

    @Nullable
    @SerializedName("t_ct")
    private Integer cardType;

    @Nullable
    @SerializedName("t_ca")
    private String callbackUrl;

    /**
     * BigDecimal keeps the customer amount's decimal digits exactly, whereas amount is a
     * whole-number Long.
     */
    @Nullable
    @SerializedName("t_cua")
    private BigDecimal customerAmount;

    @Nullable
    @SerializedName("inquiry")
    private String[] inquiry;

    @Nullable
    public Boolean getSominfo() {
        return sominfo;
    }

    public long getInternalId() {
        return internalId;
    }

    @Nullable
    public String getTargetOrigin() {
        return targetOrigin;
    }

    /**
     * Parses wageJson on every call and returns a new object each time. Null or empty text gives
     * null, and malformed JSON makes Gson throw rather than return null.
     */
    @Nullable
    public TransactionWageModel getWageModel() {
        if (wageJson != null && !wageJson.isEmpty()) {
            TransactionWageModel wageModel = (TransactionWageModel) Json.fromJsonString(wageJson, TransactionWageModel.class);
            return wageModel;
        }
        return null;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * Only this setter returns the object itself, so it can be chained. Example:
     * data.setAccountSource(2).getAccountSource() yields 2.
     */
    public TransactionData setAccountSource(Integer accountSource) {
        this.accountSource = accountSource;
        return this;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setInquiry(String[] inquiry) {
        this.inquiry = inquiry;
    }

    public void setJsonInquiry(String jsonInquiry) {
        this.jsonInquiry = jsonInquiry;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public Integer getThirdGatewayCode() {
        return thirdGatewayCode;
    }

    @Nullable
    public Long getAmount() {
        return amount;
    }

    @Nullable
    public Integer getAccountSource() {
        return accountSource;
    }

    public Boolean getInAppMessage() {
        return inAppMessage;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCardType() {
        return cardType;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getInquiry() {
        return inquiry;
    }

    public String getJsonInquiry() {
        return jsonInquiry;
    }

    public String getLoginGroup() {
        return loginGroup;
    }

    public Integer getMerchantCode() {
        return merchantCode;
    }

    @Nullable
    public Integer getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * Declared as a raw List although the field holds MicroPaymentMerchantCompany elements, so
     * callers must cast each element.
     */
    @Nullable
    public List getMicroPaymentMerchantCompanies() {
        return microPaymentMerchantCompanies;
    }

    @Nullable
    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    @Nullable
    public Integer getBillType() {
        return billType;
    }

    @Nullable
    public String getMerchantOrigin() {
        return merchantOrigin;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public NotificationWebData getWebData() {
        return webData;
    }

    public String getPayDescription() {
        return payDescription;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
