package com.cyvirel.app.webservices.api.profile;

import android.content.Context;

import api.request.RequestType;
import com.cyvirel.app.webservices.api.OpCode;
import core.app.base.service.ServiceRequest;
import ir.welvotra.android.core.legacy.network.RequestObject;
import network.ApiCallback;

/**
 * Saves the user's campaign profile (SET_USER_PROFILE, 1060: [kind, name, family, national code, birth
 * date, e-mail, mobile number, telephone, city id]).
 */
public class ProfileRegisterRequest extends ServiceRequest {
    public ProfileRegisterRequest(Context context, RequestObject requestObject, String[] fields) {
        super(context, requestObject, fields);
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.fromCode(OpCode.SET_USER_PROFILE.getCode());
    }

    public void setListener(ApiCallback callback) {
        setCallback(callback);
    }

    public void start() {
        execute();
    }
}
