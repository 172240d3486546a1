package com.dorlerio.aspardproject.network.api.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/**
 * Pays a mobile number's bill by card: the number and the term (1 middle, 2 end), then the card
 * number, its PIN and the amount. The card screen sends it.
 */
public class MobileBillPaymentLoader extends PaymentRequest {

    public MobileBillPaymentLoader(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(RequestType.MobileBillPayment.INSTANCE.getCode());
    }

    @Override
    protected RequestType opcode() {
        return RequestType.MobileBillPayment.INSTANCE;
    }
}
