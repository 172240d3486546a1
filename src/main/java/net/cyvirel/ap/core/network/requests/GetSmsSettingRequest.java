package net.cyvirel.ap.core.network.requests;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks for the user's SMS notice of payments ([user id, ""]); the answer's values are "1"/"0" (on or off) and the least amount noticed.
 */
public class GetSmsSettingRequest extends ServerRequest {
    private final String[] fields;

    public GetSmsSettingRequest(Context context, Object requestInfo, String[] fields) {
        super(context, requestInfo);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.GetSmsSettings.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
