/*
 * Holds the payment details carried in a push notification. It is read from JSON whose short keys,
 * such as "t_am", Gson maps onto public fields through @SerializedName, and it is also
 * Java-serializable. Most fields have plain accessors, but the wage data is kept as JSON text and
 * only turned into a TransactionWageModel on demand. NotificationAdapter reads an instance through
 * its getters to build the request that matches an operation code, so fields that the chosen
 * branch does not use are simply ignored.
 */
package com.cyvirel.app.models.persistent.push;

import shared.helper.base.common.util.ImageHelper;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.profile.base.CurrencyInfo;

import core.app.common.model.merchant.MerchantCompany;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Public fields and setters write the same state, so values can come from deserialization, direct
 * assignment or the setters. Java serialization of an instance also needs any NotificationWebData,
 * CurrencyInfo and MerchantCompany values it holds to be serializable.
 */
public class TransactionData implements GsonSerialization, Serializable {

    @SerializedName("t_to")
    public String token;

    @SerializedName("t_mc")
    public Integer merchantCode;

    /**
     * Boxed, so it stays null when the key is absent. NotificationAdapter passes it through
     * orEmpty before setting the request amount.
     */
    @SerializedName("t_am")
    public Long amount;

    @SerializedName("t_des")
    public String description;

    @SerializedName("t_dm")
    public String distributeMobileNo;

    @SerializedName("t_mo")
    public String mobileNumber;

    /**
     * Operator code passed to MobileOperator.getInstance by the charge, mobile bill and 3G
     * branches of NotificationAdapter.
     */
    @SerializedName("t_op")
    public Integer mobileOperator;

    /**
     * Primitive, so an absent key leaves it at 0. It has no setter here and is filled by
     * deserialization or through the public field.
     */
    @SerializedName("t_ii")
    public long obnetoInquiryId;

    /**
     * Numeric code that NotificationAdapter turns into text and hands to
     * AmountStatus.fromProtocol, for tele payments only.
     */
    @SerializedName("t_as")
    public Integer amountStatus;

    /**
     * Read in NotificationAdapter only for mobile bill payments. There it goes both to
     * setDisableAmount2 and to the inquiry initialiser.
     */
    @SerializedName("t_da")
    public boolean disableAmount;

    @SerializedName("t_ar")
    public boolean enableAutoRecharge;

    /**
     * Positional inquiry values. Charge requests read entries 0 and 1, so a non-null array needs
     * at least two entries there, while mobile bill requests pass the whole array on.
     */
    @SerializedName("inquiry")
    public String[] inquiryExtraData;

    /**
     * JSON text that is parsed into a Package3gInquiryResult for 3G package purchases.
     */
    @SerializedName("json_inquiry")
    public String inquiryJsonExtraData;

    /**
     * Bill type code. In NotificationAdapter, 1, 2 and 3 pick mid-term, end-term and
     * user-preferred, and any other non-null value picks a manual amount.
     */
    @SerializedName("t_bt")
    public Integer mobileBillType;

    @SerializedName("t_bi")
    public String serviceBillId;

    @SerializedName("t_pi")
    public String serviceBillPaymentId;

    /**
     * Turned into a MobileChargeType through getInstance, for direct charges only.
     */
    @SerializedName("t_ct")
    public Integer directChargeType;

    /**
     * The capitalised name is used as it stands; the getter and setter reach it under the usual
     * names.
     */
    @SerializedName("t_ds")
    public Integer DonationServiceCode;

    @SerializedName("t_dc")
    public Integer donationMerchantCode;

    /**
     * Semicolon-separated card text parsed by CardProfile.fromNotification. When it is null or
     * empty, no card is attached to the request.
     */
    @SerializedName("t_ca")
    public String card;

    @SerializedName("t_pc")
    public Integer chargePinCount;

    /**
     * Besides being set on the 3G request, it is compared as text with each product's package code
     * to preselect a product.
     */
    @SerializedName("t_g3")
    public Integer a3GPackageCode;

    /**
     * Has no setter here and is filled only by deserialization or through the public field.
     */
    @SerializedName("t_wd")
    public NotificationWebData notificationWebData;

    /**
     * Copied onto every request by fillGeneralFields. For 3G packages, the server data of a parsed
     * inquiry result then replaces it.
     */
    @SerializedName("t_sd")
    public String serverData;

    @SerializedName("t_cua")
    public BigDecimal currencyAmount;

    @SerializedName("t_ci")
    public CurrencyInfo currencyInfo;

    /**
     * Sent on to tele requests as text, or as an empty string when absent.
     */
    @SerializedName("t_mcc")
    public Integer merchantCompanyId;

    @SerializedName("t_mcn")
    public String merchantCompanyName;

    /**
     * Starts at false, so when Gson builds the object through the implicit no-argument
     * constructor, an absent key leaves false rather than null.
     */
    @SerializedName("t_iam")
    public Boolean isAsanPayment = false;

    /**
     * Wage data kept as raw JSON text; getTransactionWageModel parses it when asked.
     */
    @SerializedName("t_wage")
    public String transactionWageStr;

    /**
     * Page description
     */
    @SerializedName("t_pdesc")
    public String pageDescription;

    @SerializedName("t_lg")
    public String logoUrl;

    /**
     * Text parsed by the TeleRequest.MerchantInfo constructor. When present, it also supplies the
     * CVV2, merchant name, distributor mobile and payment id flags of the request.
     */
    @SerializedName("t_mi")
    public String merchantInfo;

    @SerializedName("t_pd")
    public String paymentId;

    @SerializedName("t_mcl")
    public List<MerchantCompany> merchantCompanyList;

    /**
     * Getter only; set by deserialization or through the public field.
     */
    @SerializedName("op_dsync")
    public String[] dirtySyncTypes;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(Integer merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistributeMobileNo() {
        return distributeMobileNo;
    }

    public void setDistributeMobileNo(String distributeMobileNo) {
        this.distributeMobileNo = distributeMobileNo;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getMobileOperator() {
        return mobileOperator;
    }

    public void setMobileOperator(Integer mobileOperator) {
        this.mobileOperator = mobileOperator;
    }

    public long getObnetoInquiryId() {
        return obnetoInquiryId;
    }

    public Integer getAmountStatus() {
        return amountStatus;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public TransactionData setAmountStatus(Integer amountStatus) {
        this.amountStatus = amountStatus;
        return this;
    }

    public boolean isDisableAmount() {
        return disableAmount;
    }

    public void setDisableAmount(boolean disableAmount) {
        this.disableAmount = disableAmount;
    }

    public boolean isEnableAutoRecharge() {
        return enableAutoRecharge;
    }

    public void setEnableAutoRecharge(boolean enableAutoRecharge) {
        this.enableAutoRecharge = enableAutoRecharge;
    }

    public String[] getInquiryExtraData() {
        return inquiryExtraData;
    }

    public void setInquiryExtraData(String[] inquiryExtraData) {
        this.inquiryExtraData = inquiryExtraData;
    }

    public String getInquiryJsonExtraData() {
        return inquiryJsonExtraData;
    }

    public void setInquiryJsonExtraData(String inquiryJsonExtraData) {
        this.inquiryJsonExtraData = inquiryJsonExtraData;
    }

    public Integer getMobileBillType() {
        return mobileBillType;
    }

    public void setMobileBillType(Integer mobileBillType) {
        this.mobileBillType = mobileBillType;
    }

    public String getServiceBillId() {
        return serviceBillId;
    }

    public void setServiceBillId(String serviceBillId) {
        this.serviceBillId = serviceBillId;
    }

    public String getServiceBillPaymentId() {
        return serviceBillPaymentId;
    }

    public void setServiceBillPaymentId(String serviceBillPaymentId) {
        this.serviceBillPaymentId = serviceBillPaymentId;
    }

    public Integer getDirectChargeType() {
        return directChargeType;
    }

    public void setDirectChargeType(Integer directChargeType) {
        this.directChargeType = directChargeType;
    }

    public Integer getDonationServiceCode() {
        return DonationServiceCode;
    }

    public void setDonationServiceCode(Integer donationServiceCode) {
        DonationServiceCode = donationServiceCode;
    }

    public Integer getDonationMerchantCode() {
        return donationMerchantCode;
    }

    public void setDonationMerchantCode(Integer donationMerchantCode) {
        this.donationMerchantCode = donationMerchantCode;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public Integer getA3GPackageCode() {
        return a3GPackageCode;
    }

    public void setA3GPackageCode(Integer a3GPackageCode) {
        this.a3GPackageCode = a3GPackageCode;
    }

    public NotificationWebData getNotificationWebData() {
        return notificationWebData;
    }

    public String getServerData() {
        return serverData;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(CurrencyInfo currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public BigDecimal getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(BigDecimal currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public Integer getMerchantCompanyId() {
        return merchantCompanyId;
    }

    public void setMerchantCompanyId(Integer merchantCompanyId) {
        this.merchantCompanyId = merchantCompanyId;
    }

    public String getMerchantCompanyName() {
        return merchantCompanyName;
    }

    public void setMerchantCompanyName(String merchantCompanyName) {
        this.merchantCompanyName = merchantCompanyName;
    }

    public Boolean getAsanPaymentStatus() {
        return isAsanPayment;
    }

    public void setAsanPaymentStatus(Boolean asanPaymentStatus) {
        isAsanPayment = asanPaymentStatus;
    }

    /**
     * Gets page description
     *
     * @return value of page description
     */
    public String getPageDescription() {
        return pageDescription;
    }

    /**
     * Set {@code pageDescription}
     *
     * @param pageDescription the value to set
     */
    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

    /**
     * Gets logo url
     *
     * @return value of logo url
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Set {@code logoUrl}
     *
     * @param logoUrl the value to set
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Gets merchant info
     *
     * @return value of merchant info
     */
    public String getMerchantInfo() {
        return merchantInfo;
    }

    /**
     * Set {@code merchantInfo}
     *
     * @param merchantInfo the value to set
     */
    public void setMerchantInfo(String merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    /**
     * Gets payment id
     *
     * @return value of payment id
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Set {@code paymentId}
     *
     * @param paymentId the value to set
     */
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Gets merchant company list
     *
     * @return value of merchant company list
     */
    public List<MerchantCompany> getMerchantCompanyList() {
        return merchantCompanyList;
    }

    /**
     * Set {@code merchantCompanyList}
     *
     * @param merchantCompanyList the value to set
     */
    public void setMerchantCompanyList(List<MerchantCompany> merchantCompanyList) {
        this.merchantCompanyList = merchantCompanyList;
    }

    /**
     * Gets transaction wage model
     *
     * @return value of transaction wage model, or null when no wage data is present
     */
    public TransactionWageModel getTransactionWageModel() {
        // The text is read into a local once for the null-or-empty check, and null or empty text
        // gives null without any parsing. Otherwise the text is parsed again on every call, so a
        // caller that needs both wage lists can keep one result instead of calling twice.
        String transactionWageStr = this.transactionWageStr;
        if (transactionWageStr == null || transactionWageStr.isEmpty()) {
            return null;
        }
        return ImageHelper.fromJson(this.transactionWageStr, TransactionWageModel.class);
    }

    /**
     * Set {@code transactionWageModel}
     *
     * @param transactionWageModel the value to set
     */
    public void setTransactionWageModel(TransactionWageModel transactionWageModel) {
        if (transactionWageModel == null) {
            transactionWageStr = null;
        }
        // Stores the model as JSON text, the same form that getTransactionWageModel parses back.
        transactionWageStr = ImageHelper.toJson(transactionWageModel);
    }

    /**
     * Gets TransactionWageStr
     *
     * @return Transaction Wage Str
     */
    public String getTransactionWageStr() {
        return transactionWageStr;
    }

    /**
     * Set {@code transactionWageStr} the value to set
     */
    public void setTransactionWageStr(String transactionWageStr) {
        // Stores the text unchecked; it is only parsed later, by getTransactionWageModel.
        this.transactionWageStr = transactionWageStr;
    }

    public String[] getDirtySyncTypes() {
        return dirtySyncTypes;
    }
}
