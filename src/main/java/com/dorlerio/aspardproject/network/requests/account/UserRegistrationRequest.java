package com.dorlerio.aspardproject.network.requests.account;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Creates a first-app user: user name, password, the chosen security question and its answer. */
public class UserRegistrationRequest extends ServerRequest {
    private final String username;
    private final String password;
    private final String questionId;
    private final String answer;

    public UserRegistrationRequest(Context context, AdParams adParams, String username, String password,
                                   String questionId, String answer) {
        super(context, adParams);
        this.username = username;
        this.password = password;
        this.questionId = questionId;
        this.answer = answer;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.Register.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{username, password, questionId, answer};
    }
}
