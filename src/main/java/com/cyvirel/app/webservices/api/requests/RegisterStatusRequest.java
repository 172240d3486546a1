package com.cyvirel.app.webservices.api.requests;

import android.content.Context;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;
import ir.welvotra.android.core.legacy.network.RequestObject;
import network.ApiCallback;

/** Asks whether the user's campaign registration is confirmed (152: [kind]); the answer's first field is "1" when it is. */
public class RegisterStatusRequest extends ServiceRequest {
    public RegisterStatusRequest(Context context, RequestObject requestObject, String kind) {
        super(context, requestObject, new String[]{kind});
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.GetCampaignRegisterStatus.INSTANCE;
    }

    public void setListener(ApiCallback callback) {
        setCallback(callback);
    }

    public void send() {
        execute();
    }
}
