/*
 * Base request holding an owner name, a mobile number and the mobile operator, all serialized to
 * JSON under the SerializedName keys.
 */
package com.cyvirel.app.models.profile.base;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import api.request.RequestType;

import app.mobileoperator.catalog.MobileOperators;

import app.di.PaymentApplication;

public abstract class AbsMobileRequest extends AbsRequest {
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("mobile_number")
    private String mobileNumber;
    /**
     * Only the operator's name is stored, so the JSON holds a plain string. getMobileOperator
     * resolves that name back through the storage's findByName on every call, and AbsMobileReport
     * guards against a null result.
     */
    @SerializedName("mobile_operator")
    private String mobileOperator;

    /**
     * Sets the operator to the name of MobileOperators.none, so a new request always has a name to
     * look up.
     */
    public AbsMobileRequest(RequestType instance, int requestTitle) {
        super(instance, requestTitle);

        mobileOperator = MobileOperators.none.getName();
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public MobileOperator getMobileOperator() {
        return PaymentApplication.getComponent().getStorage().findByName(mobileOperator);
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Passing null throws NullPointerException, because the name is read straight away.
     */
    public void setMobileOperator(MobileOperator operatorType) {
        this.mobileOperator = operatorType.getName();
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
