/*
 * Holds a web payment request that a hybrid page sends as a map of loosely typed values, which
 * fromMap copies field by field into this object. Titles and descriptions are kept in both Persian
 * and English, and getTitle and getDescription pick one on each call from the application's
 * current language. Feature switches such as wallet or points are kept as the raw strings they
 * arrived as, alongside card BIN lists, report action data and display rows. toApiRequest points
 * the shared request config at its own path, and createExtraData sends the server data under the
 * key "sd".
 */
package com.cyvirel.app.models.profile.tele;

import app.api.ExtendedApiRequestConfigBuilder;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.GeneralWebFinancialRequest;

import app.payment.rows.PaymentInfoRow;

import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.appayment.core.model.Cvv2Status;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.network.api.ApiExtraData;

import java.util.List;
import java.util.Map;

import api.request.PaymentType;
import api.request.RequestType;

import app.base.LanguageExtensionsKt;

import app.logging.AppLogger;

import app.lifecycle.Logger2;

import app.di.PaymentApplication;

import app.text.StringUtils;

import app.wallet3.DefaultBank;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPaymentRequest extends GeneralWebFinancialRequest {

    @SerializedName("title_fa")
    @Nullable
    private String titleFa;

    @SerializedName("title_en")
    @Nullable
    private String titleEn;

    @SerializedName("payment_chanel")
    @Nullable
    private int paymentChannel;

    @SerializedName("des_fa")
    @Nullable
    private String descriptionFa;

    @SerializedName("des_en")
    @Nullable
    private String descriptionEn;

    /**
     * Like the other switch fields below, this keeps the page's value as plain text, so it is only
     * as reliable as what was sent.
     */
    @SerializedName("point_enable")
    @Nullable
    private String pointEnable;

    @SerializedName("apsan_credit_enable")
    @Nullable
    private String apsanCreditEnable;

    @SerializedName("wallet_enable")
    @Nullable
    private String walletEnable;

    @SerializedName("direct_debit_enable")
    @Nullable
    private String directDebitEnable;

    /**
     * When this list is non-empty, WebPaymentReport shows these rows in place of the description.
     */
    @SerializedName("payment_parameters")
    @Nullable
    private List<PaymentInfoRow> paymentParameters;

    @SerializedName("report_action_deeplink")
    @Nullable
    private String reportActionDeeplink;

    @SerializedName("report_action_text")
    @Nullable
    private String reportActionText;

    @SerializedName("filter_bin_list")
    @Nullable
    private List<String> filterBinList;

    @SerializedName("hub_bin_list")
    @Nullable
    private List<String> hubBinList;

    @SerializedName("is_all_shaparak_bins")
    @Nullable
    private Boolean isAllShaparakBins;

    /**
     * The source type is set here, so every instance, including each one built by fromMap, is
     * tagged as a web payment.
     */
    public WebPaymentRequest() {
        super(RequestType.ObneTo.INSTANCE, 0);
        setSourceType(SourceType.WEB_PAYMENT);
    }

    public String getTitleFa() {
        return titleFa;
    }

    public void setTitleFa(String titleFa) {
        this.titleFa = titleFa;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionFa() {
        return descriptionFa;
    }

    public void setDescriptionFa(String descriptionFa) {
        this.descriptionFa = descriptionFa;
    }

    public void setPointEnable(String pointEnable) {
        this.pointEnable = pointEnable;
    }

    public void setPaymentParameters(List<PaymentInfoRow> paymentParameters) {
        this.paymentParameters = paymentParameters;
    }

    public void setReportActionDeeplink(String reportActionDeeplink) {
        this.reportActionDeeplink = reportActionDeeplink;
    }

    public void setReportActionText(String reportActionText) {
        this.reportActionText = reportActionText;
    }

    public List<String> getFilterBinList() {
        return filterBinList;
    }

    public void setFilterBinList(List<String> filterBinList) {
        this.filterBinList = filterBinList;
    }

    public List<String> getHubBinList() {
        return hubBinList;
    }

    public void setHubBinList(List<String> hubBinList) {
        this.hubBinList = hubBinList;
    }

    public Boolean getIsAllShaparakBins() {
        return isAllShaparakBins;
    }

    public void setIsAllShaparakBins(Boolean isAllShaparakBins) {
        this.isAllShaparakBins = isAllShaparakBins;
    }

    /**
     * "true"/"false" from the hybrid page (WalletEnabled); null leaves the payment config's own
     * wallet setting.
     */
    public String getWalletEnable() {
        return walletEnable;
    }

    public String getApsanCreditEnable() {
        return apsanCreditEnable;
    }

    public void setApsanCreditEnable(String apsanCreditEnable) {
        this.apsanCreditEnable = apsanCreditEnable;
    }

    public String getDirectDebitEnable() {
        return directDebitEnable;
    }

    public void setDirectDebitEnable(String directDebitEnable) {
        this.directDebitEnable = directDebitEnable;
    }

    public List<PaymentInfoRow> getPaymentParameters() {
        return paymentParameters;
    }

    @Override
    public ExtendedApiRequestConfigBuilder toApiRequest() {
        // Starts from the parent's config so its other settings carry over, then replaces only the
        // path and the retry count.
        ExtendedApiRequestConfigBuilder apiRequest = super.toApiRequest();
        apiRequest.setPath("/sdk/w01");
        apiRequest.setRetryCount(9);
        return apiRequest;
    }

    public String getPointEnable() {
        return pointEnable;
    }

    public String getReportActionDeeplink() {
        return reportActionDeeplink;
    }

    public String getReportActionText() {
        return reportActionText;
    }

    public String getTitle() {
        // The language is read from the application component on each call, so the result follows
        // a language change. Any non-Persian language gets the English title, which stays null if
        // TitleEn was never sent.
        if (LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())) {
            return getTitleFa();
        } else {
            return getTitleEn();
        }
    }

    public String getDescription() {
        // Chooses between the two descriptions the same way getTitle chooses a title, so an
        // English-language user with only DescriptionFa set gets null.
        if (LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())) {
            return getDescriptionFa();
        } else {
            return getDescriptionEn();
        }
    }

    /**
     * Keys are case-sensitive strings, and a missing or null value leaves that field at its
     * default. Values are read through toString, so numbers and strings from the page are both
     * accepted. The map is raw, and the list and Boolean casts below are unchecked.
     */
    public static WebPaymentRequest fromMap(CardDao cardStore, Map values) {

        WebPaymentRequest request = new WebPaymentRequest();

        if (values.get("TitleFa") != null) {
            request.setTitleFa(values.get("TitleFa").toString());
        }
        if (values.get("TitleEn") != null) {
            request.setTitleEn(values.get("TitleEn").toString());
        }

        // This must follow both title setters, because the name is fixed from whichever title
        // matches the language at parse time.
        request.setName(request.getTitle());


        String cardNumber = StringUtils.toStringOrEmpty(values.get("Cardnumber"));
        String tokenizationType = StringUtils.toStringOrEmpty(values.get("TokenizationType"));
        long defBankInfo = DefaultBank.DEFAULT_ID;
        StringUtils.parseLongOrNull(tokenizationType);

        if (!StringUtils.isEmpty(cardNumber)) {
            // Sixteen or more characters are taken as a full card number, and anything shorter is
            // looked up as a stored card id. For example, a 16-digit value becomes new
            // CardProfile(value), while "42" becomes new
            // CardProfile(cardStore.findCardById("42")). An empty value sets no card at all.
            if (cardNumber.length() >= 16) {
                request.setCardProfile(new CardProfile(cardNumber));
            } else {
                request.setCardProfile(new CardProfile(cardStore.findCardById(cardNumber)));
            }
        }

        if (values.get("Amount") != null) {
            request.setAmount(StringUtils.parseLongOrNull(values.get("Amount").toString()));
        }

        if (values.get("PaymentChanelID") != null) {
            // Only the exact text "1" forces CVV2 entry, and any other present value means it is
            // not needed. An absent key leaves the default status.
            request.setCvv2Status(StringUtils.equalsNullSafe(values.get("PaymentChanelID").toString(), "1") ?
                    Cvv2Status.FORCE : Cvv2Status.NO_NEED);
        }

        if (values.get("DescriptionFa") != null) {
            request.setDescriptionFa(values.get("DescriptionFa").toString());
        }

        if (values.get("DescriptionEn") != null) {
            request.setDescriptionEn(values.get("DescriptionEn").toString());
        }

        if (values.get("ServerData") != null) {
            request.setServerData(values.get("ServerData").toString());
        }

        if (values.get("PointEnabled") != null) {
            request.setPointEnable(values.get("PointEnabled").toString());
        }

        if (values.get("WalletEnabled") != null) {
            // No setter exists for this field, so it is assigned directly. A null value keeps the
            // payment config's own wallet setting.
            request.walletEnable = values.get("WalletEnabled").toString();
        }

        if (values.get("ApsanCreditEnabled") != null) {
            request.setApsanCreditEnable(values.get("ApsanCreditEnabled").toString());
        }

        if (values.get("DirectDebitEnabled") != null) {
            request.setDirectDebitEnable(values.get("DirectDebitEnabled").toString());
        }

        if (values.get("HostRequestData") != null) {
            // This cast is not wrapped in a try block, so a value that is not a Map throws out of
            // fromMap.
            request.setHostData((Map)values.get("HostRequestData"));
        }

        // The value must parse as an int through Integer.parseInt, or a NumberFormatException
        // leaves this method.
        if (values.containsKey("SubOpCode") && values.get("SubOpCode") != null
                && (values.get("SubOpCode").toString().trim().length() > 0)) {
            request.setSubOpcode(PaymentType.fromCode(Integer.parseInt(values.get("SubOpCode").toString())));
        }
        // This runs even when no SubOpCode was given. After it, the sub-opcode is either one
        // PaymentType.isWebCode accepts or WebPayment.
        if (!PaymentType.isWebCode(request.getSubOpcode().getCode())) {
            request.setSubOpcode(PaymentType.WebPayment.INSTANCE);
        }

        if (values.get("PaymentParameters") != null) {
            // The generic type cannot be checked at run time, so only a non-List value fails here,
            // and it is logged while the field stays null. The elements are not checked.
            try {
                request.setPaymentParameters((List<PaymentInfoRow>) values.get("PaymentParameters"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if (values.get("ReportActionDeeplink") != null) {
            request.setReportActionDeeplink(values.get("ReportActionDeeplink").toString());
        }

        if (values.get("ReportActionText") != null) {
            request.setReportActionText(values.get("ReportActionText").toString());
        }

        if (values.get("FilterBinList") != null) {
            try {
                request.setFilterBinList((List<String>) values.get("FilterBinList"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if (values.get("HubBinList") != null) {
            try {
                request.setHubBinList((List<String>) values.get("HubBinList"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if (values.get("IsAllShaparakBins") != null) {
            try {
                // A string such as "true" is not a Boolean, so it throws ClassCastException and is
                // logged, and the field stays null.
                request.setIsAllShaparakBins((Boolean) values.get("IsAllShaparakBins"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        // This runs last and is given the whole map, after every field above is set.
        request.fillBackTitles(values);

        return request;
    }

    @Override
    public ApiExtraData createExtraData() {
        // Only the session data is filled here, and every other extra field is sent as an empty
        // string.
        RequestJsExtraData extraData = new RequestJsExtraData();
        extraData.sessionData = getServerData();
        return extraData;
    }

    /**
     * The private constructor means only createExtraData creates this type. Each field defaults to
     * "" so that toJson never puts a null value.
     */
    public static class RequestJsExtraData extends ApiExtraData {

        public String sessionData = "";
        public String merchantCode = "";
        public String deviceId = "";
        public String paymentIdentifier = "";
        public String deviceModel = "";
        public String token = "";

        private RequestJsExtraData() {}

        @Override
        public JSONObject toJson() {
            // Short keys are added on top of the base class JSON. If a put fails, the exception is
            // logged and the object is returned with the keys added so far.
            JSONObject extraObject = super.toJson();
            try {
                extraObject.put("sd", sessionData);
                extraObject.put("mc", merchantCode);
                extraObject.put("id", deviceId);
                extraObject.put("pi", paymentIdentifier);
                extraObject.put("dm", deviceModel);
                extraObject.put("tk", token);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
            return extraObject;
        }

    }
}
