package net.cyvirel.ap.network.requests.merchant;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks for the merchant's latest proceeds ([merchant code, "", payer's mobile or "" for all]); the answer's value is "amount,date,mobile" rows joined by '&' (a last "c" when more exist), "0" when none.
 */
public class ProceedsRequest extends ServerRequest {
    private final String[] fields;

    public ProceedsRequest(Context context, Object requestInfo, String[] fields) {
        super(context, requestInfo);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.CheckProceeds.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
