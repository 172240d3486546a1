package com.dorlerio.aspardproject.network.requests.auth;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Asks for a first-app user's password: user name, the security question (its index) and the answer. */
public class RetrievePasswordRequest extends ServerRequest {
    private final String username;
    private final String questionId;
    private final String answer;

    public RetrievePasswordRequest(Context context, AdParams adParams, String username, String questionId,
                                   String answer) {
        super(context, adParams);
        this.username = username;
        this.questionId = questionId;
        this.answer = answer;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.ForgetPassword.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{username, questionId, answer};
    }
}
