package net.cyvirel.ap.core.network.requests;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Saves the user's SMS notice of payments ([user id, "", "1"/"0", least amount]); answered with the settings saved.
 */
public class SaveSmsSettingRequest extends ServerRequest {
    private final String[] fields;

    public SaveSmsSettingRequest(Context context, Object requestInfo, String[] fields) {
        super(context, requestInfo);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SaveSmsSettings.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
