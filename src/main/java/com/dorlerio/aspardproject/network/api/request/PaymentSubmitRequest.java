package com.dorlerio.aspardproject.network.api.request;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/**
 * Pays a tele payment by card: the recipient's name, the payment id and the distributor's mobile number
 * (each empty when not given), then the card number, its PIN and the amount. The card screen sends it.
 */
public class PaymentSubmitRequest extends PaymentRequest {

    public PaymentSubmitRequest(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(RequestType.ObneTo.INSTANCE.getCode());
    }

    @Override
    protected RequestType opcode() {
        return RequestType.ObneTo.INSTANCE;
    }
}
