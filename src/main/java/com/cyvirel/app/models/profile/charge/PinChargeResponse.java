/*
 * Carries the pin and serial of a PIN purchase, either bound from JSON or filled from raw result
 * strings by applyStrings.
 */
package com.cyvirel.app.models.profile.charge;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ApiResponse;

public class PinChargeResponse extends AbsResponse {

    public PinChargeResponse(ApiResponse rawResponse) {
        super(rawResponse);
    }

    @SerializedName("raw_pin")
    private String rawPin;

    @SerializedName("raw_serial")
    private String rawSerial;

    public String getRawPin() {
        return rawPin;
    }

    public String getRawSerial() {
        return rawSerial;
    }

    public void setRawPin(String rawPin) {
        this.rawPin = rawPin;
    }

    public void setRawSerial(String rawSerial) {
        this.rawSerial = rawSerial;
    }

    /**
     * Takes the part before the first ';' of results[0] and splits it on ','; for example
     * "S1,P1;x" sets serial S1 and pin P1. Input must contain a comma before any ';'.
     */
    @Override
    public void applyStrings(String[] results) {
        // First result holds "serial,pin"
        String part0 = results[0].split(";", 2)[0];
        String[] pinParts = part0.split(",");
        setRawSerial(pinParts[0]);
        setRawPin(pinParts[1]);
    }
}
