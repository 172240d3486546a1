package com.cyvirel.app.webservices.api.service.upload;

import android.content.Context;

import com.cyvirel.app.managers.upload.ResumableUploadManager;

import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.RequestObject;

import app.util2.NumberUtils;
import lib.platform.app.network.request.executor.impl.RequestExecutorImpl;
import network.ApiCallback;

/**
 * Asks for (or, with the session's id and token, resumes) an upload session for a campaign file: the
 * upload request ResumableUploadManager sends (511, REQUEST_FOR_UPLOAD_FILE), its fields taken from the
 * page's list in their order [upload id, token, server info, business (campaign) id, content type, size,
 * file name or MIME type, ...]: the extension is the part after the name's last '.' or the MIME type's
 * '/', and the business data is the page's fields from the seventh on. url is the upload server the
 * session was on.
 */
public class UploadFileRequest {
    public String url;
    private final RequestObject requestObject;
    private final RequestExecutorImpl executor;

    public UploadFileRequest(Context context, RequestObject requestObject, String[] args) {
        this.requestObject = requestObject;
        requestObject.setOpCodeByEnum(OpCode.REQUEST_FOR_UPLOAD_FILE);
        requestObject.setExtraData(extraDataOf(args));
        executor = new RequestExecutorImpl(context, requestObject, requestObject.getOpCode());
    }

    /** The upload request's fields from the page's list (see the class comment). */
    public static ResumableUploadManager.UploadReqExtraData extraDataOf(String[] args) {
        ResumableUploadManager.UploadReqExtraData data = new ResumableUploadManager.UploadReqExtraData();
        data.uploadId = NumberUtils.toLong(arg(args, 0));
        data.uploadToken = arg(args, 1);
        data.serverInfo = arg(args, 2);
        if (args.length > 4) {
            data.businessId = (int) NumberUtils.toLong(arg(args, 3));
            data.contentType = arg(args, 4);
            data.size = NumberUtils.toLong(arg(args, 5));
            String kind = arg(args, 6);
            data.extensions = kind.substring(Math.max(kind.lastIndexOf('.'), kind.lastIndexOf('/')) + 1);
            String[] business = new String[Math.max(0, args.length - 6)];
            System.arraycopy(args, 6, business, 0, business.length);
            data.businessData = business;
        } else {
            data.size = NumberUtils.toLong(arg(args, 3));
        }
        return data;
    }

    private static String arg(String[] args, int index) {
        return index < args.length && args[index] != null ? args[index] : "";
    }

    public void setCallback(ApiCallback callback) {
        executor.setCallback(callback);
    }

    public void execute() {
        executor.execute();
    }

    public void send() {
        execute();
    }
}
