package com.dorlerio.aspardproject.network.requests.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;

import api.request.RequestType;

/**
 * Donates to a charity by card: the charity's id and code, then the card number, its PIN and the
 * amount.
 */
public class CharityRequest extends PaymentRequest {

    public CharityRequest(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(AppSettings.CHARITY_SERVICE);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.DonateCharity.INSTANCE;
    }
}
