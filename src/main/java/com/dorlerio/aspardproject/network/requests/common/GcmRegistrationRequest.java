package com.dorlerio.aspardproject.network.requests.common;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Sends the device's push registration id to the server, which pushes the app's messages to it. */
public class GcmRegistrationRequest extends ServerRequest {
    private final String registrationId;

    public GcmRegistrationRequest(Context context, AdParams adParams, String registrationId) {
        super(context, adParams);
        this.registrationId = registrationId;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SendFcmPushToken.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{registrationId};
    }
}
