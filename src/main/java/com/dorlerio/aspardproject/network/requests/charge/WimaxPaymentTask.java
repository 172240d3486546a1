package com.dorlerio.aspardproject.network.requests.charge;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/** Charges a WiMax account by card: provider id and account id, then card number, PIN and amount. */
public class WimaxPaymentTask extends PaymentRequest {

    public WimaxPaymentTask(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(RequestType.PurchaseWimaxCharge.INSTANCE.getCode());
    }

    @Override
    protected RequestType opcode() {
        return RequestType.PurchaseWimaxCharge.INSTANCE;
    }
}
