package com.dorlerio.aspardproject.network.requests.common;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Sends the user's message to customer care; the server answers with customer care's reply. */
public class CustomerCareRequest extends ServerRequest {
    private final String message;

    public CustomerCareRequest(Context context, AdParams adParams, String message) {
        super(context, adParams);
        this.message = message;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SendFeedback.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{message};
    }
}
