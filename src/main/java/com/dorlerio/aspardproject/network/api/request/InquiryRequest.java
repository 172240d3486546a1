package com.dorlerio.aspardproject.network.api.request;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks who a tele payment's recipient code belongs to; the answer's values are the recipient's as the
 * app's tele inquiry reads them ({@link com.cyvirel.app.models.tele.ObneTo.InquiredMerchant}).
 */
public class InquiryRequest extends ServerRequest {
    private final String recipientCode;

    public InquiryRequest(Context context, ApiSettings settings, String recipientCode) {
        super(context, settings);
        this.recipientCode = recipientCode;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryObneTo.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{recipientCode};
    }
}
