/*
 * Holds the fields of a mobile charge purchase, either a direct top-up or a PIN purchase, under
 * the JSON names given in each annotation. The two report classes in this package read it back
 * through the getters. getExtraKeys turns the request into a fixed four-slot key array whose
 * second slot depends on the charge type. Nullable fields such as vatPercent and appliedAmount
 * start as null to mean "not given".
 */
package com.cyvirel.app.models.profile.charge;

import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.charge.ChargeExtraMessage;
import com.cyvirel.app.models.charge.ChargeProducts;
import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.profile.base.AbsMobileRequest;

import app.resources3.StringResourceIds;

import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo;

import api.request.RequestType;

public class ChargeRequest extends AbsMobileRequest {
    @SerializedName("charge_type")
    private MobileChargeType chargeType;
    @SerializedName("auto_charge_button_info")
    private AutoChargeButtonInfo autoChargeButtonInfo;
    @SerializedName("products")
    private ChargeProducts products;
    /**
     * Stays null unless set; both reports add their amount and VAT rows only when it is non-null.
     */
    @SerializedName("vat_percent")
    private Integer vatPercent = null;
    @SerializedName("pin_count")
    private int pinCount;
    @SerializedName("enable_auto_charge")
    private boolean enableAutoCharge;
    @SerializedName("extraAmountDetails")
    private ChargeExtraMessage extraAmountDetails;
    /**
     * Starts at 1, only setDeepLinkDepth changes it, and no getter reads it here.
     */
    @SerializedName("deepLink_depth")
    private int deepLinkDepth = 1;
    @SerializedName("applied_amount")
    private Long appliedAmount = null;

    public ChargeRequest() {
        // Every instance gets the direct charge request type and the SIM charge title, even a PIN
        // purchase; the charge type itself comes only from setChargeType.
        super(RequestType.PurchaseDirectCharge.INSTANCE, StringResourceIds.ap_sim_charge_business_title);
    }

    @Override
    public String[] getExtraKeys() {
        String[] params;
        // chargeType and the mobile operator must be set before this runs: a null chargeType fails
        // the PIN test and then gets dereferenced in the other branch.
        if (getChargeType() == MobileChargeType.PIN) {
            // A non-positive pin count is sent as a single pin
            params = new String[]{
                    StringUtils.toStringOrEmpty(getMobileNumber()),
                    StringUtils.toStringOrEmpty(getPinCount() > 0 ? getPinCount() : 1),
                    StringUtils.toStringOrEmpty(getMobileOperator().getCode()),
                    StringUtils.toStringOrEmpty(getServerData())
            };
        } else {
            // The slot order stays the same in both branches: number, then pin count or type code,
            // then operator code, then server data. For example, a PIN request with a pin count of
            // 3 sends "3" where a direct request sends its type code.
            params = new String[]{
                    StringUtils.toStringOrEmpty(getMobileNumber()),
                    StringUtils.toStringOrEmpty(getChargeType().getCode()),
                    StringUtils.toStringOrEmpty(getMobileOperator().getCode()),
                    StringUtils.toStringOrEmpty(getServerData())
            };
        }
        return params;
    }

    public boolean isAutoChargeEnabled() {
        return enableAutoCharge;
    }

    public void setAutoChargeEnabled(boolean enableAutoCharge) {
        this.enableAutoCharge = enableAutoCharge;
    }

    public MobileChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(MobileChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public void setProducts(ChargeProducts products) {
        this.products = products;
    }

    public int getPinCount() {
        return pinCount;
    }

    public ChargeExtraMessage getExtraAmountDetails() {
        return extraAmountDetails;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters.
     */
    public ChargeRequest setExtraAmountDetails(ChargeExtraMessage extraAmountDetails) {
        this.extraAmountDetails = extraAmountDetails;
        return this;
    }

    public void setDeepLinkDepth(int depth) {
        deepLinkDepth = depth;
    }

    public void setVatPercent(Integer vatPercent) {
        this.vatPercent = vatPercent;
    }

    public Integer getVatPercent() {
        return vatPercent;
    }

    public AutoChargeButtonInfo getAutoChargeButtonInfo() {
        return autoChargeButtonInfo;
    }

    public void setAutoChargeButtonInfo(AutoChargeButtonInfo autoChargeButtonInfo) {
        this.autoChargeButtonInfo = autoChargeButtonInfo;
    }

    public Long getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(Long appliedAmount) {
        this.appliedAmount = appliedAmount;
    }
}
