package com.dorlerio.aspardproject.network.requests.common;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Asks for the user's total score; the answer's message is the total. */
public class GetScoreRequest extends ServerRequest {

    public GetScoreRequest(Context context, ApiSettings settings) {
        super(context, settings);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.GetScore.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[0];
    }
}
