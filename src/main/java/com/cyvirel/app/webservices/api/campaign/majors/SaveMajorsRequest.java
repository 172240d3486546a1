package com.cyvirel.app.webservices.api.campaign.majors;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;

/** Sends the user's three-show majors (151: [campaign field "110", "flags;custom title"]). */
public class SaveMajorsRequest extends ServiceRequest {
    public SaveMajorsRequest(Context context, RequestObject requestObject, String[] args) {
        super(context, requestObject, args);
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.SaveSeShowMajors.INSTANCE;
    }
}
