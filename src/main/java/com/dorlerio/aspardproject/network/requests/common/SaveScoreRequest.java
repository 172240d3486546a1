package com.dorlerio.aspardproject.network.requests.common;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Sends a full round of shakes (the shake page's wheel filled) for its score; the answer's message tells
 * the new total.
 */
public class SaveScoreRequest extends ServerRequest {

    public SaveScoreRequest(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SaveScore.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[0];
    }
}
