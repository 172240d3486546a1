package com.cyvirel.app.models.profile.tele;

import app.resources3.StringResourceIds;
import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.mvp.micropayment.MicroPaymentRequestExtraData;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.model.Cvv2Status;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;
import ir.welvotra.android.core.notification.model.MicroPaymentMerchantCompany;
import com.cyvirel.app.mvp.wallet.model.WageModel;

import java.util.HashMap;
import java.util.List;

import api.request.RequestType;
import com.cyvirel.app.models.tele.ObneTo;

/**
 * Obneto request. Fields travel under their SerializedName keys.
 */
public final class TeleRequest extends AbsRequest {

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("inquiry_id")
    private String inquiryId;

    @SerializedName("merchant_name")
    private String merchantName;

    /**
     * Defaults to OPTIONAL, the same value fromProtocol returns for an unknown code.
     */
    @SerializedName("payment_id_status")
    private PaymentIdStatus paymentIdStatus = PaymentIdStatus.OPTIONAL;

    @SerializedName("inquiry_id_status")
    private IdStatus inquiryIdStatus = IdStatus.OPTIONAL;

    /**
     * No default, so this stays null until it is set.
     */
    @SerializedName("amount_status")
    private AmountStatus amountStatus;

    @SerializedName("distributor_mobile_status")
    private DistributorMobileStatus distributorMobileStatus = DistributorMobileStatus.OPTIONAL;

    @SerializedName("distributor_mobile_no")
    private String distributorMobileNo;

    @SerializedName("description")
    private String description;

    @SerializedName("is_apsan_payment")
    private boolean apsanPayment = false;

    @SerializedName("token")
    private String token;

    @SerializedName("need_inquiry")
    private boolean needInquiry = true;

    /**
     * Defaults to "" so that the reports skip the reason line until it is set.
     */
    @SerializedName("rs")
    private String responseStatus = "";

    @SerializedName("wallet_wage")
    private long walletWage = 0;

    @SerializedName("card_wage")
    private long cardWage = 0;

    @SerializedName("apsan_wage")
    private long apsanWage = 0;

    @SerializedName("payAfterCharge")
    private boolean payAfterCharge = false;

    @SerializedName("qr_mode")
    private char qrMode;

    @SerializedName("merchant_info")
    private MerchantInfo merchantInfo;

    @SerializedName("pdesc")
    private String paymentDescription;

    @SerializedName("autoPay")
    private boolean autoPay = false;

    @SerializedName("merchantCompanyId")
    private String merchantCompanyId;

    @SerializedName("merchantCompanyName")
    private String merchantCompanyName;

    @SerializedName("merchantCompanyList")
    private List<MicroPaymentMerchantCompany> merchantCompanyList;

    @SerializedName("merchantLogoUrl")
    private String merchantLogoUrl = null;

    @SerializedName("walletWageList")
    private List<WageModel> walletWageList = null;

    @SerializedName("cardWageList")
    private List<WageModel> cardWageList = null;

    @SerializedName("stay_on_merchant_info_page")
    private boolean stayOnMerchantInfoPage = false;

    /**
     * Not transient and without a SerializedName, so Gson uses the field name "wageList".
     */
    public List wageList = null;

    /**
     * Transient, so Gson skips it. It is stored instead through getLocalExt and setLocalExt.
     */
    public transient Boolean saveUseful = Boolean.TRUE;

    @Override
    public void setLocalExt(String localExt) {
        super.setLocalExt(localExt);
        // Reads back what getLocalExt writes. Boolean.valueOf gives false for a missing key or any
        // value other than "true".
        HashMap mp = (HashMap) Json.fromJsonWithType(localExt, new TypeToken<HashMap<String, String>>() {}.getType());
        saveUseful = Boolean.valueOf((String) mp.get("saveUseful"));
    }

    public TeleRequest() {
        super(RequestType.ObneTo.INSTANCE, StringResourceIds.ap_telepardaz_business_title);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The argument is unboxed into a primitive, so passing null throws NullPointerException.
     */
    public void setApsanPayment(Boolean apsanPayment) {
        this.apsanPayment = apsanPayment;
    }

    public Boolean getApsanPayment() {
        return apsanPayment;
    }

    public String getDistributorMobileNo() {
        return distributorMobileNo;
    }

    public void setDistributorMobileNo(String distributorMobileNo) {
        this.distributorMobileNo = distributorMobileNo;
    }

    public DistributorMobileStatus getDistributorMobileStatus() {
        return distributorMobileStatus;
    }

    public void setDistributorMobileStatus(DistributorMobileStatus distributorMobileStatus) {
        this.distributorMobileStatus = distributorMobileStatus;
    }

    public void setAmountStatus(AmountStatus amountStatus) {
        this.amountStatus = amountStatus;
    }

    public AmountStatus getAmountStatus() {
        return amountStatus;
    }

    public IdStatus getInquiryIdStatus() {
        return inquiryIdStatus;
    }

    public void setInquiryIdStatus(IdStatus inquiryIdStatus) {
        this.inquiryIdStatus = inquiryIdStatus;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantCompanyId() {
        return merchantCompanyId;
    }

    public void setMerchantCompanyId(String merchantCompanyId) {
        this.merchantCompanyId = merchantCompanyId;
    }

    public List getMerchantCompanyList() {
        return merchantCompanyList;
    }

    public void setMerchantCompanyList(List merchantCompanyList) {
        this.merchantCompanyList = merchantCompanyList;
    }

    public String getMerchantCompanyName() {
        return merchantCompanyName;
    }

    public void setMerchantCompanyName(String merchantCompanyName) {
        this.merchantCompanyName = merchantCompanyName;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public boolean getAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public boolean getPayAfterCharge() {
        return payAfterCharge;
    }

    public void setPayAfterCharge(boolean payAfterCharge) {
        this.payAfterCharge = payAfterCharge;
    }

    public boolean getNeedInquiry() {
        return needInquiry;
    }

    public void setNeedInquiry(boolean needInquiry) {
        this.needInquiry = needInquiry;
    }

    public List getWageList() {
        return wageList;
    }

    public void setWageList(List wageList) {
        this.wageList = wageList;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public PaymentIdStatus getPaymentIdStatus() {
        return paymentIdStatus;
    }

    public void setPaymentIdStatus(PaymentIdStatus paymentIdStatus) {
        this.paymentIdStatus = paymentIdStatus;
    }

    public char getQrMode() {
        return qrMode;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public long getWalletWage() {
        return walletWage;
    }

    /**
     * The Long is unboxed, so null throws NullPointerException. The same holds for the card and
     * apsan setters.
     */
    public void setWalletWage(Long wallet) {
        this.walletWage = wallet;
    }

    public long getCardWage() {
        return cardWage;
    }

    public void setCardWage(Long card) {
        this.cardWage = card;
    }

    public long getApsanWage() {
        return apsanWage;
    }

    public void setApsanWage(Long apsan) {
        this.apsanWage = apsan;
    }

    public List getWalletWageList() {
        return walletWageList;
    }

    public void setWalletWageList(List walletWageList) {
        this.walletWageList = walletWageList;
    }

    public List getCardWageList() {
        return cardWageList;
    }

    public void setCardWageList(List cardWageList) {
        this.cardWageList = cardWageList;
    }

    public boolean getStayOnMerchantInfoPage() {
        return stayOnMerchantInfoPage;
    }

    public void setStayOnMerchantInfoPage(boolean stayOnMerchantInfoPage) {
        this.stayOnMerchantInfoPage = stayOnMerchantInfoPage;
    }

    @Override
    public String[] getExtraKeys() {
        // Six entries, in a fixed order. Null values become "", so no entry is ever null.
        return new String[]{
                StringUtils.toStringOrEmpty(getRequestKey()),
                StringUtils.toStringOrEmpty(getMerchantCode()),
                StringUtils.toStringOrEmpty(getInquiryId()),
                StringUtils.toStringOrEmpty(getPaymentId()),
                StringUtils.toStringOrEmpty(getDistributorMobileNo()),
                StringUtils.toStringOrEmpty(getToken())
        };
    }

    @Override
    public ApiExtraData createExtraData() {
        // Only the reason status, the three wages and the company id go into the extra data.
        // Merchant code, ids and mobile are not included.
        return new MicroPaymentRequestExtraData(responseStatus, cardWage, walletWage, apsanWage, merchantCompanyId);
    }

    @Override
    public String getLocalExt() {
        // The JSON is built by hand. For example, saveUseful TRUE gives {"saveUseful":true}, and
        // null gives {"saveUseful":null}, which reads back as false.
        return "{\"saveUseful\":" + this.saveUseful + "}";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Re-parses the serialized form instead of returning the field. Any parse failure yields
     * FALSE.
     */
    public Boolean getSaveUseful() {
        Boolean res;
        try {
            HashMap mp = (HashMap) Json.fromJsonWithType(getLocalExt(), new TypeToken<HashMap<String, String>>() {}.getType());
            res = Boolean.valueOf((String) mp.get("saveUseful"));
        } catch (Exception ex) {
            res = Boolean.FALSE;
        }
        return res;
    }

    /**
     * Status fields of a merchant, built either from MerchantData or from a ';'-separated string.
     */
    public final static class MerchantInfo implements GsonSerialization{

        @SerializedName("merchant_name")
        public final String merchantName;

        @SerializedName("payment_id_status")
        public final PaymentIdStatus paymentIdStatus;

        @SerializedName("distributor_mobile_status")
        public final DistributorMobileStatus distributorMobileStatus;

        @SerializedName("cvv2_status")
        public final Cvv2Status cvv2Status;

        public MerchantInfo(ObneTo.InquiredMerchant data) {
            dagger.internal.Preconditions.checkNotNull(data);
            this.merchantName = data.merchantName;
            this.paymentIdStatus = data.paymentIdStatus;
            this.distributorMobileStatus = data.distributorMobileStatus;
            this.cvv2Status = data.cvv2Status;
        }

        /**
         * Expects four ';'-separated parts. With fewer parts, one of the index reads below throws
         * ArrayIndexOutOfBoundsException, and null data becomes "", which also gives one part.
         * Example: "Shop;3;1;x" gives name "Shop", payment id FORCE and distributor mobile
         * NO_NEED. Unknown status codes fall back to OPTIONAL.
         */
        public MerchantInfo(String data) {
            // merchant name;payment id status;distributor mobile status;cvv2 status
            String[] splits = StringUtils.toStringOrEmpty(data).split(";",4);
            // The split limit is 4, so any further ';' stays inside the cvv2 part.
            merchantName = splits[0];
            paymentIdStatus = PaymentIdStatus.fromProtocol(splits[1]);
            distributorMobileStatus = DistributorMobileStatus.fromProtocol(splits[2]);
            cvv2Status = Cvv2Status.fromProtocol(splits[3]);
        }
    }
}
