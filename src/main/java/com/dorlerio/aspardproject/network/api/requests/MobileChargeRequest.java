package com.dorlerio.aspardproject.network.api.requests;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks which internet (3G) packages can be bought for a mobile number (the first step of a package
 * purchase): the server answers with the packages.
 */
public class MobileChargeRequest extends ServerRequest {
    private final String mobileNumber;

    public MobileChargeRequest(Context context, ApiSettings settings, String mobileNumber) {
        super(context, settings);
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.Inquiry3GPackage.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{mobileNumber};
    }
}
