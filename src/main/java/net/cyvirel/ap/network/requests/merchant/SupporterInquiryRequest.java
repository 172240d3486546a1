package net.cyvirel.ap.network.requests.merchant;

import android.content.Context;

import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks whether a national id is a supporter of the merchant ([merchant code, "", national id]); the answer's value is the supporter's name, "0" or empty when it is none.
 */
public class SupporterInquiryRequest extends ServerRequest {
    private final String[] fields;

    public SupporterInquiryRequest(Context context, Object requestInfo, String[] fields) {
        super(context, requestInfo);
        this.fields = fields;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.CheckSupporter.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return fields;
    }
}
