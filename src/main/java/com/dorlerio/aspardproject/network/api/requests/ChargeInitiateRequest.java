package com.dorlerio.aspardproject.network.api.requests;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks which charges can be bought for a mobile number (the first step of a SIM charge): the server
 * answers with the operator's charge products.
 */
public class ChargeInitiateRequest extends ServerRequest {
    private final String mobileNumber;

    public ChargeInitiateRequest(Context context, ApiSettings settings, String mobileNumber) {
        super(context, settings);
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.GetDorraToProducts.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{mobileNumber};
    }
}
