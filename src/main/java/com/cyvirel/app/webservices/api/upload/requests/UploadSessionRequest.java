package com.cyvirel.app.webservices.api.upload.requests;

import android.content.Context;

import com.cyvirel.app.webservices.api.service.upload.UploadFileRequest;

import ir.welvotra.android.core.legacy.network.RequestObject;

/**
 * Resumes an upload session: ResumableUploadManager's upload request (511) with the session's id,
 * token, server info and the file's size [upload id, token, server info, size], the session the server
 * gave before, asked for again. url is the upload server the session was on.
 */
public class UploadSessionRequest extends UploadFileRequest {
    public final String url;

    public UploadSessionRequest(Context context, RequestObject requestObject, String[] args, String url) {
        super(context, requestObject, args);
        this.url = url;
        super.url = url;
    }
}
