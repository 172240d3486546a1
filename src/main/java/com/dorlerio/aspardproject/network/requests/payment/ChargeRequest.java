package com.dorlerio.aspardproject.network.requests.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;

import api.request.RequestType;

/**
 * Buys a direct (electronic) charge of a mobile number by card: the charge's parameters (the mobile
 * number and the kind of charge), then the card number, its PIN and the amount.
 */
public class ChargeRequest extends PaymentRequest {

    public ChargeRequest(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(AppSettings.CHARGE_SERVICE);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.PurchaseDirectCharge.INSTANCE;
    }
}
