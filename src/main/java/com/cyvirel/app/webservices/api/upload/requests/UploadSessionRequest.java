package com.cyvirel.app.webservices.api.upload.requests;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;

/**
 * Resumes an upload session (511 with [upload id, token, server info, size]: the session the
 * server gave before, asked for again). url is the upload server the session was on.
 */
public class UploadSessionRequest extends ServiceRequest {
    public final String url;

    public UploadSessionRequest(Context context, RequestObject requestObject, String[] args, String url) {
        super(context, requestObject, args);
        this.url = url;
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.RequestUploadFile.INSTANCE;
    }
}
