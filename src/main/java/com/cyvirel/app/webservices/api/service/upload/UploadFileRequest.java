package com.cyvirel.app.webservices.api.service.upload;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;

/**
 * Asks for (or, with the session's id and token, resumes) an upload session for a campaign file
 * (511, the older table's REQUEST_FOR_UPLOAD_FILE: [upload id, token, server info, campaign id,
 * content type, size, MIME type, "", description]). url is the upload server the session was on.
 */
public class UploadFileRequest extends ServiceRequest {
    public String url;

    public UploadFileRequest(Context context, RequestObject requestObject, String[] args) {
        super(context, requestObject, args);
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.RequestUploadFile.INSTANCE;
    }

    public void send() {
        execute();
    }
}
