package net.cyvirel.ap.network.requests.merchant;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks for the merchant's SHABA accounts ([merchant code, ""]); the answer's value is the accounts "number,bank id" joined by ';', the default first.
 */
public class ShabaListRequest extends ServerRequest {
    private final String[] fields;

    public ShabaListRequest(Context context, Object requestInfo, String[] fields) {
        super(context, requestInfo);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.GetShabaList.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
