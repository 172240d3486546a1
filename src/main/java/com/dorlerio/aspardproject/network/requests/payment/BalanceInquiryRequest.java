package com.dorlerio.aspardproject.network.requests.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/** Asks the balance of a card: its number and PIN. */
public class BalanceInquiryRequest extends ServerRequest {

    public BalanceInquiryRequest(Context context, ApiSettings settings) {
        super(context, settings);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryBalance.INSTANCE;
    }

    @Override
    protected String[] fields() {
        ApiSettings settings = (ApiSettings) params;
        return new String[]{settings.getCardNumber(), settings.getPin()};
    }
}
