package com.dorlerio.aspardproject.network.requests.charge;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Asks an ADSL account's debt ([provider id, account id]); the answer's values are the amount due and the client. */
public class AdslInquiryTask extends ServerRequest {
    private final String providerId;
    private final String accountId;

    public AdslInquiryTask(Context context, ApiSettings settings, String providerId, String accountId) {
        super(context, settings);
        this.providerId = providerId;
        this.accountId = accountId;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryAdsl.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{providerId, accountId};
    }
}
