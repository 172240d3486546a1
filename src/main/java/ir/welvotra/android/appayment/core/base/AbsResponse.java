/*
 * Holds the common fields of a financial server reply and fills them from an ApiResponse. The
 * constructor runs populate, which first classifies the reply into a ResultCode. Then, only for an
 * ExtendedApiResponse, it copies that reply's getters into the fields through the setters. Last,
 * it hands any failure JSON of a non-success reply to the applyHostData hook. Getters return the
 * fields as stored, except getHostData and getTranStatus, which turn the stored JSON and integer
 * code back into typed objects.
 */
package ir.welvotra.android.appayment.core.base;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import api.request.ApiResponse;
import api.request.ApiResult2;
import api.request.CodeList;
import api.request.ExtendedApiResponse;
import api.request.ResultCode;
import api.request.SignedResponseHeader;

import org.json.JSONObject;

/**
 * Contains basic financial response fields.
 */
public class AbsResponse implements GsonSerialization {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("server_message")
    private String serverMessage;

    @SerializedName("ads")
    private String ads;

    @SerializedName("rrn")
    private String rrn;

    @SerializedName("account_balance")
    private String accountBalance;

    /**
     * Stays 0 when populate gets no ExtendedApiResponse or gets a null poll interval.
     */
    @SerializedName("point")
    private int point = 0;

    @SerializedName("wage_applied_amount")
    private Long wageAppliedAmount;

    /**
     * The amount which has been successfully applied.
     */
    @SerializedName("applied_amount")
    private Long appliedAmount;

    @SerializedName("applied_description")
    private String appliedDescription;

    /**
     * Kept as raw JSON; setHostData turns a SignedResponseHeader into it and getHostData turns it
     * back.
     */
    @SerializedName("host_data")
    private JSONObject hostData;

    @SerializedName("after_tran_balance")
    private String afterTranBalance;

    /**
     * Stored as the integer code of a ResultCode; setTranStatus and getTranStatus convert to and
     * from ResultCode.
     */
    @SerializedName("tran_status")
    private int tranStatus;

    @SerializedName("applied_tran_title_fa")
    private String appliedTranTitleFa;

    @SerializedName("applied_tran_title_en")
    private String appliedTranTitleEn;

    /**
     * Because populate calls the overridable applyHostData, a subclass override runs here before
     * the subclass's own field initializers have run.
     */
    public AbsResponse(ApiResponse response) {
        populate(response);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public String getAds() {
        return ads;
    }

    public String getRrn() {
        return rrn;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public int getPoint() {
        return point;
    }

    public Long getWageAppliedAmount() {
        return wageAppliedAmount;
    }

    public Long getAppliedAmount() {
        return appliedAmount;
    }

    public String getAppliedDescription() {
        return appliedDescription;
    }

    /**
     * Passes the stored JSON, which may be null, to SignedResponseHeader.fromJson on every call.
     */
    public SignedResponseHeader getHostData() {
        return SignedResponseHeader.fromJson(hostData);
    }

    public String getAfterTranBalance() {
        return afterTranBalance;
    }

    public ResultCode getTranStatus() {
        return ResultCode.fromCode(tranStatus);
    }

    public String getAppliedTranTitleFa() {
        return appliedTranTitleFa;
    }

    public String getAppliedTranTitleEn() {
        return appliedTranTitleEn;
    }

    public void applyStrings(String[] fields) {
    }

    public void applyJson(JSONObject json) {
    }

    /**
     * Does nothing here; populate calls it with the failure JSON of a non-success reply, so an
     * override receives that JSON.
     */
    public void applyHostData(JSONObject json) {
    }

    /**
     * Populate response data from an {@link ApiResponse}.
     *
     * @param n network response
     */
    public final void populate(ApiResponse n) {
        // A null reply, or one whose status is in CodeList.getCodes(), gives Unknown; any other
        // status gives Success when it equals the ApiResult2 success code and Failed otherwise.
        // For example, a null reply is Unknown and leaves every other field untouched.
        if (n != null && !CodeList.getCodes().contains(n.getStatus())) {
            if (n.getStatus() == ApiResult2.Success.INSTANCE.getCode()) {
                setTranStatus(ResultCode.Success.INSTANCE);
            } else {
                setTranStatus(ResultCode.Failed.INSTANCE);
            }
        } else {
            setTranStatus(ResultCode.Unknown.INSTANCE);
        }

        // Only an ExtendedApiResponse carries the detail fields; a plain ApiResponse sets the
        // transaction status alone.
        if (n instanceof ExtendedApiResponse) {
            ExtendedApiResponse extended = (ExtendedApiResponse) n;
            setStatusCode(extended.getStatus());
            setServerMessage(extended.getDescription());
            setAds(extended.getAdMessage());
            setRrn(extended.getReasonName());
            setAccountBalance(extended.getTableName());
            // A null poll interval becomes 0; a non-null value is narrowed with intValue.
            setPoint(extended.getPollInterval() != null ? extended.getPollInterval().intValue() : 0);
            setWageAppliedAmount(extended.getWaitingAmount());
            setAppliedAmount(extended.getAmount());
            setAppliedDescription(extended.getAuthStatus());
            setHostData(extended.getHeaderData());
            // Both accountBalance and afterTranBalance are taken from getTableName.
            setAfterTranBalance(extended.getTableName());
            setAppliedTranTitleFa(extended.getAttemptFailure());
            setAppliedTranTitleEn(extended.getAttemptNumber());
        }

        // Runs after the field copy, so an applyHostData override sees the fields already set; a
        // success status or a null failure JSON skips the hook.
        if (n != null && n.getStatus() != ApiResult2.Success.INSTANCE.getCode()) {
            if (n.getFailureJson() != null) {
                applyHostData(n.getFailureJson());
            }
        }
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setWageAppliedAmount(Long wageAppliedAmount) {
        this.wageAppliedAmount = wageAppliedAmount;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAppliedAmount(Long appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public void setAppliedDescription(String appliedDescription) {
        this.appliedDescription = appliedDescription;
    }

    /**
     * A null header clears the stored JSON instead of keeping an earlier one.
     */
    public void setHostData(SignedResponseHeader hostData) {
        if (hostData != null) {
            this.hostData = hostData.toJson();
            return;
        }
        this.hostData = null;
    }

    public void setAfterTranBalance(String afterTranBalance) {
        this.afterTranBalance = afterTranBalance;
    }

    /**
     * Keeps only the integer code, so a null resultCode throws NullPointerException.
     */
    public void setTranStatus(ResultCode resultCode) {
        this.tranStatus = resultCode.getCode();
    }

    public void setAppliedTranTitleFa(String appliedTranTitleFa) {
        this.appliedTranTitleFa = appliedTranTitleFa;
    }

    public void setAppliedTranTitleEn(String appliedTranTitleEn) {
        this.appliedTranTitleEn = appliedTranTitleEn;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }
}
