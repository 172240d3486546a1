package net.cyvirel.ap.client.requests.verification;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks for an activation by USSD (["0"]): the answer's values are the activation's id, its code, the code to dial and how long it holds in seconds.
 */
public class VerificationCodeRequest extends ServerRequest {
    private final String[] fields;

    public VerificationCodeRequest(Context context, Object requestData, String[] fields) {
        super(context, requestData);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.ActiveByUssd.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
