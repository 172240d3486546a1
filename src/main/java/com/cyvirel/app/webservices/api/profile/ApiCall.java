package com.cyvirel.app.webservices.api.profile;

import android.content.Context;

import api.request.RequestType;
import com.cyvirel.app.webservices.api.OpCode;
import core.app.base.service.ServiceRequest;
import ir.welvotra.android.core.legacy.network.RequestObject;
import network.ApiCallback;

/**
 * Loads the user's campaign profile (GET_USER_PROFILE, 1062: [kind]). The answer's fields are the
 * profile in the order the sign-up form sends it: name, family, national code, birth date (Persian
 * yyyyMMdd), e-mail, mobile number, telephone, city id, then the picture's address ("E" none, "N" not
 * downloadable).
 */
public class ApiCall extends ServiceRequest {
    public ApiCall(Context context, RequestObject requestObject, String kind) {
        super(context, requestObject, new String[]{kind});
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.fromCode(OpCode.GET_USER_PROFILE.getCode());
    }

    public void setListener(ApiCallback callback) {
        setCallback(callback);
    }

    public void start() {
        execute();
    }
}
