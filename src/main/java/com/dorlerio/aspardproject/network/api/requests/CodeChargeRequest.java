package com.dorlerio.aspardproject.network.api.requests;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/**
 * Buys a charge code (a PIN charge) for a mobile number by card: the charge's parameters (the mobile
 * number and the kind of charge), then the card number, its PIN and the amount; the server answers
 * with the charge code.
 */
public class CodeChargeRequest extends PaymentRequest {

    public CodeChargeRequest(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(AppSettings.CODE_CHARGE_SERVICE);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.PurchasePinCharge.INSTANCE;
    }
}
