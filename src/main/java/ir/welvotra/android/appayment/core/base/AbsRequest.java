/*
 * Holds the state of a payment or service request. Fields with SerializedName are written to JSON,
 * while transient routing state such as opcode, sub opcode, return class, return bundle and id is
 * kept apart and, by Gson's default, skipped. toApiRequest copies the opcode, amount, tags, extra
 * data, host data and source type onto an ExtendedApiRequestConfigBuilder. putIntoIntent writes
 * the JSON with the opcode codes, and hasProfileExtras checks for two of those keys. Subclasses
 * override getExtraKeys and createExtraData to add tags and a body. Time is kept as epoch
 * milliseconds, with 0 meaning unset.
 */
package ir.welvotra.android.appayment.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.json.JsonUtilsKt;
import app.api.ExtendedApiRequestConfigBuilder;
import api.request.PaymentType;
import api.request.RequestType;
import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.appayment.core.model.Cvv2Status;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.network.api.ApiExtraData;

import java.util.Date;
import java.util.Map;

public abstract class AbsRequest implements GsonSerialization {
    /**
     * Used by getDisplayName only when name is empty and this id is above 0.
     */
    public final transient int titleResId;
    /**
     * Transient, so putIntoIntent stores its code in a separate extra.
     */
    public transient RequestType opcode;
    @SerializedName("card")
    private CardProfile cardProfile;
    @SerializedName("amount")
    private Long amount;
    @SerializedName("is_amount_field_disabled")
    private boolean amountFieldDisabled = false;
    @SerializedName("js_server_data")
    private String jsServerData;
    @SerializedName("server_data")
    private String serverData;
    @SerializedName("harim_server_data")
    private String harimServerData;
    @SerializedName("time_millis")
    private long timeMillis;
    @SerializedName("inquiry_str")
    private String inquiryString = "";
    @SerializedName("additional_data_json")
    private String additionalDataJson;
    @SerializedName("host_data")
    private Map<?, ?> hostData;
    public transient PaymentType subOpcode = PaymentType.NonePayment.INSTANCE;
    /**
     * Starts empty, so getDisplayName falls back to titleResId until a name is set.
     */
    @SerializedName("name")
    private String name = "";
    @SerializedName("request_profile_id")
    private Long requestProfileId = null;
    @SerializedName("localExt")
    private String localExt;
    @SerializedName("cvv2_status")
    private Cvv2Status cvv2Status = Cvv2Status.DO_NOT_CARE;
    /**
     * Its sourceId is passed to the builder's setTimeout in toApiRequest.
     */
    @SerializedName("source_type")
    private SourceType sourceType = SourceType.USER;
    public transient Class returnClass;
    public transient Bundle returnBundle;
    /**
     * Transient. AbsReport.saveToIntent writes it separately under "req.tran_id".
     */
    public transient long id;

    //region metadata
    @SerializedName("payment_way_title_fa")
    private String paymentWayTitleFa;
    @SerializedName("payment_way_title_en")
    private String paymentWayTitleEn;
    //endregion

    public AbsRequest(RequestType opcode, int titleResId) {
        this.opcode = opcode;
        this.titleResId = titleResId;
    }

    /**
     * Checks two of the keys putIntoIntent writes. A null intent returns false.
     */
    public static boolean hasProfileExtras(Intent intent) {
        return intent != null &&
                intent.hasExtra("profile_opcode") &&
                intent.hasExtra("profile_data");
    }

    public void setAmountFieldDisabled(Boolean amountFieldDisabled) {
        this.amountFieldDisabled = amountFieldDisabled;
    }

    public void setCardProfile(CardProfile cardProfile) {
        this.cardProfile = cardProfile;
    }

    public void setCvv2Status(Cvv2Status cvv2Status) {
        this.cvv2Status = cvv2Status;
    }

    public void setHarimServerData(String harimServerData) {
        this.harimServerData = harimServerData;
    }

    public void setHostData(Map hostData) {
        this.hostData = hostData;
    }

    public void setJsServerData(String jsServerData) {
        this.jsServerData = jsServerData;
    }

    public void setLocalExt(String localExt) {
        this.localExt = localExt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpcode(RequestType opcode) {
        this.opcode = opcode;
    }

    public void setPaymentWayTitleEn(String paymentWayTitleEn) {
        this.paymentWayTitleEn = paymentWayTitleEn;
    }

    public void setPaymentWayTitleFa(String paymentWayTitleFa) {
        this.paymentWayTitleFa = paymentWayTitleFa;
    }

    public void setRequestProfileId(Long requestProfileId) {
        this.requestProfileId = requestProfileId;
    }

    public void setReturnBundle(Bundle returnBundle) {
        this.returnBundle = returnBundle;
    }

    public void setReturnClass(Class returnClass) {
        this.returnClass = returnClass;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubOpcode(PaymentType subOpcode) {
        this.subOpcode = subOpcode;
    }

    /**
     * A null date is ignored, so the stored time cannot be cleared through this setter.
     */
    public void setTime(Date date) {
        if (date == null)
            return;
        timeMillis = date.getTime();
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The empty default gives toApiRequest an empty tag array.
     */
    public String[] getExtraKeys() {
        return new String[]{
        };
    }

    //Call This Method From subClass That you don't want Override createExtraData in subClass
    public ApiExtraData createExtraData() {
        // If an override returns null, toApiRequest sets no request body and drops
        // harimServerData.
        ApiExtraData extraData = new ApiExtraData();
        return extraData;
    }

    //region GetMethod
    public String getAdditionalData() {
        return additionalDataJson;
    }

    public Long getAmount() {
        return amount;
    }

    public Boolean getAmountFieldDisabled() {
        return amountFieldDisabled;
    }

    public CardProfile getCardProfile() {
        return cardProfile;
    }

    public Cvv2Status getCvv2Status() {
        return cvv2Status;
    }

    public Map getHostData() {
        return hostData;
    }

    public String getInquiryString() {
        return inquiryString;
    }

    public String getJsServerData() {
        return jsServerData;
    }

    public String getLocalExt() {
        return localExt;
    }

    /**
     * An empty name with a titleResId of 0 or less returns the empty name itself.
     */
    public String getDisplayName(Context context) {
        if (StringUtils.isEmpty(name) && titleResId > 0) {
            return context.getString(titleResId);
        } else {
            return name;
        }
    }

    public RequestType getOpcode() {
        return opcode;
    }

    public String getPaymentWayTitleEn() {
        return paymentWayTitleEn;
    }

    public String getPaymentWayTitleFa() {
        return paymentWayTitleFa;
    }

    /**
     * The api.HostedServiceType code of a hosted-service request (RequestType.HostedService); 0 for
     * every other request. No request class in this tree is a hosted service.
     */
    public int getServiceType() {
        // 0 means the request is not a hosted service.
        return 0;
    }

    /**
     * The amount, when non-null, is passed to setCacheTtl, so a request without an amount leaves
     * that setting untouched.
     */
    public ExtendedApiRequestConfigBuilder toApiRequest() {
        ExtendedApiRequestConfigBuilder apiRequest = new ExtendedApiRequestConfigBuilder();
        apiRequest.setOpcode(getOpcode());
        Long cacheTtl = getAmount();
        if (cacheTtl != null) {
            apiRequest.setCacheTtl(cacheTtl);
        }
        String[] mkTags = getExtraKeys();
        apiRequest.setTags(mkTags);

        ApiExtraData extraItem = createExtraData();
        if (extraItem != null) {
            // harimServerData travels inside the extra data, so it is sent only when
            // createExtraData returns a value.
            extraItem.setHsd(harimServerData);
            apiRequest.setRequestBody(extraItem);
        }

        Map hostDataMap = getHostData();
        if (hostDataMap != null) {
            try {
                // The host data map is serialized to JSON, parsed back into an object and wrapped.
                // Any failure leaves the response body unset without error.
                apiRequest.setResponseBody(JsonUtilsKt.wrapJson(Json.parseJsonObject(Json.mapToJson(hostDataMap))));
            } catch (Exception ex) {
                // Ignored
            }
        }

        SourceType sourceType = getSourceType();
        if (sourceType != null) {
            apiRequest.setTimeout(sourceType.sourceId);
        }
        return apiRequest;
    }

    public Long getRequestProfileId() {
        return requestProfileId;
    }

    public Bundle getReturnBundle() {
        return returnBundle;
    }

    public Class getReturnClass() {
        return returnClass;
    }

    public String getServerData() {
        return serverData;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public PaymentType getSubOpcode() {
        return subOpcode;
    }

    public Date getTime() {
        // A stored 0 yields null, and any other value gives a new Date each call.
        if (timeMillis == 0)
            return null;
        return new Date(timeMillis);
    }

    //endregion

    public long getId() {
        return id;
    }

    /**
     * A null intent is a no-op. opcode and subOpcode must be non-null, because their codes are
     * read directly. The return class and bundle are written only when set.
     */
    public void putIntoIntent(Intent intent) {
        if (intent != null) {
            String reqStr = Json.serializableToJson(this);
            intent.putExtra("profile_opcode", opcode.getCode());
            intent.putExtra("profile_sub_opcode", subOpcode.getCode());
            intent.putExtra("profile_data", reqStr);
            intent.putExtra("extra_info", getLocalExt());
            if (getReturnClass() != null) {
                intent.putExtra("return_class_name", getReturnClass());
            }
            if (getReturnBundle() != null) {
                intent.putExtra("return_bundle", getReturnBundle());
            }
        }
    }

    public void setAdditionalDataJson(String additionalData) {
        additionalDataJson = additionalData;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
