package com.dorlerio.aspardproject.network.requests.account;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Activates the device with the code the server sent by SMS, with the device's details, its push
 * registration id and the mobile number of the user who referred it (may be empty).
 */
public class ActivationRequest extends ServerRequest {
    private final String[] fields;

    public ActivationRequest(Context context, AdParams adParams, String clientId, String activationCode,
                             String deviceId, String platform, String osVersion, String deviceType, String model,
                             String manufacturer, String registrationId, String referenceMobileNumber,
                             String appVersionCode) {
        super(context, adParams);
        fields = new String[]{clientId, activationCode, deviceId, platform, osVersion, deviceType, model,
                manufacturer, registrationId, referenceMobileNumber, appVersionCode};
    }

    @Override
    protected RequestType opcode() {
        return RequestType.VerifyMobileNumber.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
