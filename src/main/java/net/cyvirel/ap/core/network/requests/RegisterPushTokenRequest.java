package net.cyvirel.ap.core.network.requests;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Sends the device's push token ([token]) to the server, which pushes the app's messages to it. */
public class RegisterPushTokenRequest extends ServerRequest {
    private final String token;

    public RegisterPushTokenRequest(Context context, Object requestInfo, String token) {
        super(context, requestInfo);
        this.token = token;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SendFcmPushToken.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{token};
    }
}
