package net.cyvirel.ap.client.requests.verification;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Activates the installation with the activation held (["2;" + id, code, device id, "1", model, tablet "2"/phone "1", OS, app version]).
 */
public class RegisterDeviceRequest extends ServerRequest {
    private final String[] fields;

    public RegisterDeviceRequest(Context context, Object requestData, String[] fields) {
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
