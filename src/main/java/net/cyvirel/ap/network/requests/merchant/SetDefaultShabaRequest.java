package net.cyvirel.ap.network.requests.merchant;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Makes one of the merchant's SHABA accounts its default ([merchant code, "", SHABA]); the answer's value is that account's entry.
 */
public class SetDefaultShabaRequest extends ServerRequest {
    private final String[] fields;

    public SetDefaultShabaRequest(Context context, Object requestInfo, String[] fields) {
        super(context, requestInfo);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.ChangeDefaultShaba.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
