package com.dorlerio.aspardproject.network.requests.account;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Logs a first-app user in: user name and password, checked by the server. */
public class LoginRequest extends ServerRequest {
    private final String username;
    private final String password;

    public LoginRequest(Context context, AdParams adParams, String username, String password) {
        super(context, adParams);
        this.username = username;
        this.password = password;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.VerifyPassword.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{username, password};
    }
}
