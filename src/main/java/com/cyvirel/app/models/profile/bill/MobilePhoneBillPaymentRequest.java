/*
 * Request for paying a mobile or landline phone bill, serialized to JSON with the amounts, bill
 * type and description. parseBillInfo fills the amounts, bill type and server data from the raw
 * strings of a bill inquiry. The request type is worked out from the number's prefix each time it
 * is read: getOpcode and toApiRequest both choose MobileBillPayment for numbers starting with 09
 * and PhoneBillPayment otherwise, whatever the constructor passed.
 */
package com.cyvirel.app.models.profile.bill;

import app.api.ExtendedApiRequestConfigBuilder;

import app.text.StringUtils;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.profile.base.AbsMobileRequest;

import app.resources3.StringResourceIds;

import api.request.RequestType;

public class MobilePhoneBillPaymentRequest extends AbsMobileRequest {
    @SerializedName("midterm_amount")
    private String midtermAmount;
    @SerializedName("endterm_amount")
    private String endtermAmount;
    @SerializedName("bill_type")
    private MobileBillType billType;
    @SerializedName("bill_description")
    private String billDescription;
    @SerializedName("disableAmount2")
    private boolean disableAmount2;
    /**
     * Starts at 1 for a request built in code.
     */
    @SerializedName("deepLink_depth")
    private int deepLinkDepth = 1;

    public MobilePhoneBillPaymentRequest() {
        super(RequestType.MobileBillPayment.INSTANCE, StringResourceIds.title_mobile_bill_payment);
    }

    /**
     * The four keys are, in order, the mobile number, the bill type id, the operator code and the
     * server data. The bill type has to be set already, because its id is read directly.
     */
    @Override
    public String[] getExtraKeys() {
        return new String[]{
                StringUtils.toStringOrEmpty(getMobileNumber()),
                StringUtils.toStringOrEmpty(getBillType().getTypeId()),
                StringUtils.toStringOrEmpty(getMobileOperator().getCode()),
                StringUtils.toStringOrEmpty(getServerData())};
    }

    public String getBillDescription() {
        return billDescription;
    }

    public MobileBillType getBillType() {
        return billType;
    }

    public int getDeepLinkDepth() {
        return deepLinkDepth;
    }

    public String getEndtermAmount() {
        return endtermAmount;
    }

    public String getMidtermAmount() {
        return midtermAmount;
    }

    /**
     * data[0] holds the amounts separated by ';' (mid-term;end-term), data[1] the server data.
     */
    public void parseBillInfo(String[] data, String billDescription, boolean mobileBillEnableAmount2) {
        setBillDescription(billDescription);
        setDisableAmount2(mobileBillEnableAmount2);

        String billAmount1 = StringUtils.trimOrEmpty(data[0]);
        setServerData(data[1]);
        // split drops trailing empty strings. "" gives one empty part, so no amount is set; ";"
        // gives no parts, so only MANUAL_AMOUNT is set; "100;" gives ["100"] and passes "100" to
        // parseLongOrNull for the amount. "100;200" sets both amounts, and ";200" gives ["",
        // "200"], which sets END_TERM with 200. Three or more parts match no case and leave the
        // bill type unchanged.
        String[] billAmounts = billAmount1.split(";");
        switch (billAmounts.length) {
            case 0: {
                setBillType(MobileBillType.MANUAL_AMOUNT);
            }
            break;
            case 1: {
                setBillType(MobileBillType.MANUAL_AMOUNT);
                if (!StringUtils.isEmpty(billAmount1)) {
                    setAmount(StringUtils.parseLongOrNull(billAmounts[0]));
                }
            }
            break;
            case 2: {
                if (!StringUtils.isEmpty(billAmounts[0]) && !StringUtils.isEmpty(billAmounts[1])) {
                    setMidtermAmount(billAmounts[0]);
                    setEndtermAmount(billAmounts[1]);
                    // A bill type chosen before parsing is kept; USER_PREFER is set only when none
                    // exists yet.
                    if (getBillType() == null) {
                        setBillType(MobileBillType.USER_PREFER);
                    }
                } else if (StringUtils.isEmpty(billAmounts[0]) && !StringUtils.isEmpty(billAmounts[1])) {
                    setEndtermAmount(billAmounts[1]);
                    setBillType(MobileBillType.END_TERM);
                } else if (!StringUtils.isEmpty(billAmounts[0]) && StringUtils.isEmpty(billAmounts[1])) {
                    setMidtermAmount(billAmounts[0]);
                    setBillType(MobileBillType.MID_TERM);
                }
            }
            break;
        }
    }

    public boolean isDisableAmount2() {
        return disableAmount2;
    }

    /**
     * Throws NullPointerException when no mobile number is set. The same 09 test picks the wording
     * in MobileBillReport.
     */
    public final boolean isMobileNumber() {
        return getMobileNumber().startsWith("09");
    }

    @Override
    public String getDisplayName(Context context) {
        if (isMobileNumber()) {
            return context.getString(StringResourceIds.title_mobile_bill_payment);
        } else {
            return context.getString(StringResourceIds.title_phone_bill_payment);
        }
    }

    public void setBillDescription(String billDescription) {
        this.billDescription = billDescription;
    }

    @Override
    public RequestType getOpcode() {
        if (isMobileNumber()){
            return RequestType.MobileBillPayment.INSTANCE;
        }else{
            return RequestType.PhoneBillPayment.INSTANCE;
        }
    }

    public void setBillType(MobileBillType billType) {
        this.billType = billType;
    }

    public void setDeepLinkDepth(int deepLinkDepth) {
        this.deepLinkDepth = deepLinkDepth;
    }

    public void setDisableAmount2(boolean disableAmount2) {
        this.disableAmount2 = disableAmount2;
    }

    @Override
    public ExtendedApiRequestConfigBuilder toApiRequest() {
        // Replaces the opcode chosen by the base builder, so the API request carries the type that
        // matches the number, the same choice getOpcode makes.
        ExtendedApiRequestConfigBuilder baseReport = super.toApiRequest();

        if (!isMobileNumber()){
            baseReport.setOpcode(RequestType.PhoneBillPayment.INSTANCE);
        }else {
            baseReport.setOpcode(RequestType.MobileBillPayment.INSTANCE);
        }

        return baseReport;
    }

    public void setEndtermAmount(String endtermAmount) {
        this.endtermAmount = endtermAmount;
    }

    public void setMidtermAmount(String midtermAmount) {
        this.midtermAmount = midtermAmount;
    }
}
