package com.dorlerio.aspardproject.network.requests.account;

import android.content.Context;

import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Changes a first-app user's password: user name, the current password and the new one. */
public class ChangePasswordRequest extends ServerRequest {
    private final String username;
    private final String oldPassword;
    private final String newPassword;

    public ChangePasswordRequest(Context context, AdParams adParams, String username, String oldPassword,
                                 String newPassword) {
        super(context, adParams);
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SetPassword.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{username, oldPassword, newPassword};
    }
}
