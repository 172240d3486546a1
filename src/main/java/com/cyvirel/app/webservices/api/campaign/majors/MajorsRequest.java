package com.cyvirel.app.webservices.api.campaign.majors;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;

/** Asks for the user's three-show majors (150: [campaign field "110", information token]). */
public class MajorsRequest extends ServiceRequest {
    public MajorsRequest(Context context, RequestObject requestObject, String[] args) {
        super(context, requestObject, args);
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.GetSeShowMajors.INSTANCE;
    }
}
