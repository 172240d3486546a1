package com.dorlerio.aspardproject.network.requests.account;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Registers the device's mobile number: the server sends an activation code to it by SMS. */
public class MobileRegistrationRequest extends ServerRequest {
    private String mobileNumber;

    public MobileRegistrationRequest(Context context, AdParams adParams) {
        super(context, adParams);
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SendActivationCode.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{mobileNumber};
    }
}
