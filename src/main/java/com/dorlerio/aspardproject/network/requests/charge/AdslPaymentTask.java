package com.dorlerio.aspardproject.network.requests.charge;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/** Pays an ADSL account's debt by card: provider id and account id, then card number, PIN and amount. */
public class AdslPaymentTask extends PaymentRequest {

    public AdslPaymentTask(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(RequestType.PurchaseAdsl.INSTANCE.getCode());
    }

    @Override
    protected RequestType opcode() {
        return RequestType.PurchaseAdsl.INSTANCE;
    }
}
